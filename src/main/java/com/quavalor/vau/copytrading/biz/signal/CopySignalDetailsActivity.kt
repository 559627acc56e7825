/*
 * Shows a signal provider's profile header and a single strategies tab. Launch parameters from the
 * intent extras go into the view model and fill the avatar and nickname at once, and initData then
 * requests the full details by signal id. createObserver uses KmpSwitch to pick one data source:
 * either the KMP UI state, whose successful result is cached in signalDetail, or the legacy
 * LiveData, which is read back from the view model. Both paths bind the same header fields, pass
 * the strategies to the shared fragment, and may show a toast saying the provider is not public.
 * The intro dialog reads from whichever source the switch selects when the user taps.
 */
package com.quavalor.vau.copytrading.biz.signal

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.torbedex.config.R.mipmap
import com.google.android.material.appbar.AppBarLayout
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.base.ui.dialog.BottomContentDialog
import com.quavalor.vau.business.trade.bean.copytrading.CopySignalDetailParamsData
import com.quavalor.vau.copytrading.biz.signal.viewmodel.StSignalDetailsViewModel
import com.quavalor.vau.copytrading.databinding.ActivityCopySignalDetailsBinding
import com.quavalor.vau.language.R.string
import kotlin.math.abs
import unnamed.AccountManager
import unnamed.AppRouter
import unnamed.BundleUtils
import unnamed.ExpandStatus
import unnamed.ImageLoader
import unnamed.KmpSignalDetails
import unnamed.KmpSwitch
import unnamed.KmpUiObserver
import unnamed.StringUtils
import unnamed.TabLayoutBinder
import unnamed.TabStyle
import unnamed.ToastUtils
import unnamed.ViewPagerUtils
import unnamed.numberShow

/**
 * 普通带单
 * 带单策略列表界面
 */
@SuppressLint("SetTextI18n")
class CopySignalDetailsActivity : BaseMvvmActivity<ActivityCopySignalDetailsBinding, StSignalDetailsViewModel>() {
    /**
     * Set only on the KMP path. On the legacy path it stays null, so showNotPublicToast and the
     * KMP branch of showIntroDialog do nothing there.
     */
    private var signalDetail: KmpSignalDetails? = null
    /**
     * Lazy, so the same instance is added to the pager in setupTabs and later receives strategy
     * updates from both bind methods.
     */
    private val strategyFragment: CopySignalStrategyListFragment by lazy {
        CopySignalStrategyListFragment()
    }
    /**
     * One builder is created on first use and reused each time the dialog opens.
     */
    private val introDialog: BottomContentDialog.Builder by lazy {
        BottomContentDialog.Builder(this)
    }


    /**
     * Takes the description from the active source. If there is no detail yet, no userDto, or no
     * description, it returns without showing anything.
     */
    private fun showIntroDialog() {
        val content = if (KmpSwitch.isEnabled()) {
            signalDetail?.userDto?.description
        } else {
            mViewModel.signalDetailsLiveData.value?.userDto?.description
        } ?: return
        introDialog
            .setTitle(getString(string.introduction))
            .setContent(content)
            .build()
            .showDialog()
    }

    /**
     * initView and initData both read mParamsBaseData, so it has to be set here. When the extras
     * are missing it stays null.
     */
    override fun initParam(savedInstanceState: Bundle?) {
        mViewModel.mParamsBaseData =
            intent?.extras?.let {
                BundleUtils.getData(it, "copy_params_signal_detail_data", CopySignalDetailParamsData::class.java)
            }
    }

    override fun initView() {
        setupTabs()
        // Fills the header from the launch parameters so it is not blank before the request
        // returns. The bind methods overwrite these values later.
        initParamsAssetInfo()
    }

    private fun initParamsAssetInfo() {
        val paramsBaseData = mViewModel.mParamsBaseData
        // The load is requested even when the parameters are null, in which case a null avatar is
        // passed.
        ImageLoader.loadImage(this, paramsBaseData?.signalAvatar, mBinding.ivAvatar.getIv())
        paramsBaseData?.let { paramsBaseData ->
            mBinding.tvNick.text = paramsBaseData.signalName
        }

    }

    override fun initData() {
        // A missing signal id is sent as an empty string rather than skipping the request.
        mViewModel.stSignalDetailsApi(StringUtils.orDefault(mViewModel.mParamsBaseData?.signalId, ""))
    }

    override fun initListener() {
        // Clears the header title while the app bar is not fully collapsed. With totalScrollRange
        // 300 and an offset of -120, 120 < 300, so the title is blanked. At -300 the title set by
        // the bind methods is kept. Nothing here restores the title.
        mBinding.appbarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (abs(verticalOffset) < appBarLayout.totalScrollRange) {
                mBinding.mHeaderBar.setTitleText("")
            }
        })
        mBinding.mHeaderBar.apply {
            // Any value from the trailing element leads to the same help-center route.
            setOnTrailingElementClickListener { openHelpCenter(it.toInt()) }
            setLeadingIconClickListener { finish() }
        }
        mBinding.tvIntro.setExpandOrContractClickListener({
            // Only expanding opens the full introduction in a dialog. Collapsing does nothing
            // here.
            if (it == ExpandStatus.STATUS_EXPAND) {
                showIntroDialog()
            }
        }, false)
    }

    private fun setupTabs() {
        // The fragment list and title list have to match in length and order, because the pager
        // and the tab binder pair them by index.
        val fragmentList = arrayListOf<Fragment>().apply {
            add(strategyFragment)
        }
        val titles = arrayListOf<String>().apply {
            add(getString(string.strategies))
        }
        ViewPagerUtils.setupFragments(mBinding.viewPager2, fragmentList, titles, supportFragmentManager, this)
        TabLayoutBinder.bindViewPager(
            mBinding.mTabLayout,
            mBinding.viewPager2,
            titles,
            TabStyle.PRIMARY
        )
    }

    override fun createObserver() {
        // The switch is read once, when observers are set up, so only one source is ever observed.
        if (KmpSwitch.isEnabled()) {
            KmpUiObserver.observe(
                mViewModel.signalDetailsKmpUi,
                this,
                onSuccess = { detail ->
                    signalDetail = detail
                    bindDetail(detail)
                },
                onError = { errorMessage ->
                    errorMessage?.let { ToastUtils.showToast(it) }
                }
            )
            // Returning here keeps the legacy LiveData from also being observed and bound.
            return
        }
        // The emitted value is ignored, and bindLegacyDetails reads the LiveData value again.
        mViewModel.signalDetailsLiveData.observe(this) {
            bindLegacyDetails()
        }
    }

    private fun bindLegacyDetails() {
        val dto = mViewModel.signalDetailsLiveData.value ?: return
        dto.userDto?.let { userDto ->
            ImageLoader.loadImageWithPlaceholder(
                this,
                userDto.avatar,
                mBinding.ivAvatar.getIv(),
                mipmap.ic_launcher
            )
            mBinding.tvNick.text = userDto.nickname
            mBinding.mHeaderBar.setTitleText(userDto.nickname)
            // A null or blank country hides the location view instead of showing empty text.
            if (userDto.country.isNullOrBlank()) {
                mBinding.tvLocation.visibility = View.GONE
            } else {
                mBinding.tvLocation.visibility = View.VISIBLE
                mBinding.tvLocation.text = userDto.country
            }
            mBinding.tvProviderDesc.text = "${getString(string.provider_id)}:"
            mBinding.tvProviderId.text = StringUtils.orDefaultText(userDto.stUserId)
            if (userDto.description.isNullOrBlank()) {
                mBinding.tvIntro.visibility = View.GONE
            } else {
                mBinding.tvIntro.visibility = View.VISIBLE
                mBinding.tvIntro.content = userDto.description
            }
            // The copier count is numeric, with null becoming 0. Followers and days joined are
            // strings defaulting to "0", and the strategy count is the list size, 0 for a null
            // list.
            mBinding.tvCopiers.text = StringUtils.orZero(userDto.totalCopiers).toString().numberShow()
            mBinding.tvFollowers.text = StringUtils.orDefault(userDto.totalFansCount, "0").numberShow()
            mBinding.tvStrategies.text = StringUtils.orZero(dto.strategies?.size).toString().numberShow()
            mBinding.tvDaysJoines.text = StringUtils.orDefault(userDto.daysJoin, "0").numberShow()
        }
        // Runs even when userDto is null, so the strategy list still updates.
        strategyFragment.updateStrategyList(dto.strategies)
        // The toast is considered only for a user with isPublicTrade whose detail status is false.
        // showLegacyNotPublicToast then also requires an empty strategy list.
        if (AccountManager.getUserInfo().isPublicTrade && !dto.status) {
            showLegacyNotPublicToast()
        }
    }

    /**
     * Mirrors bindLegacyDetails for the KMP detail type, except that the fragment is updated
     * through updateSignalList.
     */
    private fun bindDetail(detail: KmpSignalDetails?) {
        detail ?: return
        detail.userDto?.let { userDetail ->
            ImageLoader.loadImageWithPlaceholder(
                this,
                userDetail.avatar,
                mBinding.ivAvatar.getIv(),
                mipmap.ic_launcher
            )
            mBinding.tvNick.text = userDetail.nickname
            mBinding.mHeaderBar.setTitleText(userDetail.nickname)
            if (userDetail.country.isNullOrBlank()) {
                mBinding.tvLocation.visibility = View.GONE
            } else {
                mBinding.tvLocation.visibility = View.VISIBLE
                mBinding.tvLocation.text = userDetail.country
            }
            mBinding.tvProviderDesc.text = "${getString(string.provider_id)}:"
            mBinding.tvProviderId.text = StringUtils.orDefaultText(userDetail.stUserId)
            if (userDetail.description.isNullOrBlank()) {
                mBinding.tvIntro.visibility = View.GONE
            } else {
                mBinding.tvIntro.visibility = View.VISIBLE
                mBinding.tvIntro.content = userDetail.description
            }
            mBinding.tvCopiers.text = StringUtils.orZero(userDetail.totalCopiers).toString().numberShow()
            mBinding.tvFollowers.text = StringUtils.orDefault(userDetail.totalFansCount, "0").numberShow()
            mBinding.tvStrategies.text = StringUtils.orZero(detail.strategies?.size).toString().numberShow()
            mBinding.tvDaysJoines.text = StringUtils.orDefault(userDetail.daysJoin, "0").numberShow()
        }
        strategyFragment.updateSignalList(detail.strategies)
        if (AccountManager.getUserInfo().isPublicTrade && !detail.status) {
            showNotPublicToast()
        }
    }

    /**
     * 帮助中心跳转
     */
    private fun openHelpCenter(i: Int) {
        //账户
        AppRouter.navigation("/account/helpCenter")
    }

    /**
     * Shows the toast only when the strategies are null or empty. For example, status false with
     * two strategies shows nothing.
     */
    private fun showLegacyNotPublicToast() {
        val details = mViewModel.signalDetailsLiveData.value ?: return
        if (!details.strategies.isNullOrEmpty()) {
            return
        }
        ToastUtils.showToast(getString(string.the_signal_provider_not_public))
    }

    private fun showNotPublicToast() {
        // Reads the cache that the KMP observer fills just before calling bindDetail.
        val detail = signalDetail ?: return
        if (!detail.strategies.isNullOrEmpty()) return
        ToastUtils.showToast(getString(string.the_signal_provider_not_public))
    }
}
