/*
 * Runs a six-step first-use tour of the perpetual trade screen, highlighting one region at a time
 * with a tooltip. The tour starts from requestShow or from any fragment resume through
 * tryShowGuide. The first automatic run waits 500 ms on a posted Runnable, while a manual request
 * shows at once. showStep finds a target view, computes a highlight rectangle relative to the
 * activity's content view, and launches a guide. That guide's PerpGuideStep tooltip routes Skip
 * and Next back into showStep or markGuideSkipped. resetState clears the shared flags and restores
 * the window color when the tour ends or is released.
 */
package unnamed

import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.app.hubert.guide.core.Controller
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.language.R
import com.quavalor.vau.perp.fragment.TradeEntryFragment
import com.quavalor.vau.trade.databinding.FragmentPerpTradeEntryBinding
import com.quavalor.vau.trade.databinding.LayoutCopyGuideBaseBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.torrovo.ui.component.AuToolTip
import org.json.JSONObject
import kotlin.math.max

/**
 * 永续交易新用户引导控制器
 *
 * 6步引导，逐步高亮交易页面中的相关区域
 *
 * @param fragment 交易 Fragment
 * @param onGuideStateChanged 引导显示状态变化回调
 * @param onGuideShown 引导显示回调
 */
class PerpGuideController(
    val fragment: TradeEntryFragment,
    private val onGuideStateChanged: ((Boolean) -> Unit)?,
    private val onGuideShown: ((Boolean) -> Unit)?
) : BaseLifecycleObserver() {
    /**
     * True while a tour is on screen; tryShowGuide returns early while it is set, so a second tour
     * cannot stack on the first.
     */
    private var guideShown = false
    /**
     * Set only by requestShow and cleared by resetState; the immediate, manual path in
     * tryShowGuide requires it.
     */
    private var pendingShow = false
    /**
     * Starts true and is turned off after the first delayed show, so later calls to tryShowGuide
     * can only use the manual path.
     */
    private var autoShow = true
    /**
     * Starts at READY, which is not a displayable step, so the first showStep(PRODUCT_TITLE)
     * passes the same-step guard in showStep.
     */
    private var currentStep: GuideStepId = GuideStepId.READY
    /**
     * Holds the controller of the tooltip now on screen; PerpGuideStep.bindView replaces it each
     * time a step is bound, and releaseGuide removes it.
     */
    private var guideController: Controller? = null

    /** 延迟显示引导的 Runnable，销毁时取消 */
    private var pendingShowTask: Runnable? = null

    /** 引导步骤总数 */
    private val totalSteps: Int = 6

    /**
     * Registered on the fragment's own lifecycle, so each resume retries showing, for example
     * after returning from another screen before the delay fired.
     */
    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            tryShowGuide()
        }
    }

    /**
     * The resume observer is attached when this controller receives onCreate and detached in
     * onDestroy, keeping it bound to the fragment only while this controller lives.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        fragment.lifecycle.addObserver(lifecycleObserver)
    }

    /**
     * The pending task is cancelled first, while the fragment view may still exist to remove the
     * callback from; then any visible tooltip is removed and the state is reset without setting
     * the persisted flag.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        cancelPendingShow()
        fragment.lifecycle.removeObserver(lifecycleObserver)
        releaseGuide()
        super.onDestroy(owner)
    }

    /**
     * 请求显示引导（标记待显示）
     * 满足条件时立即显示，否则由 onResume 生命周期触发
     */
    fun requestShow() {
        // The flag is set before the attempt so that, if the fragment is not yet added or has no
        // view, a later onResume can still honour the request.
        pendingShow = true
        tryShowGuide()
    }

    // ---- 引导显示流程 ----

    /**
     * 尝试显示引导（满足条件时）
     */
    fun tryShowGuide() {
        // A fragment that is detached or has no view has no binding to read targets from.
        if (!fragment.isAdded || fragment.view == null || guideShown) {
            return
        }
        // 自动触发（首次打开）：未引导过则延迟显示
        if (autoShow && !SpManager.isPerpGuideHasShow()) {
            // The earlier Runnable is removed before scheduling a new one, so repeated resumes
            // keep at most one delayed show queued.
            cancelPendingShow()
            val task = Runnable { showDelayedGuide() }
            pendingShowTask = task
            (fragment.binding as FragmentPerpTradeEntryBinding).orderPanelPlaceholder
                .postDelayed(task, 500)
            // While the automatic condition holds, a manual request is not also shown here;
            // showDelayedGuide will display the tour instead.
            return
        }
        // 手动触发：立即显示
        if (pendingShow && !guideShown) {
            // 手动触发时也标记已显示，避免重复
            markGuideShown()
            // The callback receives true on both the manual and automatic paths.
            onGuideShown?.invoke(true)
            showStep(GuideStepId.PRODUCT_TITLE)
        }
    }

    /**
     * 延迟引导显示（自动触发）
     */
    private fun showDelayedGuide() {
        // The reference is dropped first because the Runnable has already run, so
        // cancelPendingShow has nothing left to remove.
        pendingShowTask = null
        // 再次检查 fragment 状态（防止 delayedShow 执行时 fragment 已被销毁）
        if (!fragment.isAdded || fragment.view == null) return
        // This path does not check guideShown again, but tryShowGuide cancels any earlier Runnable
        // before posting a new one.
        markGuideShown()
        onGuideShown?.invoke(true)
        // 显示引导但不更新 SP（由用户关闭/完成时更新）
        showStep(GuideStepId.PRODUCT_TITLE)
        // Cleared only after the first step has been requested, so every later tryShowGuide goes
        // through the pendingShow path.
        autoShow = false
    }

    /**
     * 标记引导已显示
     */
    private fun markGuideShown() {
        // guideShown is set before the dim color is applied, so any resume during the tour exits
        // early in tryShowGuide.
        guideShown = true
        onGuideStateChanged?.invoke(true)
        // 更新窗口颜色（半透明遮罩）
        WindowColorHelper.setWindowColor(fragment.requireActivity().window, 0x99000000.toInt())
    }

    /**
     * 取消待执行的延迟引导任务
     */
    fun cancelPendingShow() {
        // When the fragment view is already gone, the callback cannot be removed here;
        // showDelayedGuide's own check then makes the stale Runnable return without showing.
        pendingShowTask?.let {
            if (fragment.isAdded && fragment.view != null) {
                (fragment.binding as FragmentPerpTradeEntryBinding).orderPanelPlaceholder.removeCallbacks(it)
            }
            pendingShowTask = null
        }
    }

    // ---- 步骤管理 ----

    /**
     * 执行显示指定引导步骤
     */
    private fun showStep(step: GuideStepId) {
        // Ignores a request for the step already current; resetState puts READY back so that a new
        // tour can begin at PRODUCT_TITLE again.
        if (currentStep == step) return
        currentStep = step

        // A missing target, or an exception while looking it up, makes this step skip ahead rather
        // than end the tour.
        val targetView = getTargetView(step)
        if (targetView == null) {
            // 目标 view 不存在，跳过此步骤
            advanceStep(step)
            // advanceStep may recurse through several steps; if every remaining target is missing,
            // it reaches markGuideSkipped, which persists the flag and resets the state.
            return
        }

        // Deferred onto the view's message queue, so positions are read after layout work already
        // queued on the main thread.
        targetView.post {
            showStepHighlight(step, targetView)
        }
    }

    /**
     * 实际执行步骤高亮显示
     */
    private fun showStepHighlight(step: GuideStepId, targetView: View) {
        // Any failure while building or launching the highlight ends the whole tour and persists
        // the flag, so the automatic tour will not be offered again.
        try {
            val builder = ItemBuilder.create()
                .setEnabled(false)

            // 高亮圆角（固定圆角，不跟随 view 自身）
            val cornerRadiusPx = fragment.resources.getDimension(com.torrovo.ui.R.dimen.radius_lg).toInt()

            // 使用 union 区域或固定 RectF 或单 View
            val unionRect = getHighlightRect(step)
            // A computed rectangle wins; the plain view highlight, expanded 4 dp on each side, is
            // used only when getHighlightRect returns null, for example when no product title
            // target is visible.
            if (unionRect != null) {
                builder.addItemAt(
                    unionRect,
                    DrawItem.GuideShapeType.ROUND_RECTANGLE,
                    cornerRadiusPx,
                    createTooltipStyle(step)
                )
            } else {
                builder.addViewItem(
                    targetView,
                    DrawItem.GuideShapeType.ROUND_RECTANGLE,
                    cornerRadiusPx,
                    DensityUtils.dp(-4),
                    DensityUtils.dp(4),
                    DensityUtils.dp(-4),
                    DensityUtils.dp(4),
                    createTooltipStyle(step)
                )
            }

            // The tag includes the step name, so each step is launched under its own tag.
            GuideLauncher.with(fragment)
                .setTag("showPerpGuide$step")
                .setAutoDismiss(true)
                .setItemBuilder(builder)
                .show()

            Logger.logDebugWithTag(TAG, "showStep: $step")
        } catch (e: Exception) {
            Logger.logErrorWithTagAndFlag(TAG, "showStep error: ${e.message}")
            markGuideSkipped()
        }
    }

    /**
     * 跳过当前步骤，推进到下一步
     */
    fun advanceStep(currentStep: GuideStepId) {
        // With READY the next step is PRODUCT_TITLE; with MORE_FEATURES there is none, and the
        // tour is finished and persisted.
        val next = getNextStep(currentStep)
        if (next != null) {
            showStep(next)
        } else {
            // 全部完成
            markGuideSkipped()
        }
    }

    // ---- 引导工具提示构建 ----

    /**
     * 创建引导工具提示
     */
    fun createTooltipStyle(step: GuideStepId): TooltipComponent {
        // Each step gets a new tooltip that keeps this controller, so its buttons can move the
        // tour forward or end it.
        return PerpGuideStep(
            step,
            this,
            com.quavalor.vau.trade.R.layout.layout_perp_guide_base,
            DensityUtils.dp(4)
        )
    }

    // ---- 跳过/完成逻辑 ----

    /**
     * 标记引导已跳过（持久化）
     */
    private fun markGuideSkipped() {
        // Used both for Skip and for finishing the last step, so completing the tour and skipping
        // it leave the same persisted record.
        SpManager.savePerpGuideHasShow()
        resetState()
    }

    /**
     * 释放引导控制器（静默 dismiss）
     */
    fun releaseGuide() {
        // Unlike markGuideSkipped, this leaves the persisted flag unset, so an automatic tour
        // released this way can be offered again on a later resume.
        cancelPendingShow()
        // 保存引用避免 Kotlin smart cast 对可变属性报错
        val ctrl = guideController
        if (ctrl != null) {
            ctrl.remove()
        }
        resetState()
    }

    // ---- 高亮区域计算 ----

    /**
     * 获取各步骤的高亮 RectF（union 区域，可能为 null）
     */
    fun getHighlightRect(step: GuideStepId): RectF? {
        // Every rectangle below is measured relative to the activity's content view, so the union
        // and the circle share one coordinate space.
        val rootView = fragment.requireActivity().findViewById<View>(android.R.id.content)
        try {
            when (step) {
                GuideStepId.PRODUCT_TITLE -> {
                    // 高亮 TitleView 中可见的引导目标
                    val targetViews = (fragment.binding as FragmentPerpTradeEntryBinding).mProductTitleView.getGuideTargetViews()
                        .filter { it.visibility == View.VISIBLE }
                    // Returning null here makes showStepHighlight fall back to highlighting the
                    // title view itself.
                    if (targetViews.isEmpty()) return null
                    return unionRects(rootView, targetViews).also {
                        // 向左扩展 4dp
                        it.left -= DensityUtils.dp(4)
                    }
                }
                GuideStepId.MARGIN_LEVERAGE -> {
                    // 高亮保证金模式和杠杆控件
                    val placeholder = (fragment.binding as FragmentPerpTradeEntryBinding).orderPanelPlaceholder
                    // These two-element lists are never empty, so the union always starts from a
                    // real view rectangle.
                    val views = listOf(placeholder.marginLeverageRowView, placeholder.leverageSelectorView)
                    return unionRects(rootView, views)
                }
                GuideStepId.AMOUNT_INPUT -> {
                    // 高亮数量输入区域和 SeekBar
                    val placeholder = (fragment.binding as FragmentPerpTradeEntryBinding).orderPanelPlaceholder
                    val views = listOf(placeholder.volSeekBarView, placeholder.amountInputRowView)
                    return unionRects(rootView, views)
                }
                GuideStepId.TP_SL -> {
                    // 高亮 TP/SL 区域
                    val placeholder = (fragment.binding as FragmentPerpTradeEntryBinding).orderPanelPlaceholder
                    val views = listOf(placeholder.tpSlTextView, placeholder.tpSlSwitchView)
                    return unionRects(rootView, views)
                }
                GuideStepId.FUNDING_RATE -> {
                    // 高亮资金费率和倒计时
                    val fundingViews = (fragment.binding as FragmentPerpTradeEntryBinding).depthOrderBook.getFundingRateViews()
                    // An empty list would make unionRects return only a padded square around the
                    // origin, so null is returned here instead.
                    if (fundingViews.isEmpty()) return null
                    return unionRects(rootView, fundingViews)
                }
                GuideStepId.MORE_FEATURES -> {
                    // 更多功能入口：圆形高亮
                    val ivSettingTrade = fragment.requireActivity().findViewById<View>(com.quavalor.vau.trade.R.id.ivSettingTrade)
                        ?: return null
                    val rect = ViewRectUtils.getRelativeRect(rootView, ivSettingTrade)
                    val padding = DensityUtils.dp(4)
                    val cx = rect.exactCenterX()
                    val cy = rect.exactCenterY()
                    // The circle's radius is half the larger side plus padding. For a 30×40 px
                    // icon with 12 px padding, the radius is 32, giving a 64 px square centred on
                    // the icon for the round shape.
                    val radius = max(rect.width(), rect.height()) / 2f + padding
                    return RectF(cx - radius, cy - radius, cx + radius, cy + radius)
                }
                else -> return null
            }
        } catch (e: Exception) {
            // Any exception yields null, which falls back to the single-view highlight.
            Logger.logErrorWithTagAndFlag(TAG, "getHighlightRectF error: ${e.message}")
            return null
        }
    }

    /**
     * 计算多个 View 在 RootView 坐标系中的 union 区域，四周各扩展 4dp
     */
    fun unionRects(rootView: View, views: List<View>): RectF {
        // The first rectangle seeds the result and the rest are merged in, so the union is the
        // smallest box covering them all.
        val result = Rect()
        views.forEachIndexed { index, view ->
            val rect = ViewRectUtils.getRelativeRect(rootView, view)
            if (index == 0) {
                result.set(rect)
            } else {
                result.union(rect)
            }
        }
        // 四周各扩展 4dp
        val padding = -DensityUtils.dp(4)
        // A negative inset expands the box outwards. Rects (10,20,110,60) and (10,70,110,100)
        // union to (10,20,110,100); with a padding of 12 px this becomes (-2,8,122,112).
        result.inset(padding, padding)
        return RectF(result)
    }

    // ---- 步骤目标 View 映射 ----

    /**
     * 获取各步骤的目标 View
     */
    fun getTargetView(step: GuideStepId): View? {
        try {
            return when (step) {
                GuideStepId.PRODUCT_TITLE -> (fragment.binding as FragmentPerpTradeEntryBinding).mProductTitleView
                GuideStepId.MARGIN_LEVERAGE -> (fragment.binding as FragmentPerpTradeEntryBinding).orderPanelPlaceholder.marginLeverageRowView
                GuideStepId.AMOUNT_INPUT -> (fragment.binding as FragmentPerpTradeEntryBinding).orderPanelPlaceholder.amountInputRowView
                GuideStepId.TP_SL -> (fragment.binding as FragmentPerpTradeEntryBinding).orderPanelPlaceholder.tpSlSwitchView
                // An empty funding list gives no target, so this step is skipped.
                GuideStepId.FUNDING_RATE -> (fragment.binding as FragmentPerpTradeEntryBinding).depthOrderBook.getFundingRateViews().firstOrNull()
                GuideStepId.MORE_FEATURES -> fragment.requireActivity().findViewById(com.quavalor.vau.trade.R.id.ivSettingTrade)
                else -> null
            }
        } catch (e: Exception) {
            // Any exception yields null, which makes showStep skip to the next step.
            Logger.logErrorWithTagAndFlag(TAG, "getTargetView error: ${e.message}")
            return null
        }
    }

    // ---- 步骤导航 ----

    private fun getNextStep(step: GuideStepId): GuideStepId? {
        // Fixed order: title, margin and leverage, amount, TP/SL, funding rate, more features;
        // READY leads into the first step.
        return when (step) {
            GuideStepId.PRODUCT_TITLE -> GuideStepId.MARGIN_LEVERAGE
            GuideStepId.MARGIN_LEVERAGE -> GuideStepId.AMOUNT_INPUT
            GuideStepId.AMOUNT_INPUT -> GuideStepId.TP_SL
            GuideStepId.TP_SL -> GuideStepId.FUNDING_RATE
            GuideStepId.FUNDING_RATE -> GuideStepId.MORE_FEATURES
            GuideStepId.MORE_FEATURES -> null
            GuideStepId.READY -> GuideStepId.PRODUCT_TITLE
        }
    }

    /**
     * 获取步骤的引导文案
     */
    private fun getStepTitle(step: GuideStepId): String {
        return when (step) {
            GuideStepId.PRODUCT_TITLE -> fragment.getString(R.string.switch_trading_pair)
            GuideStepId.MARGIN_LEVERAGE -> fragment.getString(R.string.set_margin_mode_and_leverage)
            GuideStepId.AMOUNT_INPUT -> fragment.getString(R.string.enter_order_amount)
            GuideStepId.TP_SL -> fragment.getString(R.string.set_tp_sl)
            GuideStepId.FUNDING_RATE -> fragment.getString(R.string.check_funding_rate_and_countdown)
            GuideStepId.MORE_FEATURES -> fragment.getString(R.string.explore_more_features)
            else -> ""
        }
    }

    /**
     * 重置引导状态，允许再次显示
     */
    fun resetState() {
        // Clearing all three fields lets requestShow start a fresh tour from PRODUCT_TITLE.
        guideShown = false
        pendingShow = false
        currentStep = GuideStepId.READY
        // 重置为非引导状态
        onGuideStateChanged?.invoke(false)
        // 恢复窗口颜色
        fragment.context?.let {
            val primaryColor = it.resolveColor(android.R.attr.navigationBarColor)
            WindowColorHelper.setWindowColor(fragment.requireActivity().window, primaryColor)
        }
    }

    /**
     * 步骤组件，管理单个步骤的 UI 和按钮事件
     */
    class PerpGuideStep(
        private val step: GuideStepId,
        private val owner: PerpGuideController,
        layoutResId: Int,
        topMargin: Int
    ) : TooltipComponent(layoutResId, topMargin, 80) {

        /**
         * Called once per step with that step's controller; the tooltip's arrow, indicator, text
         * and button listeners are set up here.
         */
        override fun bindView(view: View?, guideController: Controller?) {
            if (view == null) return
            // Posted, so the previous step's controller is removed only after the new tooltip view
            // has been bound, avoiding a moment with no tooltip.
            view.post {
                // 替换为新的引导控制器，移除旧的
                owner.guideController?.remove()
                owner.guideController = guideController
            }
            val layoutCopyGuideBaseBinding = LayoutCopyGuideBaseBinding.bind(view)
            val padding =
                view.context.resources.getDimension(com.torrovo.ui.R.dimen.dimensions_spacing_inset_lg).toInt()
            layoutCopyGuideBaseBinding.auToolTips.setContentPadding(padding, padding, padding, padding)

            // 设置箭头位置和方向
            when (step) {
                // The arrow sits at the end edge for the settings icon, centred for the funding
                // rate, and at the start edge for every other step.
                GuideStepId.MORE_FEATURES -> {
                    layoutCopyGuideBaseBinding.auToolTips.arrowPosition =
                        AuToolTip.ArrowPosition.TOP_END
                    layoutCopyGuideBaseBinding.auToolTips.arrowDirection =
                        AuToolTip.ArrowDirection.TOP
                }
                GuideStepId.FUNDING_RATE -> {
                    layoutCopyGuideBaseBinding.auToolTips.arrowPosition =
                        AuToolTip.ArrowPosition.TOP_CENTER
                    layoutCopyGuideBaseBinding.auToolTips.arrowDirection =
                        AuToolTip.ArrowDirection.TOP
                }
                else -> {
                    layoutCopyGuideBaseBinding.auToolTips.arrowPosition =
                        AuToolTip.ArrowPosition.TOP_START
                    layoutCopyGuideBaseBinding.auToolTips.arrowDirection =
                        AuToolTip.ArrowDirection.TOP
                }
            }

            // The indicator is sized from owner.totalSteps, and step.value selects the position.
            layoutCopyGuideBaseBinding.tvStep.initIndicatorCount(owner.totalSteps)
            layoutCopyGuideBaseBinding.tvStep.changeIndicator(step.value)

            layoutCopyGuideBaseBinding.tvContent.text = owner.getStepTitle(step)
            // The last step hides Skip and relabels Next as done, so the only way out of the tour
            // is finishing it.
            layoutCopyGuideBaseBinding.tvSkip.visibility = if (step == GuideStepId.MORE_FEATURES) {
                View.GONE
            } else {
                View.VISIBLE
            }
            if (step == GuideStepId.MORE_FEATURES) {
                // 最后一步按钮文字显示为完成
                layoutCopyGuideBaseBinding.tvNext.setButtonText(owner.fragment.getString(R.string.done))
            }
            layoutCopyGuideBaseBinding.tvSkip.setOnClickListener { v ->
                val jsonOb = JSONObject()
                jsonOb.put("button_name", "Skip")
                TradeTracker.trackTutorialsClick(jsonOb)
                // The controller passed to this step is removed before the state is reset and the
                // flag is persisted.
                guideController?.remove()
                owner.markGuideSkipped()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            layoutCopyGuideBaseBinding.tvNext.setOnClickListener { v ->
                val jsonOb = JSONObject()
                jsonOb.put("button_name", "Next")
                TradeTracker.trackTutorialsClick(jsonOb)
                val next = owner.getNextStep(step)
                if (next != null) {
                    // The current tooltip is not removed here; the next step's bindView removes it
                    // once the new one is bound.
                    owner.showStep(next)
                } else {
                    // On the last step, Next removes the tooltip and persists the flag, the same
                    // way Skip does.
                    guideController?.remove()
                    owner.markGuideSkipped()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }

    companion object {
        private const val TAG = "PerpGuidePerformance"
    }
}
