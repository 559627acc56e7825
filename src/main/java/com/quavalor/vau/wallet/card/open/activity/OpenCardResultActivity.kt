/*
 * Shows the result page after a card application is submitted: card benefits in a grid, with a
 * header whose copy switches between a normal view and an upgrade view depending on whether an
 * upgrade card level was passed. initParam copies the intent extras into the view model, and both
 * initView and the cardDataListLiveData observer call bindResultView to redraw. With an upgrade
 * level, the next button asks the view model for a decision delivered through
 * poaSumsubJumpLiveData, which routes to navigateToSumsub or to KycPoaVerificationActivity.
 * Without one, both buttons call exitFlow and finish.
 */
package com.quavalor.vau.wallet.card.open.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import com.torbedex.config.R.drawable
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.business.card.bean.CardCoverBean
import com.quavalor.vau.business.kyc.bean.KycExitDataBean
import com.quavalor.vau.language.R
import com.quavalor.vau.wallet.card.kyc.activity.KycPoaVerificationActivity
import com.quavalor.vau.wallet.card.open.vm.OpenCardResultViewModel
import com.quavalor.vau.wallet.databinding.ActivityOpenCardResultBinding
import com.quavalor.vau.wallet.databinding.HeaderOpenCardResultLayoutBinding
import unnamed.CardDataTrackUtil
import unnamed.CardOpenNavigator
import unnamed.CardSubmitEvent
import unnamed.ColorResolver
import unnamed.ConfigInitializer
import unnamed.FlowCache
import unnamed.GridSpacingItemDecoration2
import unnamed.OpenCardExitDialogs
import unnamed.PermissionAdapter
import unnamed.RouterLauncher
import unnamed.ServiceLocator
import unnamed.WindowColorHelper
import unnamed.WindowStyleHelper
import unnamed.logDebugWithTag
import unnamed.px

/**
 * 开卡结果页
 */
class OpenCardResultActivity : BaseMvvmActivity<ActivityOpenCardResultBinding, OpenCardResultViewModel>() {


    /** 获取 CardOpenNavigator 服务 */
    fun getSumsubService(): CardOpenNavigator? =
        ServiceLocator.get(CardOpenNavigator::class.java)

    override fun fitsSystemWindows(): Boolean = false
    override fun registerBackPressEvent(): Boolean = true


    override fun initTheme() {
        super.initTheme()
        WindowColorHelper.applyWindowColor(window)
    }

    /** 权益列表 Adapter */
    val permissionAdapter: PermissionAdapter by lazy {
        // Creating the adapter forces headerBinding's lazy inflation, which needs mBinding, so the
        // adapter must first be touched after the binding exists, as initView does.
        PermissionAdapter().also {
            it.addHeaderView(headerBinding.root, orientation = 1)
        }
    }

    /** GridLayoutManager，动态调整列数 */
    val gridLayoutManager: GridLayoutManager by lazy {
        // Starts with two columns, but bindResultView resets spanCount on every bind.
        GridLayoutManager(this, 2)
    }

    /** 小间距装饰器（普通开卡） */
    val smallDecoration: GridSpacingItemDecoration2 by lazy {
        // The two decorations differ only in spacing, 12.px here against 24.px below; the normal
        // setup adds this one and the upgrade setup adds the other.
        GridSpacingItemDecoration2(2, 12.px, 0, 1)
    }

    /** 大间距装饰器（升级视图） */
    val largeDecoration: GridSpacingItemDecoration2 by lazy {
        GridSpacingItemDecoration2(2, 24.px, 0, 1)
    }

    override fun initParam(savedInstanceState: Bundle?) {
        // Missing level extras become an empty string, so an absent and a blank upgrade level both
        // select the normal view wherever upgradeCardLevel.isEmpty() is checked.
        mViewModel.currentCardLevel = intent.getStringExtra(KEY_CURRENT_CARD_LEVEL) ?: ""
        mViewModel.upgradeCardLevel = intent.getStringExtra(KEY_UPGRADE_CARD_LEVEL) ?: ""

        // Stays nullable and is passed unchanged to navigateToSumsub.
        mViewModel.sumsubTargetTag = intent.getStringExtra(KEY_SUMSUB_TARGET_TAG)

        // May be null when the caller gave no card cover; initData then requests the card list if
        // the view model's cardCoverBean is still null.
        val cardBean = intent.getParcelableExtra<CardCoverBean>(KEY_OPEN_CARD_DATA)
        mViewModel.initPermissionData(cardBean)


        val cardLevel = mViewModel.currentCardLevel
        val upCardLevel = mViewModel.upgradeCardLevel
        logDebugWithTag(
            "OpenCardResultActivity",
            "cardBean:$cardBean, cardLevel:$cardLevel, upCardLevel:$upCardLevel"
        )
    }

    override fun createObserver() {
        // Each emission rebinds the whole result view from the view model's current permission
        // list.
        mViewModel.cardDataListLiveData.observe(this) { bindResultView() }
        // Fires only after requestPoaSumsubJump from the next button in upgrade mode; the Boolean
        // picks one of the two routes below.
        mViewModel.poaSumsubJumpLiveData.observe(this) {
            logDebugWithTag("OpenCardResultActivity", "判断是否跳转poa sumsub: $it")
            if (it) {
                // The triple is dialog title, standard text and benefits text; for current level
                // "3" the standard text ends with the black diamond card name coloured by
                // titleColor, and the benefits text is empty.
                val triple = if (mViewModel.currentCardLevel == "3") {
                    Triple(
                        getString(R.string.applying_for_new_card),
                        buildHighlightedText(
                            getString(
                                R.string.complete_the_address_the_x,
                                getString(R.string.black_diamond_card),
                            ),
                            getString(R.string.black_diamond_card),
                        ),
                        ""
                    )
                } else {
                    val cardLevelData = mViewModel.cardCoverBean?.originalBean
                    // For any other level both texts come from buildDescriptions using the
                    // original card data, which may be null.
                    val (standardText, benefitsText) = OpenCardExitDialogs.buildDescriptions(
                        this,
                        cardLevelData,
                        titleColor,
                    )
                    Triple(getString(R.string.applying_for_new_card), standardText, benefitsText)
                }
                val kycExitData = KycExitDataBean(
                    cardCoverBean = mViewModel.cardCoverBean?.level,
                    disableInteractiveClose = false,
                    isHybridFlow = true,
                    dialogTitle = triple.first,
                    standardPlanText = triple.second,
                    benefitsText = triple.third
                )
                // If no CardOpenNavigator is registered the call is skipped; unlike the false
                // branch, this branch never finishes the page.
                getSumsubService()?.navigateToSumsub(
                    activity = this,
                    sumsubTargetTag = mViewModel.sumsubTargetTag,
                    kycType = "3",
                    exitData = kycExitData
                )
            } else {
                // Opens POA verification with the same current level and card data, then closes
                // this page so back does not return here.
                KycPoaVerificationActivity.startKycPoa(
                    context = this,
                    currentCardLevel = mViewModel.currentCardLevel,
                    fromPage = "from_page_lite_open_card",
                    cardLevelData = mViewModel.cardCoverBean?.originalBean
                )
                finish()
            }
        }

    }

    override fun initData() {
        // Emitted every time the page initialises its data, before any card request.
        FlowCache.tryEmit(CardSubmitEvent)
        // The card list is fetched only when no card cover was available; its result arrives
        // through cardDataListLiveData.
        if (mViewModel.cardCoverBean == null) {
            mViewModel.requestCardListData()
        }
        // For example, current "3" with upgrade "" tracks "3", while current "3" with upgrade "3",
        // or current "2", tracks "2".
        val cardType =
            if (mViewModel.currentCardLevel == "3" && mViewModel.upgradeCardLevel.isEmpty()) "3" else "2"
        CardDataTrackUtil.sensorsTrackEvent(
            "CardApplySubmitSuccessPage_View",
            "card_type" to CardDataTrackUtil.getCardTypeValue(cardType)
        )
    }

    override fun initView() {
        WindowStyleHelper.setLightStatusBar(window, false)
        // The end icon opens the help center route, and the header's back icon is hidden.
        mBinding.headerBar.setEndIconClickListener {
            RouterLauncher.postOpen("/account/help_center")
        }.setStartBackIconVisible(false)

        mBinding.tvMaybeLater.text = getString(R.string.old_maybe_later)
        // Assigning the adapter here is the first access of permissionAdapter, so the header is
        // inflated at this point.
        mBinding.mRecyclerView.layoutManager = gridLayoutManager
        mBinding.mRecyclerView.adapter = permissionAdapter
        // Binds once with whatever initParam left in the view model; later data comes through the
        // observer.
        bindResultView()
    }

    override fun initListener() {
        mBinding.tvNext.setOnClickListener {
            // A non-empty upgrade level means the upgrade view, where next asks for the POA
            // routing decision instead of leaving.
            if (mViewModel.upgradeCardLevel.isNotEmpty()) {
                mViewModel.requestPoaSumsubJump()
            } else {
                exitFlow()
                finish()
            }
        }
        // Only reachable in the upgrade view, since the normal view hides this button.
        mBinding.tvMaybeLater.setOnClickListener {
            exitFlow()
            finish()
        }
    }

    /**
     * 绑定页面结果展示：根据是否有升级卡级别切换普通/升级视图
     */
    fun bindResultView() {
        permissionAdapter.setData(mViewModel.permissionDataList)
        // One benefit spans the full width in a single column; two or more use two columns, so 3
        // items give rows of 2 and 1.
        gridLayoutManager.spanCount = if (mViewModel.permissionDataList.size > 1) 2 else 1
        if (mViewModel.upgradeCardLevel.isEmpty()) {
            setupNormalResultView()
        } else {
            setupUpgradeResultView()
        }
    }

    /**
     * 普通开卡结果视图
     */
    fun setupNormalResultView() {
        mBinding.mRecyclerView.addItemDecoration(smallDecoration)
        // Hiding maybe later leaves confirm as the only button exit in the normal view.
        mBinding.tvMaybeLater.isVisible = false
        mBinding.tvNext.setButtonText(getString(R.string.confirm))
        headerBinding.tvResultTips.text = getString(R.string.explore_card_benefits)
        updateResultDesc()
    }

    /**
     * 开卡升级成果视图
     */
    fun setupUpgradeResultView() {
        mBinding.mRecyclerView.addItemDecoration(largeDecoration)
        mBinding.tvNext.setButtonText(getString(R.string.upgrade_limit))
        mBinding.tvMaybeLater.isVisible = true
        // Only this path makes the upgrade container visible; the normal view leaves it as the
        // layout sets it.
        headerBinding.layoutUpgradeContainer.root.isVisible = true
        headerBinding.tvResultTips.text = getString(R.string.explore_card_benefits)
        // Upgrade level "3" shows black diamond copy and the VIP cover; any other non-empty level
        // shows the lite cover labelled "Virtual".
        if (mViewModel.upgradeCardLevel == "3") {
            // 黑钻
            headerBinding.layoutUpgradeContainer.run {
                tvUpgradeTitle.text = getString(R.string.upgrade_to_black_diamond_card)
                tvUpgradeDesc.text = getString(R.string.you_can_continue_diamond_card)
                tvCardLevel.text = StringBuilder("VIP").append(" ").append("Virtual").toString()
                ivCardCover.setImageResource(drawable.img_card_cover_vip)
            }
        } else {
            headerBinding.layoutUpgradeContainer.run {
                tvUpgradeTitle.text = getString(R.string.upgrade_limit)
                tvUpgradeDesc.text = getString(R.string.you_can_continue_security_protection)
                tvCardLevel.text = "Virtual"
                ivCardCover.setImageResource(drawable.img_card_cover_lite)
            }
        }
        headerBinding.viewSplit.isVisible = false
        updateResultDesc()
    }

    /**
     * 设置结果描述文案
     */
    fun updateResultDesc() {
        // The card is named black diamond only for current level "3" with no upgrade; an upgrade
        // page always names platinum, even when the current level is "3".
        val cardName = if (mViewModel.currentCardLevel == "3" && mViewModel.upgradeCardLevel.isEmpty()) {
            getString(R.string.black_diamond_card)
        } else {
            getString(R.string.platinum_card)
        }
        // The second format argument is a fixed "7" business days.
        headerBinding.tvResultDesc.text = getString(R.string.the_x_application_in_it_business_days, cardName, "7")
    }


    /**
     * Inflated with the RecyclerView as parent for layout params but not attached, because
     * addHeaderView places it in the list.
     */
    val headerBinding: HeaderOpenCardResultLayoutBinding by lazy {
        HeaderOpenCardResultLayoutBinding.inflate(layoutInflater, mBinding.mRecyclerView, false)
    }


    /** 构建高亮文案（普通描述 + 高亮描述） */
    fun buildHighlightedText(normalText: String, highlightText: String): SpannedString {
        // start is taken after the normal text, so the span covers only the highlight: normal
        // length 10 and highlight length 5 give a span from 10 to 15. INCLUSIVE_EXCLUSIVE colours
        // text later inserted at the start but not text appended at the end.
        val spannable = SpannableStringBuilder().apply {
            append(normalText)
            val start = length
            append(highlightText)
            setSpan(
                ForegroundColorSpan(titleColor),
                start,
                length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        // Copying into a SpannedString returns an immutable value that later builder changes
        // cannot alter.
        return SpannedString(spannable)
    }

    /**
     * 标题文字颜色（亮色/暗色模式适配）
     */
    private val titleColor by lazy {
        // Resolved from a theme attribute on first use, so it follows the light or dark theme
        // active then and is not re-resolved afterwards.
        ColorResolver.resolve(
            this,
            com.quavalor.vau.common.R.attr.color_c1e1e1e_cffffff
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Scroll listeners are removed from the list after the base teardown has run.
        mBinding.mRecyclerView.clearOnScrollListeners()
    }

    fun exitFlow() {
        // Shared by the normal-view next button and maybe later, each calling finish right after.
        ConfigInitializer.initialize()
    }

    companion object {
        const val KEY_CURRENT_CARD_LEVEL = "key_current_card_level"
        const val KEY_UPGRADE_CARD_LEVEL = "key_upgrade_card_level"
        const val KEY_OPEN_CARD_DATA = "key_open_card_data"
        const val KEY_SUMSUB_TARGET_TAG = "key_sumsub_target_tag"

        /**
         * Levels are required; card cover and target tag may be null, and bundleOf stores the
         * nulls so initParam reads them back as null.
         */
        fun start(
            context: Context,
            currentCardLevel: String,
            upgradeCardLevel: String,
            cardCoverBean: CardCoverBean? = null,
            sumsubTargetTag: String? = null,
        ) {
            context.startActivity(Intent(context, OpenCardResultActivity::class.java).apply {
                putExtras(
                    bundleOf(
                        KEY_CURRENT_CARD_LEVEL to currentCardLevel,
                        KEY_UPGRADE_CARD_LEVEL to upgradeCardLevel,
                        KEY_OPEN_CARD_DATA to cardCoverBean,
                        KEY_SUMSUB_TARGET_TAG to sumsubTargetTag
                    )
                )
            })
        }
    }
}
