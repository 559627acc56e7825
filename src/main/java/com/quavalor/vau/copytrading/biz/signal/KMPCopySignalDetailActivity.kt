/*
 * Shows a signal provider's profile and strategy list, driven by a shared state store rather than
 * by direct network calls. createObserver collects CopySignalState from AppStateBus and looks up
 * the entry keyed by the signalId extra. A loading entry shows the skeleton. A success entry hides
 * it and binds the profile and the strategy list. An error entry only hides it. In the shown code,
 * requestSignalDetail is reached only through the empty view's retry callback, and onDestroy
 * dispatches RemoveDetail for the same signalId. Taps on rows and child views go through the
 * router or open info dialogs, and every dialog reuses one shared builder.
 */
package com.quavalor.vau.copytrading.biz.signal

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingActivity
import com.quavalor.vau.base.ui.dialog.BottomContentDialog
import com.quavalor.vau.business.data.EnumStrategyFollowState
import com.quavalor.vau.common.R.color
import com.quavalor.vau.copytrading.R
import com.quavalor.vau.copytrading.databinding.CopyKmpActivityCopySignalDetailsBinding
import com.quavalor.vau.copytrading.databinding.SkeletonSignalDetailFragmentBinding
import com.quavalor.vau.copytrading.util.NoDataViewFactory
import com.quavalor.vau.language.R.string
import com.torbedex.config.R.mipmap
import com.torrovo.kmp.network.ktor.model.copy.SignalDetailsBean
import com.torrovo.kmp.network.ktor.model.copy.StrategyData
import com.torrovo.ui.R.dimen
import kotlin.math.abs
import kotlinx.coroutines.launch
import unnamed.AnalyticsReporter
import unnamed.AnalyticsTracker
import unnamed.AppStateBus
import unnamed.CheckUtils
import unnamed.CopySearchContract
import unnamed.CopySignalState
import unnamed.DensityUtils
import unnamed.ExpandStatus
import unnamed.ImageLoader2
import unnamed.MoneyFormatUtils
import unnamed.RouterLauncher
import unnamed.SignalDetailAction
import unnamed.SignalState
import unnamed.SignalStrategyAdapter
import unnamed.SkeletonScreen
import unnamed.SpacingItemDecoration
import unnamed.TabStyle
import unnamed.UserDataStore
import unnamed.clickViewDeLaying
import unnamed.ifNull
import unnamed.initTabs
import unnamed.orZero
import unnamed.resetClickDelay
import unnamed.stringOrDefault

class KMPCopySignalDetailActivity :
    BaseMvvmBindingActivity<CopyKmpActivityCopySignalDetailsBinding>() {

    /**
     * Intent extras are read lazily on first access, and each is null when the caller did not
     * supply it. signalId is the key for detailStateMap, RequestDetail and RemoveDetail alike.
     */
    private val avatar: String? by lazy { intent.getStringExtra("avatar") }
    private val signalId: String? by lazy { intent.getStringExtra("signalId") }
    private val nickname: String? by lazy { intent.getStringExtra("nickname") }
    private val strategyId: String? by lazy { intent.getStringExtra("strategyId") }
    /**
     * Forwarded to the strategy detail page only when the tapped strategy's id equals the
     * strategyId extra (see openStrategyDetail).
     */
    private val publicAgentRelationId: String? by lazy {
        intent.getStringExtra("publicAgentRelationId")
    }
    /**
     * Holds the full description shown in the expand dialog. It stays empty until a success state
     * has a non-blank description, and a later blank description does not clear it.
     */
    private var introduction = ""

    /**
     * Overlays mFrameLoading with a separately inflated skeleton layout. Being lazy, it is
     * inflated on the first show or hide.
     */
    private val skeletonHelper by lazy {
        SkeletonScreen(
            mBinding.mFrameLoading,
            SkeletonSignalDetailFragmentBinding.inflate(layoutInflater).mSkeletonView
        )
    }

    /**
     * One builder serves every dialog on this screen. Each use sets the title and content again
     * before create(), so text from a previous dialog is overwritten.
     */
    private val mBuilder by lazy {
        BottomContentDialog.Builder(this)
    }

    private val strategyAdapter by lazy {
        SignalStrategyAdapter().apply {
            // The retry callback calls requestSignalDetail, which shows the skeleton again and
            // dispatches a fresh request for this signalId.
            setEmptyView(
                NoDataViewFactory.createView(this@KMPCopySignalDetailActivity, 110, 0) {
                    requestSignalDetail()
                }
            )
        }
    }

    override fun createObserver() {
        super.createObserver()
        lifecycleScope.launch {
            // Bound to CREATED, so collection keeps running while the activity is stopped, and
            // state updates are bound even when the screen is in the background.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                AppStateBus.getStateStore(CopySignalState::class).collect { state ->
                    handleState(state)
                }
            }
        }
    }

    override fun initListener() {
        mBinding.apply {
            appbarLayout.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
                // Clear the title while the header is not fully collapsed
                if (abs(verticalOffset) < appBarLayout.totalScrollRange) {
                    mHeaderBar.setTitleText("")
                }
            }

            mHeaderBar.setOnTrailingElementClickListener {
                RouterLauncher.postOpen("/account/help_center")
            }
            mHeaderBar.setLeadingIconClickListener {
                finish()
            }

            // Expanding does not grow the text in place. It opens a dialog with the stored
            // introduction, and the contract click is ignored.
            tvIntro.setExpandOrContractClickListener({
                if (it == ExpandStatus.STATUS_EXPAND) {
                    mBuilder.setTitleText(getString(string.introduction))
                        .setContent(introduction)
                        .create()
                        .showDialog()
                }
            }, false)
        }
    }

    override fun initView() {
        // Fills the avatar and nickname from the intent so the header is not blank before data
        // arrives. bindSignalDetails later overwrites both.
        initParamsAssetInfo()

        // The tab layout gets a single "strategies" tab.
        val titleList = arrayListOf<String>()
        titleList.add(getString(string.strategies))
        val style: TabStyle = TabStyle.PRIMARY
        mBinding.mTabLayout.initTabs(titleList, style)

        setupRecyclerView()

        AnalyticsReporter.trackDefault("SignalDetailKMP_View")
    }


    private fun initParamsAssetInfo() {
        ImageLoader2.loadImage(
            this,
            avatar,
            mBinding.ivAvatar.getIv(),
            mipmap.ic_launcher
        )
        // Left unchanged when no nickname extra was passed.
        nickname?.let { mBinding.tvNick.text = nickname }


    }

    /**
     * The cast assumes the CopySignalState store only emits CopySignalState. If signalId has no
     * entry in the map, nothing changes and the skeleton keeps its current visibility.
     */
    private fun handleState(state: CopySearchContract) {
        val signalState = state as CopySignalState
        val detailState = signalState.detailStateMap[signalId]
        detailState?.let {
            when (it) {
                is SignalState.LoadingState -> {
                    skeletonHelper.showSkeleton()
                }

                is SignalState.SuccessState -> {
                    skeletonHelper.hideSkeleton()
                    val details = it.detail
                    bindSignalDetails(details)
                }

                is SignalState.ErrorState -> {
                    // No message is shown on error. The list keeps whatever it held before, or its
                    // empty view with the retry action.
                    skeletonHelper.hideSkeleton()
                }
            }
        }
    }

    private fun setupRecyclerView() {
        mBinding.mRecyclerView.addItemDecoration(
            SpacingItemDecoration(
                spacing = DensityUtils.getDimensionPixelSize(dimen.dimensions_spacing_inset_lg),
                dividerColor = getColor(color.transparent),
                topSpacing = DensityUtils.getDimensionPixelSize(dimen.dimensions_spacing_inset_lg)
            )
        )
        mBinding.mRecyclerView.adapter = strategyAdapter
        // getOrNull guards against a position that no longer exists in the adapter data when the
        // click arrives.
        strategyAdapter.clickViewDeLaying { _, _, position ->
            strategyAdapter.data.getOrNull(position)?.let {
                openStrategyDetail(it)
            }
        }
        // The child-click listener below only fires for these registered view ids.
        strategyAdapter.addChildClickViewIds(
            R.id.tvAction, R.id.tvRiskKey, R.id.tvProfitSharingKey
        )
        strategyAdapter.resetClickDelay { _, view, position ->
            strategyAdapter.data.getOrNull(position)?.let {
                when (view.id) {
                    R.id.tvAction -> {
                        // Order decides the route. A strategy with pendingApplyApproval and
                        // followerStatus both true goes to PENDING_REVIEW. A followerStatus of
                        // false or null falls through to the strategy detail page. A null
                        // sharingDisabled is sent as false.
                        if (it.pendingApplyApproval) {
                            val bundle = Bundle()
                            bundle.putSerializable("type", EnumStrategyFollowState.PENDING_REVIEW)
                            bundle.putString("strategyId", it.strategyId)
                            bundle.putString("avatar", it.avatar)
                            bundle.putString("nickname", it.strategyName)
                            bundle.putString("portfolioId", it.portfolioId)
                            bundle.putString("followRequestId", it.followRequestId)
                            bundle.putString("offerId", it.offerId)
                            bundle.putBoolean("sharingDisabled", it.sharingDisabled ?: false)
                            RouterLauncher.postOpenWithBundle(
                                "/copytrade/strategy_order_position",
                                bundle
                            )
                        } else if (it.followerStatus == true) {
                            val bundle = Bundle()
                            bundle.putSerializable("type", EnumStrategyFollowState.OPEN)
                            bundle.putString("strategyId", it.strategyId)
                            bundle.putString("avatar", it.avatar)
                            bundle.putString("nickname", it.strategyName)
                            bundle.putString("portfolioId", it.portfolioId)
                            bundle.putString("followRequestId", it.followRequestId)
                            bundle.putString("offerId", it.offerId)
                            bundle.putBoolean("sharingDisabled", it.sharingDisabled ?: false)
                            RouterLauncher.postOpenWithBundle(
                                "/copytrade/strategy_order_position",
                                bundle
                            )
                        } else {
                            openStrategyDetail(it)
                        }
                    }

                    R.id.tvRiskKey -> {
                        showInfoDialog(
                            getString(string.risk_band),
                            getString(string.the_risk_band_the_including_volatility_leverage_and_high_risk)
                        )
                    }

                    R.id.tvProfitSharingKey -> {
                        showInfoDialog(
                            getString(string.profit_sharing_ratio),
                            getString(string.the_percentage_of_signal_provider)
                        )
                    }
                }
            }
        }

        // The position is passed on, but showIntroDialog only uses the comment text.
        strategyAdapter.setCommentsListener { position, comment ->
            showIntroDialog(position, comment)
        }
    }

    private fun showIntroDialog(position: Int, comment: String) {
        showInfoDialog(getString(string.introduction), comment)
    }


    /**
     * Logged every time openStrategyDetail opens a strategy page from this screen, whether from a
     * row tap or from the action button.
     */
    private fun trackPageView(strategyId: String?) {
        AnalyticsTracker.logEvent(
            "ct_strategy_page_view",
            bundleOf(
            "Type_of_account" to "Copy Trading",
            "Position" to "Signal_provider",
            "Strategy_ID" to strategyId.ifNull()
        ))
    }

    private fun openStrategyDetail(data: StrategyData) {
        val bundle = Bundle()
        bundle.putString("avatar", data.avatar)
        bundle.putString("nickname", data.strategyName)
        bundle.putString("strategyId", data.strategyId)
        bundle.putString("offerId", data.offerId)
        // For example, with the extra "S1", tapping strategy S1 forwards publicAgentRelationId and
        // tapping S2 does not. Kotlin's == is also true when both ids are null.
        if (this.strategyId == data.strategyId) {
            bundle.putString("publicAgentRelationId", this.publicAgentRelationId)
        }
        RouterLauncher.postOpenWithBundle("/copytrade/strategy_detail", bundle)
        trackPageView(data.strategyId)
    }

    private fun bindSignalDetails(details: SignalDetailsBean) {
        // When userDto is null, the header fields keep their earlier values, but the strategy list
        // is still replaced and the not-public check still runs.
        details.userDto?.let { userDto ->
            ImageLoader2.loadImage(
                this,
                userDto.avatar,
                mBinding.ivAvatar.getIv(),
                mipmap.ic_launcher
            )
            mBinding.tvNick.text = userDto.nickname
            mBinding.mHeaderBar.setTitleText(userDto.nickname)

            // Location is hidden rather than left empty when the country is null or blank.
            if (!userDto.country.isNullOrBlank()) {
                mBinding.tvLocation.visibility = View.VISIBLE
                mBinding.tvLocation.text = userDto.country
            } else {
                mBinding.tvLocation.visibility = View.GONE
            }

            mBinding.tvProviderDesc.text = "${getString(string.provider_id)}:"
            mBinding.tvProviderId.text = userDto.stUserId.ifNull()


            // The intro view and the introduction field are updated together, so the expand dialog
            // shows the same text.
            if (!userDto.description.isNullOrBlank()) {
                mBinding.tvIntro.visibility = View.VISIBLE
                mBinding.tvIntro.content = userDto.description
                introduction = userDto.description.ifNull()
            } else {
                mBinding.tvIntro.visibility = View.GONE
            }

            // The strategies count comes from the size of the returned list, not from a userDto
            // field.
            mBinding.tvCopiers.text =
                MoneyFormatUtils.formatNumber(userDto.totalCopiers.orZero().toString())
            mBinding.tvFollowers.text =
                MoneyFormatUtils.formatNumber(userDto.totalFansCount.stringOrDefault("0"))
            mBinding.tvStrategies.text =
                MoneyFormatUtils.formatNumber(details.strategies?.size.orZero().toString())
            mBinding.tvDaysJoines.text =
                MoneyFormatUtils.formatNumber(userDto.daysJoin.stringOrDefault("0"))
        }
        // Each success emission replaces the whole list.
        strategyAdapter.setList(details.strategies)

        // The toast needs three conditions: the user state is public trade, status is false, and
        // (inside showNotPublicTip) there are no strategies. Because every success emission
        // re-binds, the toast can appear more than once.
        if (CheckUtils.userState().isPublicTrade && !details.status) {
            showNotPublicTip(details)
        }


    }

    /**
     * Only a provider with no strategies at all triggers the toast. A non-public provider whose
     * list is non-empty gets no notice.
     */
    private fun showNotPublicTip(details: SignalDetailsBean) {

        if (details.strategies.isNullOrEmpty()) {
            MoneyFormatUtils.showToast(
                getString(string.the_signal_provider_is_not_public)
            )
        }

    }


    /**
     * Uses the same signalId key that handleState reads from detailStateMap.
     */
    override fun onDestroy() {
        super.onDestroy()
        AppStateBus.dispatch(SignalDetailAction.RemoveDetail(signalId.ifNull()))
    }

    /**
     * The skeleton is shown before dispatch and stays up until the store emits a success or error
     * entry for this signalId.
     */
    private fun requestSignalDetail() {
        skeletonHelper.showSkeleton()
        AppStateBus.dispatch(
            SignalDetailAction.RequestDetail(
                signalId.stringOrDefault(""),
                if (CheckUtils.userState().isPublicTrade || CheckUtils.userState().isLogin) UserDataStore.getInstance()
                    .getUserToken() else "",
                CheckUtils.userState().isPublicTrade
            )
        )
    }

    /**
     * Shared by the risk, profit-sharing and introduction dialogs.
     */
    private fun showInfoDialog(title: String, content: String) {
        mBuilder.setTitleText(title)
            .setContent(content)
            .create()
            .showDialog()
    }


}
