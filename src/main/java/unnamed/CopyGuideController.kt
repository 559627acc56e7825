/*
 * Runs a three-step first-use guide over the copy trading fragment: signal provider entry, then
 * asset card, then the tab strip. Each resume checks the conditions. On a first eligible run it
 * saves the seen flags, lays a touch-blocking view over the window, stops running scrolls, and
 * after 500ms schedules the first step. Each step is posted to its target view and shown through
 * GuideLauncher with a CopyGuideStyle. That style calls back here for text, next actions and
 * layout fixes, and it also writes guideController, guideShowing, guideRequested and currentStep
 * directly.
 */
package unnamed

import android.graphics.Color
import android.graphics.Rect
import android.graphics.RectF
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ScrollView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.app.hubert.guide.core.a_2
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.copytrading.R
import com.quavalor.vau.copytrading.biz.home.CopyTradingFragment
import com.quavalor.vau.copytrading.databinding.LayoutCopyGuideBaseBinding
import com.quavalor.vau.copytrading.databinding.TradeFragmentCopyTradingBinding
import org.json.JSONObject

/**
 * 复制引导控制器
 */
class CopyGuideController(
    val fragment: CopyTradingFragment,
    private val onStateChanged: ((Boolean) -> Unit)?,
) : BasePresenter() {
    /**
     * Holds the handle of the overlay currently shown. CopyGuideStyle stores it after each layout,
     * and this class calls k() on it when finishing, re-showing or cancelling.
     */
    internal var guideController: a_2? = null
    private var binding: TradeFragmentCopyTradingBinding? = null
    private var interceptView: View? = null
    /**
     * Set true by blockUserInteraction and cleared by cancel, skip, finish or handleError;
     * resumeGuideStep does nothing while it is false.
     */
    internal var guideShowing: Boolean = false
    /**
     * checkGuideConditions reads this: when it is set and no guide is showing, the next resume
     * starts directly at the signal provider step. Skip, finish and cancelGuide clear it.
     */
    var guideRequested: Boolean = false
    private var onDismiss:(() -> Unit)? = null
    private val logTag = "CopyGuidePerformance_tag"
    /**
     * Records the last step scheduled; COPY_READY means none. scheduleGuideStep compares against
     * it to drop a repeated request.
     */
    internal var currentStep: CopyGuideType = CopyGuideType.COPY_READY
    /**
     * Sets the number of dots in the step indicator, one for each of the three guide steps.
     */
    internal val indicatorCount = 3
    private val guideEnabled = DeviceInfo.isGuideEnabled()
    /**
     * Cleared only when the first-run branch actually starts the guide, so that start happens at
     * most once per controller.
     */
    private var firstRun = true


    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Registered on the fragment's lifecycle. Every resume re-checks whether to show the
        // guide, and destruction invokes the dismiss listener.
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                checkGuideConditions()
            }

            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                onDismiss?.invoke()
            }
        })
    }

    fun setOnDismissListener(listener: (() -> Unit)?) {
        onDismiss = listener
    }

    fun checkGuideConditions() {
        // All four conditions must hold; if any fails, the method returns without touching any
        // state.
        if (CopyTabState.selected().value != true || !LoginManager.getInstance().isLogin() || !fragment.isAdded || fragment.view == null) {
            return
        }
        if (binding == null) {
            // Cached on the first call that passes the guards; getActionForStep and
            // resumeGuideStep return early until then.
            binding = (fragment.binding as TradeFragmentCopyTradingBinding)
        }
        // The seen flags are saved before anything is shown, so an interrupted guide is not
        // offered as a first run again. This branch returns whether or not it starts the guide.
        if (firstRun && !SpManager.isCopyGuideHasShow) {
            SpManager.saveCopyGuideHasShow()
            SpManager.saveSignalCenterEntryGuideSeen()
            if (CopyTabState.selected().value == true) {
                firstRun = false
                Logger4.logDebugWithTag(logTag, "[新手引导] 流程开始：跟单 tab 已选中且已登录，准备截断用户操作")
                // Order matters: the touch layer goes on first, then running scrolls are stopped,
                // then guide state is raised. The layer comes off after the first step is
                // scheduled about 500ms later, or through its 2s fallback.
                installInterceptView()
                stopAllScrolling()
                blockUserInteraction()
                Logger4.logDebugWithTag(logTag, "[新手引导] beforeGuide 已执行，等 500ms 后展示")

                binding?.copyUserView?.postDelayed({
                    showDelayedSignalGuide()
                }, 500)

            }
            return
        }
        // Later requests skip the touch layer and the delay and schedule the first step at once.
        if (guideRequested && !guideShowing) {
            blockUserInteraction()
            scheduleGuideStep(CopyGuideType.COPY_TYPE_SIGNAL_PROVIDER,findSignalProviderView())
        }
    }

    /**
     * [新手引导] 找 signalProviderView，未挂载时返回 null。
     */
    private fun findSignalProviderView(): View? = TradePanelProvider.getPanel()?.getSignalProviderView()

    private fun showDelayedSignalGuide() {
        // Runs after the 500ms delay. It re-checks the fragment and the tab, since either may have
        // changed in the meantime, and removes the touch layer whenever it gives up.
        if (!fragment.isAdded || fragment.view == null) {
            Logger4.logDebugWithTag(logTag, "[新手引导] 取消展示：fragment 已分离")
            removeInterceptView()
            return
        }
        if (CopyTabState.selected().value != true) {
            Logger4.logDebugWithTag(logTag, "[新手引导] 取消展示：跟单 tab 已切走 (selected=${CopyTabState.selected().value})")
            removeInterceptView()
            return
        }
        Logger4.logDebugWithTag(logTag, "[新手引导] 调用 showGuide(SIGNAL_PROVIDER)")

        scheduleGuideStep(CopyGuideType.COPY_TYPE_SIGNAL_PROVIDER,findSignalProviderView())
        // The layer is removed right after the step is posted; the overlay itself appears when the
        // target view's queue runs the post.
        removeInterceptView()
    }

    /**
     * Ignores a request for the step already held in currentStep. currentStep is updated even when
     * view is null, and in that case nothing is posted.
     */
    private fun scheduleGuideStep(type: CopyGuideType, view: View?, highlightRect: RectF? = null) {
        if (currentStep == type) return
        currentStep = type
        view?.post { displayGuideOverlay(type, highlightRect, view) }
    }

    private fun displayGuideOverlay(type: CopyGuideType, highlightRect: RectF?, view: View) {
        try {
            // The builder gets setEnabled(false) before any items are added, and each step adds at
            // most one highlighted item.
            val builder = GuideBuilder.create().setEnabled(false)

            val radius = fragment.resources.getDimension(com.torrovo.ui.R.dimen.radius_lg).toInt()

            when (type) {
                CopyGuideType.COPY_TYPE_SIGNAL_PROVIDER -> {
                    // 跟单员入口：高亮该按钮区域
                    builder.addViewItem(
                        view,
                        GuideHighlight.GuideShapeType.ROUND_RECTANGLE,
                        radius,
                        DensityUtils2.dp2px(5),
                        DensityUtils2.dp2px(5),
                        DensityUtils2.dp2px(5),
                        DensityUtils2.dp2px(5),
                        createGuideConfig(type)
                    )

                }

                // The four dp offsets go to addViewItem as given; the asset card uses unequal
                // offsets, while the signal provider uses 5dp on each side.
                CopyGuideType.COPY_TYPE_ASSET -> {
                    // 跟随资产视图：高亮资产卡片
                    builder.addViewItem(
                        view,
                        GuideHighlight.GuideShapeType.ROUND_RECTANGLE,
                        radius,
                        DensityUtils2.dp2px(-10),
                        DensityUtils2.dp2px(10),
                        DensityUtils2.dp2px(-10),
                        DensityUtils2.dp2px(-260),
                        createGuideConfig(type)
                    )

                }

                // The favorite-tab step highlights a rectangle in content-root coordinates instead
                // of a view. With no rect, the page has no highlight item but is still shown.
                CopyGuideType.COPY_TYPE_TAB_FAVORITE -> {
                    highlightRect?.let {
                        builder.addItemAt(
                            it,
                            GuideHighlight.GuideShapeType.ROUND_RECTANGLE,
                            radius,
                            createGuideConfig(type)
                        )
                    }
                }

                CopyGuideType.COPY_READY -> Unit
            }

            // The label includes the step type so each step gets its own label, and
            // alwaysShow(true) is requested.
            GuideLauncher.with(fragment).setLabel("showCopyGuide$type")
                .alwaysShow(true)
                .addGuidePage(builder)
                .show()

            Logger4.logInfoWithTagAndFlag(logTag, "showGuide: $currentStep")
        } catch (e: Exception) {
            Logger4.logDebugWithTag(logTag, "error: ${e.message}")
            // Any failure while building or showing the overlay ends the guide through
            // handleError.
            handleError(e)
        }
    }

    private fun createGuideConfig(type: CopyGuideType): GuideTip {
        // Places the favorite-tab tip above its target with Gravity.TOP; every other step places
        // it below.
        val index = when (type) {
            CopyGuideType.COPY_TYPE_TAB_FAVORITE -> Gravity.TOP
            else -> Gravity.BOTTOM
        }
        return CopyGuideStyle(
            gravity = index,
            type = type,
            controller = this,
            layoutResId = R.layout.layout_copy_guide_base,
            margin = DensityUtils2.dp2px(8)
        )
    }

    /**
     * Resolved on first use and cached from then on; it is 0 if the fragment has no context at
     * that moment.
     */
    private val paddingHorizontal: Int by lazy {
        fragment.context?.resources?.getDimension(com.torrovo.ui.R.dimen.button_container_padding_horizontal_xs)
            ?.toInt() ?: 0
    }

    fun getStepText(type: CopyGuideType): String {
        return when (type) {
            CopyGuideType.COPY_TYPE_SIGNAL_PROVIDER -> fragment.getString(com.quavalor.vau.language.R.string.here_you_can_share_and_earn_commissions)
            CopyGuideType.COPY_TYPE_ASSET -> fragment.getString(com.quavalor.vau.language.R.string.here_you_can_copy_account)
            CopyGuideType.COPY_TYPE_TAB_FAVORITE -> fragment.getString(com.quavalor.vau.language.R.string.here_you_can_check_and_copy_trades)
            CopyGuideType.COPY_READY -> ""
        }
    }

    fun getActionForStep(type: CopyGuideType): (() -> Unit)? {
        // Returns null until checkGuideConditions has cached binding; the next button then only
        // saves the seen flags.
        val binding = binding ?: return null
        return when (type) {
            // Each action schedules the following step on its target and reports a click event.
            // Signal provider leads to the asset card, asset leads to the tab strip with a
            // computed rectangle, and favorite tab calls k() on the current handle with no further
            // step.
            CopyGuideType.COPY_TYPE_SIGNAL_PROVIDER -> {
                {
                    scheduleGuideStep(CopyGuideType.COPY_TYPE_ASSET, binding.copyUserView)
                    SensorsTracker.trackWithProperties(
                        "App_Copy_FirstTimeOpen_Click",
                        JSONObject().apply {
                            put("button_name", "First Skip")
                        })
                }
            }

            CopyGuideType.COPY_TYPE_ASSET -> {
                {
                    scheduleGuideStep(
                        CopyGuideType.COPY_TYPE_TAB_FAVORITE,
                        binding.mTabLayout,
                        computeTabHighlightRect(binding)
                    )
                    SensorsTracker.trackWithProperties(
                        "App_Copy_FirstTimeOpen_Click",
                        JSONObject().apply {
                            put("button_name", "Second Skip")
                        })
                }
            }

            CopyGuideType.COPY_TYPE_TAB_FAVORITE -> {
                {
                    guideController?.k()
                    SensorsTracker.trackWithProperties(
                        "App_Copy_FirstTimeOpen_Click",
                        org.json.JSONObject().apply { put("button_name", "Finish") })
                }
            }

            CopyGuideType.COPY_READY -> null
        }
    }

    private fun blockUserInteraction() {
        // Emits CopyAssetState(true), marks the guide as showing, notifies the callback and tints
        // the navigation bar with a translucent black.
        FlowCache.tryEmit(CopyAssetState(true))
        guideShowing = true
        onStateChanged?.invoke(true)
        WindowColorHelper.setNavigationBarColor(fragment.requireActivity().window, 0x99000000.toInt())
    }

    private fun removeInterceptView() {
        // Does nothing when no layer is installed, so the 2s fallback and the normal path can both
        // call it.
        val view = interceptView
        if (view == null) {
            Logger4.logDebugWithTag(logTag, "[新手引导] 移除拦截层：当前无拦截层，跳过")
            return
        }
        (view.parent as? ViewGroup)?.removeView(view)
        interceptView = null
        Logger4.logDebugWithTag(logTag, "[新手引导] 已移除触摸拦截层")
    }

    private fun stopAllScrolling() {
        val decor = fragment.activity?.window?.decorView as? ViewGroup
            ?: run {
                Logger4.logErrorWithTagAndFlag(logTag, "[新手引导] 停止滚动失败：拿不到 decorView")
                return
            }
        var rv = 0
        var vp2 = 0
        var nsv = 0
        var sv = 0
        // Visits every view under the decor. RecyclerView and ViewPager2 are touched only when not
        // idle; on ViewPager2, a fake drag started and ended at once interrupts the current
        // scroll. NestedScrollView is flung at velocity 0 when it is scrolled or can scroll, and
        // every ScrollView is flung at 0 whatever its state.
        forEachView(decor) { v ->
            when (v) {
                is RecyclerView -> if (v.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                    Logger4.logDebugWithTag(logTag, "[新手引导] 停 RecyclerView state=${v.scrollState}")
                    v.stopScroll(); rv++
                }

                is ViewPager2 -> if (v.scrollState != ViewPager2.SCROLL_STATE_IDLE) {
                    Logger4.logDebugWithTag(logTag, "[新手引导] 停 ViewPager2 state=${v.scrollState} item=${v.currentItem}")
                    v.beginFakeDrag(); v.endFakeDrag(); vp2++
                }

                is NestedScrollView -> if (v.scrollY != 0 || v.canScrollVertically(-1) || v.canScrollVertically(1)) {
                    Logger4.logDebugWithTag(logTag, "[新手引导] 停 NestedScrollView scrollY=${v.scrollY}")
                    v.stopNestedScroll(); v.fling(0); nsv++
                }

                is ScrollView -> {
                    Logger4.logDebugWithTag(logTag, "[新手引导] 停 ScrollView scrollY=${v.scrollY}")
                    v.fling(0); sv++
                }
            }
        }
        Logger4.logDebugWithTag(logTag, "[新手引导] 停止滚动汇总：rv=$rv vp2=$vp2 nsv=$nsv sv=$sv")
    }

    private fun installInterceptView() {
        if (interceptView != null) {
            Logger4.logDebugWithTag(logTag, "[新手引导] 拦截层已存在，跳过装载")
            return
        }
        val decor = fragment.activity?.window?.decorView as? ViewGroup
            ?: run {
                Logger4.logErrorWithTagAndFlag(logTag, "[新手引导] 装拦截层失败：拿不到 decorView")
                return
            }
        // A transparent, clickable, full-window view is added last to the decor, so it sits above
        // the content. Its touch listener returns true for every event, so no view beneath it
        // receives touches; only ACTION_DOWN is logged.
        val view = View(decor.context).apply {
            setBackgroundColor(Color.TRANSPARENT)
            isClickable = true
            isFocusable = true
            isEnabled = true
            isLongClickable = true
            setOnTouchListener { v, e ->
                if (e.actionMasked == MotionEvent.ACTION_DOWN) {
                    Logger4.logDebugWithTag(logTag, "[新手引导] 拦截层吃掉触摸 (action=${e.actionMasked})")
                }
                true
            }
        }
        decor.addView(view, FrameLayout.LayoutParams(-1, -1))
        interceptView = view
        Logger4.logDebugWithTag(
            logTag,
            "[新手引导] 已装上触摸拦截层 (decorChildCount=${decor.childCount})"
        )
        // The identity check keeps an old timer from removing a layer that was installed later.
        decor.postDelayed({
            // [安全兜底] 正常流程会移除拦截层；如果 2s 后仍存在，强制移除恢复用户操作
            if (interceptView === view) {
                Logger4.logErrorWithTagAndFlag(
                    logTag,
                    "[新手引导] 兜底触发：2s 内未被正常移除，强制清理拦截层"
                )
                removeInterceptView()
            }
        }, 2000)
    }

    /**
     * Walks the tree depth-first and recursively, passing each view to action before its children,
     * starting with root.
     */
    private fun forEachView(root: View, action: (View) -> Unit) {
        action(root)
        (root as? ViewGroup)?.let { g ->
            for (i in 0 until g.childCount) forEachView(g.getChildAt(i), action)
        }
    }

    /**
     * Unions the bounds of the first and last tab children relative to android.R.id.content and
     * grows them by paddingHorizontal on every side. It then clamps only left and right to the tab
     * layout. Example: children spanning 40..400 with padding 12 and a tab layout at 0..360 give
     * 28..360. With zero children the result is an empty rect.
     */
    private fun computeTabHighlightRect(binding: TradeFragmentCopyTradingBinding): RectF {
        val rect = Rect()
        try {
            val tabLayout = binding.mTabLayout
            val count = tabLayout.childCount
            if (count == 0) return RectF(rect)
            val first = ViewGroupHelper.getChild(tabLayout, 0)
            val last = ViewGroupHelper.getChild(tabLayout, count - 1)
            val root = fragment.requireActivity().findViewById<View>(android.R.id.content)
            val f = ViewRectUtils2.getRelativeRect(root, first)
            val l = ViewRectUtils2.getRelativeRect(root, last)
            val left = Math.min(f.left, l.left)
            val right = Math.max(f.right, l.right)
            val top = Math.min(f.top, l.top)
            val bottom = Math.max(f.bottom, l.bottom)
            rect.set(
                left - paddingHorizontal,
                top - paddingHorizontal,
                right + paddingHorizontal,
                bottom + paddingHorizontal
            )
            ViewRectUtils2.getRelativeRect(root, tabLayout).let {
                rect.left = Math.max(rect.left, it.left)
                rect.right = Math.min(rect.right, it.right)
            }
        } catch (e: Exception) {
            handleError(e)
        }
        return RectF(rect)
    }

    fun resumeGuideStep() {
        if (!guideShowing) return

        val binding = this.binding ?: return

        var targetView: View? = null
        var highlightRect: RectF? = null
        // COPY_READY falls into the else branch and targets the tab layout.
        when (currentStep) {
            CopyGuideType.COPY_TYPE_ASSET -> targetView = binding.copyUserView
            CopyGuideType.COPY_TYPE_TAB_FAVORITE -> {
                highlightRect = computeTabHighlightRect(binding)
                targetView = this.binding?.copyUserView
            }
            CopyGuideType.COPY_TYPE_SIGNAL_PROVIDER -> targetView = findSignalProviderView()
            else -> targetView = binding.mTabLayout
        }


        // currentStep is reset to COPY_READY before rescheduling, so scheduleGuideStep's repeat
        // check does not drop the same step; k() is called on the current handle first.
        val step = currentStep
        currentStep = CopyGuideType.COPY_READY
        guideController?.k()

        scheduleGuideStep(step, targetView, highlightRect)

    }

    fun cancelGuide() {
        // Clears all guide state and restores the navigation bar colour from the theme's
        // navigationBarColor attribute, which is skipped when the fragment has no context. Unlike
        // the skip handler, it neither saves the seen flags nor emits CopyAssetState.
        guideController?.k()
        removeInterceptView()
        guideShowing = false
        guideRequested = false
        currentStep = CopyGuideType.COPY_READY
        fragment.context?.let {
            WindowColorHelper.setNavigationBarColor(
                fragment.requireActivity().window,
                ColorResolver.getColorFromAttr(it, android.R.attr.navigationBarColor)
            )
        }

    }

    internal fun resetGuideState() {
        // Saves both seen flags and reports false through onStateChanged; guideShowing and
        // currentStep are left for the caller to clear.
        SpManager.saveCopyGuideHasShow()
        SpManager.saveSignalCenterEntryGuideSeen()
        onStateChanged?.invoke(false)
    }

    private fun handleError(e: Exception) {
        // Called by displayGuideOverlay and computeTabHighlightRect. It ends the guide, removes
        // any touch layer and returns to COPY_READY, but leaves guideRequested unchanged.
        Logger4.logThrowable(e)
        resetGuideState()
        removeInterceptView()
        guideShowing = false
        currentStep = CopyGuideType.COPY_READY
    }


    /**
     * 监听引导卡片的布局变化，标记 tvNext 是否超出卡片宽度。
     */
    internal fun bindCardLayout(binding: LayoutCopyGuideBaseBinding) {
        val clCard = binding.clCard

        // Each call adds another listener to clCard; none is removed here.
        clCard.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            updateButtonTagOnLayout(binding)
        }
    }

    private fun updateButtonTagOnLayout(binding: LayoutCopyGuideBaseBinding) {
        val clCard = binding.clCard
        val tvNext = binding.tvNext

        // tvNext's left and right are compared with clCard's width; the tag is true when the
        // button overruns either edge. Nothing is written until clCard has a width.
        val containerWidth = clCard.width
        if (containerWidth <= 0) return

        val isInsufficient = tvNext.right > containerWidth || tvNext.left < 0
        tvNext.setTag(R.id.tag_width_insufficient, isInsufficient)
    }

    internal fun attachPreDrawListener(binding: LayoutCopyGuideBaseBinding) {
        val clCard = binding.clCard
        val stepView = binding.tvStep
        val skipButton = binding.tvSkip
        val nextButton = binding.tvNext

        // ButtonWidthAdjuster removes itself on its first pre-draw, so each call adjusts the row
        // once.
        clCard.viewTreeObserver.addOnPreDrawListener(
            ButtonWidthAdjuster(clCard, stepView, skipButton, nextButton, binding)
        )
    }

}
