/*
 * Shows the result screen after a card application. Launch extras are read into
 * OpenCardResultViewModel, and the card's permission items are listed in a one- or two-column grid
 * under an inflated header. The header and buttons switch between a plain success layout and an
 * upgrade-offer layout, depending on whether an upgrade level was passed. The view model's levels,
 * card bean and permission list are the shared state, and each card-list result redraws the screen
 * through cardDataListLiveData. When an upgrade is offered, Next asks the view model for a
 * decision, and poaSumsubJumpLiveData then opens either SumsubPromptActivity or
 * KycPoaVerificationActivity.
 */
package com.quavalor.vau.home.ui.card.open.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import com.torbedex.config.R.drawable
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.business.card.bean.CardCoverBean
import com.quavalor.vau.business.kyc.bean.KycExitDataBean
import com.quavalor.vau.common.R.attr
import com.quavalor.vau.home.databinding.ActivityOpenCardResultBinding
import com.quavalor.vau.wallet.databinding.HeaderOpenCardResultLayoutBinding
import com.quavalor.vau.home.ui.card.kyc.activity.KycPoaVerificationActivity
import com.quavalor.vau.home.ui.card.open.adapter.OpenCardResultAdapter
import com.quavalor.vau.home.ui.card.open.vm.OpenCardResultViewModel
import com.quavalor.vau.home.ui.card.utils.CardDataTrackUtil
import com.quavalor.vau.home.ui.card.utils.CardKycExitDialogHelper
import com.quavalor.vau.home.ui.finance.CardRouteHelper
import com.quavalor.vau.language.R.string
import com.quavalor.vau.user.customerservice.HelpCenterActivity
import com.quavalor.vau.user.sumsub.SumsubPromptActivity
import unnamed.ColorResUtils
import unnamed.DensityUtils
import unnamed.DialogStyle
import unnamed.LogUtils
import unnamed.MessageBus
import unnamed.SpaceItemDecoration
import unnamed.StatusBarUtils
import unnamed.WindowCompatUtils

class OpenCardResultActivity : BaseMvvmActivity<ActivityOpenCardResultBinding, OpenCardResultViewModel>() {

    companion object {
        private const val TAG = "OpenCardResultActivity"

        /**
         * openActivity writes these keys and initParam reads them, so renaming one side alone
         * makes that value arrive as null.
         */
        const val KEY_CURRENT_CARD_LEVEL = "key_current_card_level"
        const val KEY_UPGRADE_CARD_LEVEL = "key_upgrade_card_level"
        const val KEY_OPEN_CARD_DATA = "key_open_card_data"
        const val KEY_SUMSUB_TARGET_TAG = "key_sumsub_target_tag"

        /**
         * Only the two level strings are required; leaving out cardBean makes initData request the
         * card list instead.
         */
        fun openActivity(
            context: Context,
            currentCardLevel: String,
            upgradeCardLevel: String,
            cardBean: CardCoverBean? = null,
            sumsubTargetTag: String? = null
        ) {
            val intent = Intent(context, OpenCardResultActivity::class.java).apply {
                putExtras(
                    bundleOf(
                        KEY_CURRENT_CARD_LEVEL to currentCardLevel,
                        KEY_UPGRADE_CARD_LEVEL to upgradeCardLevel,
                        KEY_OPEN_CARD_DATA to cardBean,
                        KEY_SUMSUB_TARGET_TAG to sumsubTargetTag
                    )
                )
            }
            context.startActivity(intent)
        }
    }

    /**
     * Resolved once from the theme attribute and used to tint the highlighted part of the Sumsub
     * dialog text in both branches of the observer.
     */
    private val colorC1e1e1eCffffff: Int by lazy {
        ColorResUtils.getAttrColor(this, attr.color_c1e1e1e_cffffff)
    }

    /**
     * Inflated against the RecyclerView with attachToRoot false, so it gets list layout params but
     * is attached only as the adapter header; being lazy, it is built only after mBinding exists.
     */
    private val headerView: HeaderOpenCardResultLayoutBinding by lazy {
        HeaderOpenCardResultLayoutBinding.inflate(
            layoutInflater,
            mBinding.mRecyclerView,
            false
        )
    }

    /**
     * The two decorations differ only in spacing: 24dp for the upgrade layout and 12dp for the
     * success layout.
     */
    private val upgradeItemDecoration: SpaceItemDecoration by lazy {
        SpaceItemDecoration(2, DensityUtils.dp2px(24), 0, 1)
    }

    private val resultItemDecoration: SpaceItemDecoration by lazy {
        SpaceItemDecoration(2, DensityUtils.dp2px(12), 0, 1)
    }

    /**
     * The header is added once, when the adapter is created, so later setList calls keep the same
     * header.
     */
    private val mAdapter: OpenCardResultAdapter by lazy {
        OpenCardResultAdapter().apply {
            addHeaderView(headerView.root, orientation = 1)
        }
    }

    /**
     * Starts with two columns, but updateDataUI resets spanCount on every list update.
     */
    private val mLayoutManager: GridLayoutManager by lazy {
        GridLayoutManager(this, 2)
    }

    override fun fitsSystemWindows(): Boolean {
        return false
    }

    override fun initTheme() {
        super.initTheme()
        StatusBarUtils.applyStatusBarStyle(window)
    }

    override fun initView() {
        // Lets the window content draw behind the system bars, together with fitsSystemWindows
        // returning false.
        WindowCompatUtils.setDecorFitsSystemWindows(window, false)
        mBinding.headerBar.setEndIconClickListener {
            openActivity(HelpCenterActivity::class.java)
        }.setStartBackIconVisible(false)

        mBinding.tvMaybeLater.text = getString(string.maybe_later)

        // 初始化 RecyclerView
        mBinding.mRecyclerView.apply {
            layoutManager = mLayoutManager
            adapter = mAdapter
        }

        updateDataUI()
    }

    /**
     * Posts the "notice_card_success" event whenever this runs; the card list is fetched only when
     * no bean came with the extras, and its result arrives through cardDataListLiveData.
     */
    override fun initData() {
        MessageBus.getInstance().post("notice_card_success")
        if (mViewModel.cardCoverBean == null) {
            mViewModel.requestCardListData()
        }

        // The tracked type is "3" only when the current level is "3" and no upgrade is offered;
        // for example, current "2" with upgrade "3" tracks "2".
        val openCardType = if (mViewModel.currentCardLevel == "3" && mViewModel.upgradeCardLevel.isEmpty()) {
            "3"
        } else {
            "2"
        }
        CardDataTrackUtil.track(
            "CardApplySubmitSuccessPage_View",
            "card_type" to CardDataTrackUtil.mapCardType(openCardType)
        )
    }

    override fun initParam(savedInstanceState: Bundle?) {
        // Missing level extras become empty strings, so the rest of the screen tests isEmpty
        // rather than null, and an empty upgrade level selects the success layout.
        mViewModel.currentCardLevel = intent.getStringExtra(KEY_CURRENT_CARD_LEVEL).orEmpty()
        mViewModel.upgradeCardLevel = intent.getStringExtra(KEY_UPGRADE_CARD_LEVEL).orEmpty()
        mViewModel.sumsubTargetTag = intent.getStringExtra(KEY_SUMSUB_TARGET_TAG)
        val cardBean = intent.getParcelableExtra<CardCoverBean>(KEY_OPEN_CARD_DATA)
        mViewModel.initPermissionData(cardBean)
        LogUtils.log(
            TAG,
            "cardBean:$cardBean, cardLevel:${mViewModel.currentCardLevel}, upCardLevel:${mViewModel.upgradeCardLevel}"
        )
    }

    override fun initListener() {
        mBinding.tvNext.setOnClickListener {
            // With an upgrade level, Next only asks the view model; the navigation happens later
            // in the poaSumsubJumpLiveData observer. Without one, it routes to the finance card
            // and closes.
            if (mViewModel.upgradeCardLevel.isNotEmpty()) {
                mViewModel.requestPoaSumsubJump()
            } else {
                routeFinanceCard()
                finish()
            }
        }

        mBinding.tvMaybeLater.setOnClickListener {
            routeFinanceCard()
            finish()
        }
    }

    override fun createObserver() {
        // Each emission rebuilds the grid and the header from the view model's current state.
        mViewModel.cardDataListLiveData.observe(this) {
            updateDataUI()
        }
        // 判断是否跳转poa sumsub回调
        mViewModel.poaSumsubJumpLiveData.observe(this) {
            LogUtils.log(TAG, "判断是否跳转poa sumsub: $it")
            if (it) {
                // For current level "3" the dialog text is built here, with an empty content part.
                // Otherwise CardKycExitDialogHelper builds the subtitle and content pair from the
                // original card bean.
                val (title, subTitle, content) = if (mViewModel.currentCardLevel == "3") {
                    DialogStyle(
                        getString(string.applying_for_new_card),
                        buildSpannable(
                            getString(
                                string.complete_the_address_the_x,
                                getString(string.black_diamond_card)
                            ),
                            getString(string.black_diamond_card)
                        ),
                        ""
                    )
                } else {
                    CardKycExitDialogHelper.buildContentPair(
                        this,
                        mViewModel.cardCoverBean?.originalBean,
                        colorC1e1e1eCffffff
                    ).let { buildSpan ->
                        DialogStyle(getString(string.applying_for_new_card), buildSpan.first, buildSpan.second)
                    }
                }
                // The prompt receives the card level together with the dialog text; on this branch
                // this screen stays open, unlike the verification branch.
                SumsubPromptActivity.openActivity(
                    this,
                    mViewModel.sumsubTargetTag,
                    "3",
                    dataBean = KycExitDataBean(
                        mViewModel.cardCoverBean?.level,
                        false,
                        true,
                        title,
                        subTitle,
                        content
                    )
                )
            } else {
                // Opens POA verification with the original card bean, then closes this screen.
                KycPoaVerificationActivity
                    .openActivity(
                        this,
                        currentCardLevel = mViewModel.currentCardLevel,
                        fromPage = "from_page_lite_open_card",
                        cardBean = mViewModel.cardCoverBean?.originalBean
                    )
                finish()
            }
        }
    }

    private fun routeFinanceCard() {
        CardRouteHelper.routeFinanceCard()
    }

    /**
     * Colours only the appended subStr; for example, a 20-character content followed by a
     * 5-character subStr gets the span on indices 20 to 25. The result is returned as an immutable
     * SpannedString.
     */
    private fun buildSpannable(content: String, subStr: String): SpannedString {
        val builder = SpannableStringBuilder()
        builder.append(content)
        val startIndex = builder.length
        val fc = ForegroundColorSpan(colorC1e1e1eCffffff)
        builder.append(subStr)
        builder.setSpan(fc, startIndex, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return SpannedString(builder)
    }

    override fun registerBackPressEvent(): Boolean {
        return true
    }

    /**
     * Removes every scroll listener from the list after the base teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        mBinding.mRecyclerView.clearOnScrollListeners()
    }

    private fun setResultDescTextStyle() {
        // Uses the black diamond name only when the current level is "3" and no upgrade is
        // offered, and the platinum name otherwise; the name and "7" fill the two arguments of the
        // description string.
        val cardName = if (mViewModel.currentCardLevel == "3" && mViewModel.upgradeCardLevel.isEmpty()) {
            getString(string.black_diamond_card)
        } else {
            getString(string.platinum_card)
        }
        val desc = getString(string.the_x_application_business_days, cardName, "7")
        headerView.tvResultDesc.text = desc
    }

    private fun showSuccessCardUI() {
        // 调整间距
        mBinding.mRecyclerView.addItemDecoration(resultItemDecoration)
        // 不显示 maybe later
        mBinding.tvMaybeLater.visibility = View.GONE
        // next按钮文案
        mBinding.tvNext.setButtonText(getString(string.confirm))
        headerView.tvResultTips.text = getString(string.explore_card_benefits)
        // 开卡结果信息
        setResultDescTextStyle()
    }

    @SuppressLint("SetTextI18n")
    private fun showUpgradeCardUI() {
        // 调整间距
        mBinding.mRecyclerView.addItemDecoration(upgradeItemDecoration)
        // 文案
        mBinding.tvNext.setButtonText(getString(string.upgrade_limit))
        mBinding.tvMaybeLater.visibility = View.VISIBLE
        headerView.layoutUpgradeContainer.root.visibility = View.VISIBLE
        headerView.tvResultTips.text = getString(string.explore_card_benefits)
        // 升级到黑钻单独处理
        if (mViewModel.upgradeCardLevel == "3") {
            // 升级内容
            headerView.layoutUpgradeContainer.apply {
                tvUpgradeTitle.text = getString(string.upgrade_to_black_diamond_card)
                tvUpgradeDesc.text = getString(string.you_can_continue_diamond_card)
                tvCardLevel.text = "VIP Virtual"
                ivCardCover.setImageResource(drawable.img_card_cover_vip)
            }
        } else {
            headerView.layoutUpgradeContainer.apply {
                // 升级内容
                tvUpgradeTitle.text = getString(string.upgrade_limit)
                tvUpgradeDesc.text = getString(string.you_can_continue_security_protection)
                // 卡内容
                tvCardLevel.text = "Virtual"
                ivCardCover.setImageResource(drawable.img_card_cover_lite)
            }
        }
        // The split view is hidden only in the upgrade layout.
        headerView.viewSplit.visibility = View.GONE
        // 开卡结果信息
        setResultDescTextStyle()
    }

    private fun updateDataUI() {
        // Column count follows the list size: more than one item gives two columns, while one item
        // or an empty list gives a single full-width column.
        mAdapter.setList(mViewModel.permissionDataList)
        // 根据权益信息数据量设置列数
        mLayoutManager.spanCount = when {
            mViewModel.permissionDataList.size > 1 -> 2
            else -> 1
        }
        // Chooses the layout on every call, so a card-list update redraws whichever layout matches
        // the upgrade level.
        if (mViewModel.upgradeCardLevel.isEmpty()) {
            showSuccessCardUI()
        } else {
            showUpgradeCardUI()
        }
    }
}
