/*
 * Shows a wallet card entry whose layout follows the card application status held in a view model
 * shared with the parent fragment. Card info flows from that shared state into
 * updateContentByData, which makes one of four view stubs visible, or none for an unrecognised
 * status. Each stub wires its click handling only when it inflates; a click routes to the finance
 * card page, starts a KYC check through KycFlowHelper, or opens a blacklist dialog, and then
 * reports an analytics event. The helper is built in initView and also driven by the POI result
 * callback. The activated header binding is kept so a configuration change can reset its
 * background.
 */
package com.quavalor.vau.home.ui.card

import android.app.Activity
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.business.card.bean.CardInfoData
import com.quavalor.vau.wallet.databinding.FragmentWalletCardEntranceBinding
import com.quavalor.vau.wallet.databinding.VsLayoutWalletCardEntranceActivatedBinding
import com.quavalor.vau.home.databinding.VsLayoutWalletCardEntranceNotActivatedBinding
import com.quavalor.vau.home.databinding.VsLayoutWalletCardEntrancePendingReviewBinding
import com.quavalor.vau.home.databinding.VsLayoutWalletCardEntranceRejectedBinding
import com.quavalor.vau.home.ui.card.kyc.KycFlowHelper
import com.quavalor.vau.home.ui.card.utils.CardApplySuccessDialogHelper
import com.quavalor.vau.home.ui.card.utils.CardDataTrackUtil
import com.quavalor.vau.home.ui.card.utils.CardHeadBindingHelper
import com.quavalor.vau.home.ui.card.utils.CardKycStateDialogHelper
import com.quavalor.vau.home.ui.card.utils.FoldableLayoutHelper
import com.quavalor.vau.home.ui.finance.CardRouteHelper
import com.quavalor.vau.wallet.vm.KycViewModel
import com.quavalor.vau.wallet.vm.WalletCardSharedViewModel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.AppRouter
import unnamed.Analytics
import unnamed.LogUtils
import unnamed.StartActivityContract
import unnamed.ViewClickUtils

/**
 * 钱包模块 - 卡片申请入口页
 *
 * ## 页面职责
 * - 根据卡片申请状态渲染「未激活/待审核/审核拒绝/已激活」四种视图
 * - 处理 KYC 流程引导（审核进度查询、黑名单弹窗）
 * - 开卡成功后展示成功弹窗
 * - 折叠屏适配：FoldableLayoutHelper 根据配置切换卡片背景
 *
 * ## 数据来源
 * 通过父 Fragment 作用域的共享 [WalletCardSharedViewModel] 获取卡片信息
 *
 * @see WalletCardSharedViewModel 共享 ViewModel
 * @see KycFlowHelper KYC 流程辅助类
 * @see CardRouteHelper 卡片路由导航辅助类
 * @see FoldableLayoutHelper 折叠屏布局辅助类
 * @see CardApplySuccessDialogHelper 开卡成功弹窗
 * @see CardKycStateDialogHelper KYC 状态弹窗
 */
class WalletCardEntranceFragment : BaseMvvmBindingFragment<FragmentWalletCardEntranceBinding>() {

    /** 共享 ViewModel — 由父 Fragment 作用域托管 */
    private val cardSharedViewModel: WalletCardSharedViewModel by viewModels(ownerProducer = {
        requireParentFragment()
    })

    // ==================== KYC 状态管理 ====================

    /** KYC ViewModel — 请求卡片等级权益，并交给 KycFlowHelper 使用 */
    private val kycViewModel by viewModels<KycViewModel>()

    /** KYC 流程 Helper — 发起 KYC 校验流程 */
    private var kycFlowHelper: KycFlowHelper? = null

    // ==================== 折叠屏适配 ====================

    /** 折叠屏/平板布局 Helper — 根据当前配置切换卡片背景 */
    private var layoutHelper: FoldableLayoutHelper? = null

    /** 卡片激活后的头部视图 — 用于 Configuration 变化时刷新折叠屏背景 */
    private var cardEntranceActivatedBinding: VsLayoutWalletCardEntranceActivatedBinding? = null

    companion object {
        private const val TAG = "WalletCardEntranceFragment"

        /** 当前卡片类型常量 */
        const val CARD_TYPE_PLATINUM = "Platinum"  // 白金卡（等级非 3）
        const val CARD_TYPE_BLACK_DIAMOND = "Black_Diamond"  // 黑钻石卡（等级 3）

        /** 从哪个 Tab 进入的页面 arg key */
        const val ARG_FROM_TAB = "arg_from_tab"

        /**
         * 根据 cardLevel 映射卡片类型
         * 等级 "3" → Black_Diamond; 其他 → Platinum
         */
        fun mapCardType(cardLevel: String): String {
            // The match is exact, so only the string "3" gives Black_Diamond; "03", "" and any
            // other level give Platinum.
            return if (cardLevel == "3") CARD_TYPE_BLACK_DIAMOND else CARD_TYPE_PLATINUM
        }

        /**
         * 创建方法，支持传入来源 Tab 信息
         *
         * @param fromTab 从哪个 Tab 进入（对应埋点 tab_name 参数）
         * @return 新 Fragment 实例
         */
        fun newInstance(fromTab: String? = null): WalletCardEntranceFragment {
            // The tab name travels in the arguments bundle, so the fragment framework restores it
            // when it recreates the fragment; trackClick reads it back as tab_name.
            return WalletCardEntranceFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_FROM_TAB, fromTab)
                }
            }
        }
    }

    // ==================== POI 启动器 ====================

    /**
     * POI Activity Result Launcher
     *
     * 从 POI 返回且结果为 RESULT_OK 时触发一次 KYC 状态刷新。
     */
    private var poiLauncher = registerForActivityResult(StartActivityContract()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Only a RESULT_OK return rechecks KYC, and a cancelled POI screen changes nothing.
            // Before initView sets the helper, or if it was never set, the safe call makes this a
            // no-op.
            kycFlowHelper?.startKycCheckFlow(
                dialogId = "kyc_state_dialog_refresh",
                tag = "PoiLauncherResult"
            )
        }
    }

    // ==================== 内部操作方法 ====================

    /**
     * 请求 KYC 审核进度
     *
     * 存在 cardholderId 时委托给 KycFlowHelper 发起 KYC 校验流程。
     */
    private fun requestWalletCardAuditProgress() {
        val cardInfoData = cardSharedViewModel.uiState.value.cardInfoData
        // The cardholderId serves only as a guard: with no card info or no cardholder id the
        // request returns silently.
        cardInfoData?.cardholderId ?: return
        kycFlowHelper?.startKycCheckFlow(
            dialogId = "kyc_state_dialog_not_permitted",
            tag = "requestWalletCardAuditProgress"
        )
    }

    /**
     * 路由到金融卡页面
     */
    private fun routeFinanceCard() {
        CardRouteHelper.routeFinanceCard()
    }

    /**
     * 展示黑名单弹窗
     *
     * 弹窗回调中跳转至帮助中心页面
     */
    private fun showBlacklistDialog() {
        CardKycStateDialogHelper.showBlacklistDialog(activity, false) {
            AppRouter.navigate("/account/helpCenter")
        }
    }

    // ==================== 开卡成功弹窗 ====================

    /**
     * 检测开卡是否成功（cardApplyStatus == "5"），成功时展示开卡成功弹窗
     *
     * @param cardInfoData 当前卡片信息数据
     */
    private fun showSuccessDialogIfApplicable(cardInfoData: CardInfoData) {
        // Runs on every distinct card info the observer accepts, so only status "5" reaches the
        // dialog helper; what it does after that is up to the helper.
        if (cardInfoData.cardApplyStatus != "5") return
        CardApplySuccessDialogHelper.showDialogIfApplicable(requireActivity(), cardInfoData)
    }

    // ==================== 埋点 ====================

    /**
     * 页面点击埋点上报
     *
     * 包含卡片类型、申请状态、是否开卡以及来源 Tab（tab_name）。
     */
    private fun trackClick() {
        // Reads the state at click time, which can be newer than the data the tapped view was
        // drawn from.
        val cardInfoData = cardSharedViewModel.uiState.value.cardInfoData
        val cardLevel = cardInfoData?.cardLevel
        val cardApplyStatus = cardInfoData?.cardApplyStatus

        val dataTrack = JSONObject().apply {
            // Keys with null sources are left out, but is_opencard is always sent. For example,
            // status "5" gives 1, while "2" or no card info gives 0.
            cardLevel?.let { put("card_type", mapCardType(it)) }
            cardApplyStatus?.let { put("card_process_status", it) }
            put("is_opencard", if (cardApplyStatus == "5") 1 else 0)
            arguments?.getString(ARG_FROM_TAB)?.let { put("tab_name", it) }
        }
        // Common properties are added after the page fields, into the same object.
        CardDataTrackUtil.addCommonProperties(dataTrack)

        Analytics.track("WalletCardEntry_Click", dataTrack)
    }

    /**
     * 根据卡片申请状态切换内容容器可见性
     *
     * | Status | View |
     * |--------|------|
     * | "0" | 未激活 |
     * | "1" | 待审核 |
     * | "2" / "3" / "4" | 审核拒绝 |
     * | "5" | 已激活 |
     */
    private fun updateContentByData(cardInfoData: CardInfoData) {
        val cardApplyStatus = cardInfoData.cardApplyStatus
        // Each stub is tested on its own. Status "3" shows only the rejected view, and an unknown
        // or null status hides all four. Setting VISIBLE on a stub inflates it the first time,
        // which fires the inflate listener set up in initViewStub.
        mBinding.vsWalletCardEntranceNotActivated.visibility = if ("0" == cardApplyStatus) View.VISIBLE else View.GONE
        mBinding.vsWalletCardEntrancePendingReview.visibility = if ("1" == cardApplyStatus) View.VISIBLE else View.GONE
        mBinding.vsWalletCardEntranceRejected.visibility = if (("2" == cardApplyStatus
                || "3" == cardApplyStatus
                || "4" == cardApplyStatus)) View.VISIBLE else View.GONE
        mBinding.vsWalletCardEntranceActivated.visibility = if ("5" == cardApplyStatus) View.VISIBLE else View.GONE
    }

    /**
     * 观察 SharedVM CardInfo 数据变化（suspend 版本）
     * 收到新数据后更新内容 + 检测开卡成功弹窗
     */
    suspend fun observeCardInfoData() {
        // Mapping to cardInfoData and then applying distinctUntilChanged means uiState changes
        // that leave the card info equal, under CardInfoData's equality, cause no re-render or
        // dialog check.
        cardSharedViewModel.uiState
            .map { it.cardInfoData }
            .distinctUntilChanged()
            .collect { cardInfoData ->
                when {
                    // With no card info, or when enableShowEntrance is not true, the views keep
                    // their last state. They are not hidden.
                    cardInfoData == null -> {}
                    // enableShowEntrance 控制卡片模块是否展示
                    // 不为 true 时保持当前 UI 不变
                    cardInfoData.enableShowEntrance != true -> {}
                    else -> {
                        // Visibility is set before the dialog check, so the activated view is
                        // already inflated when the success dialog can appear.
                        updateContentByData(cardInfoData)
                        // 开卡成功时展示成功弹窗
                        showSuccessDialogIfApplicable(cardInfoData)
                    }
                }
            }
    }

    override fun createObserver() {
        super.createObserver()
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below RESUMED and restarts on each resume. Each restart delivers
            // the current card info again, so the layout and the success dialog check run again
            // every time the page resumes.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch { observeCardInfoData() }
            }
        }
    }

    override fun initData() {
        super.initData()
        val cardInfoData = cardSharedViewModel.uiState.value.cardInfoData
        // Uses the card level present at init. If the shared state has not loaded yet, a null
        // level is passed.
        kycViewModel.requestCardTierBenefits(cardInfoData?.cardLevel)
    }

    override fun initView() {
        // If the host is not an AppCompatActivity, kycFlowHelper stays null and every KYC action,
        // including the POI callback, does nothing.
        val activity = requireActivity() as? AppCompatActivity ?: return
        // The provider and refresh lambdas read the shared view model at call time, so the helper
        // always sees the current card info rather than a copy.
        kycFlowHelper = KycFlowHelper(
            activity = activity,
            lifecycleOwner = viewLifecycleOwner,
            kycViewModel = kycViewModel,
            cardInfoProvider = { cardSharedViewModel.uiState.value.cardInfoData },
            onRefreshCardInfo = { cardSharedViewModel.queryWalletHomeCardInfo() },
            poiLauncher = poiLauncher,
            tag = TAG
        )
    }

    override fun initViewStub() {
        super.initViewStub()

        // Created before any stub can inflate, so the activated listener finds it ready for the
        // initial background.
        layoutHelper = FoldableLayoutHelper(requireContext())

        // "未激活" - 有卡片信息时点击进入路由
        mBinding.vsWalletCardEntranceNotActivated.setOnInflateListener { _, inflatedView ->
            ViewClickUtils.setOnClickListener(
                VsLayoutWalletCardEntranceNotActivatedBinding.bind(inflatedView).root
            ) {
                // With no card info the tap neither routes nor tracks.
                cardSharedViewModel.uiState.value.cardInfoData ?: return@setOnClickListener
                routeFinanceCard()
                trackClick()
            }
        }
        // "审核中" - 点击查询审核进度
        mBinding.vsWalletCardEntrancePendingReview.setOnInflateListener { _, inflatedView ->
            ViewClickUtils.setOnClickListener(
                VsLayoutWalletCardEntrancePendingReviewBinding.bind(inflatedView).root
            ) {
                requestWalletCardAuditProgress()
                trackClick()
            }
        }
        // "拒绝"
        mBinding.vsWalletCardEntranceRejected.setOnInflateListener { _, inflatedView ->
            ViewClickUtils.setOnClickListener(
                VsLayoutWalletCardEntranceRejectedBinding.bind(inflatedView).root
            ) {
                val cardInfoData = cardSharedViewModel.uiState.value.cardInfoData ?: return@setOnClickListener
                // Status "2" rechecks KYC, while "3" and "4" open the blacklist dialog. Any other
                // status does nothing here but is still tracked below.
                when (cardInfoData.cardApplyStatus) {
                    "2" -> requestWalletCardAuditProgress()
                    "3" -> showBlacklistDialog()
                    "4" -> showBlacklistDialog()
                }
                trackClick()
            }
        }
        // "开卡成功"
        mBinding.vsWalletCardEntranceActivated.setOnInflateListener { _, inflatedView ->
            val cardInfoData = cardSharedViewModel.uiState.value.cardInfoData ?: return@setOnInflateListener
            // The listener returns early when there is no card info at inflation. In that case no
            // click handler is bound and the binding is not stored.
            val activatedBinding = VsLayoutWalletCardEntranceActivatedBinding.bind(inflatedView)
            // The header is bound with the card info read at inflation, and the click routes to
            // the finance card page before tracking.
            CardHeadBindingHelper.helpBind(activatedBinding, cardInfoData) {
                routeFinanceCard()
                trackClick()
            }

            // 折叠屏适配：初始背景设置 + 保存引用供 Configuration 变化时刷新
            layoutHelper?.handleConfiguration(resources.configuration) { isLargeScreen ->
                CardHeadBindingHelper.helpSetBg(activatedBinding, cardInfoData, isLargeScreen)
            }
            // Saved so onConfigurationChanged can reach the inflated header; it stays null until
            // the activated stub inflates with card info.
            cardEntranceActivatedBinding = activatedBinding
        }
    }

    // ==================== 折叠屏 / 平板配置变化 ====================

    /**
     * Configuration 变化回调：通过 [FoldableLayoutHelper] 判断当前布局，
     * 再用 [CardHeadBindingHelper.helpSetBg] 刷新已激活卡片的背景。
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LogUtils.d(TAG, "onConfigurationChanged $newConfig")
        // Reads resources.configuration rather than newConfig. Nothing is redrawn until the
        // activated header exists, and the card info is read fresh inside the callback.
        layoutHelper?.handleConfiguration(resources.configuration) { isLargeScreen ->
            val cardInfoData = cardSharedViewModel.uiState.value.cardInfoData
            cardEntranceActivatedBinding?.let { binding ->
                if (cardInfoData != null) {
                    CardHeadBindingHelper.helpSetBg(binding, cardInfoData, isLargeScreen)
                }
            }
        }
    }

    // ==================== 资源清理 ====================

    /**
     * Fragment 销毁时释放 KycFlowHelper
     */
    override fun onDestroy() {
        super.onDestroy()
        // Releases the helper after the framework's own teardown; the field keeps its reference.
        kycFlowHelper?.onDestroy()
    }
}
