/*
 * Hosts a bottom panel made of a tappable title header and a mini K-line chart whose height
 * animates between 0 (collapsed, header shown) and a fixed expanded height (header hidden).
 * Tapping the header or the chart's own collapse control calls toggleExpandCollapse, expand or
 * collapse, which set the expanded flag and the header visibility, then hand the chart to
 * animateChartHeight. The animating flag blocks new animated requests until finishTransition
 * clears it, and system-bar insets that arrive meanwhile are parked in pendingBottomInset and
 * applied afterwards. The panel content is clipped to an outline with rounded top corners only,
 * and dispatchDraw strokes a matching top border over it.
 */
package com.quavalor.vau.trade.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams

import com.quavalor.vau.common.insetter.Insetter
import com.quavalor.vau.trade.databinding.TradeLayoutMiniKBottomPanelBinding
import com.torrovo.ui.R

import unnamed.ColorResolver
import unnamed.DensityUtils2
import unnamed.TradeAnalytics
import unnamed.ViewRectUtils
import unnamed.ViewUtils

/**
 * K线底部面板容器（标题栏 + 可折叠的 K 线图）。
 */
class MiniKBottomPanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this view as the root adds the layout into this FrameLayout on first access,
     * so any member that touches binding causes the inflation.
     */
    private val binding by lazy {
        TradeLayoutMiniKBottomPanelBinding.inflate(LayoutInflater.from(context), this)
    }
    val miniKChartView: MiniKChartView
        get() = binding.miniKlineView

    /**
     * Target chart height while expanded: 230 dp converted to pixels once.
     */
    private val expandedChartHeight by lazy { DensityUtils2.dp2px(230) }

    /**
     * True from the moment expand commits until collapse commits, so it already shows the target
     * state while an animation is still running.
     */
    private var expanded = false

    /**
     * Guards the setup in onAttachedToWindow so it runs at most once per instance.
     */
    private var attached = false
    private var heightAnimator: ValueAnimator? = null
    /**
     * Spacer height last computed by applyBottomInset and applied each time setChromeVisible runs.
     */
    private var bottomSpacerHeight = 0
    /**
     * Inset received while animating; finishTransition applies it, and detaching drops it.
     */
    private var pendingBottomInset: Int? = null
    /**
     * Set while a height animation runs and cleared by finishTransition or a cancel with
     * resetAnimating; user toggles are ignored while it is set.
     */
    private var animating = false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (attached) return
        attached = true
        clipChildren = false
        clipToPadding = false
        binding.viewBottomSpacer.visibility = VISIBLE
        miniKChartView.applyBottomPanelChrome(showExpandHeader = true)
        // The panel starts collapsed, with the chart at height 0.
        miniKChartView.updateLayoutParams { height = 0 }
        setupOutline()
        val listener = View.OnLayoutChangeListener { v, l, t, r, b, ol, ot, orr, ob ->
            val w = r - l
            val oldW = orr - ol
            // A width change makes the cached border path stale, so resetting lastWidth forces
            // updateOutlinePath to rebuild it on the next draw.
            if (w != oldW) {
                lastWidth = -1f
                invalidate()
            }
            // Any size change must refresh the clip outline, because getOutline reads the current
            // width and height.
            if (w != oldW || (b - t) != (ob - ot)) {
                v.invalidateOutline()
            }
        }
        layoutChangeListener = listener
        binding.llPanelContent.addOnLayoutChangeListener(listener)
        // Posted so the header's rectangle is read after layout, when it has real bounds.
        binding.flHeader.post(HeaderTouchDelegate(binding.flHeader, 10))
        ViewUtils.setDebouncedClickListener(binding.flHeader) { toggleExpandCollapse() }
        miniKChartView.setOnBottomCollapseClick {
            if (animating) return@setOnBottomCollapseClick
            collapse(needAnimation = true)
            reportExpandState()
        }
        // The callback passes the bottom system-bar inset to applyBottomInset, which recomputes
        // the spacer under the panel.
        Insetter.a().c { _, windowInsets, _ ->
            applyBottomInset(windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom)
        }.a(this)
    }

    override fun onDetachedFromWindow() {
        // Cancelling with resetAnimating clears the flag, so a later attach does not find the
        // panel stuck mid-transition.
        cancelChartHeightAnimation(resetAnimating = true)
        pendingBottomInset = null
        layoutChangeListener?.let { binding.llPanelContent.removeOnLayoutChangeListener(it) }
        layoutChangeListener = null
        super.onDetachedFromWindow()
    }

    fun setChartTitle(title: CharSequence?) {
        binding.tvChartTitle.text = title
    }

    /**
     * Reports to analytics only when a transition was actually started, because the early return
     * skips reportExpandState.
     */
    fun toggleExpandCollapse() {
        if (animating) return
        if (expanded) {
            collapse(needAnimation = true)
        } else {
            expand(needAnimation = true)
        }
        reportExpandState()
    }

    fun collapse(needAnimation: Boolean = false) {
        // While animating, an animated request is dropped, but an instant request cancels the
        // running animation and takes over.
        if (animating) {
            if (needAnimation) return
            cancelChartHeightAnimation(resetAnimating = true)
        }
        val chart = miniKChartView
        // Already collapsed with a zero-height chart: only the chrome is refreshed.
        if (!expanded && chart.height == 0) {
            setChromeVisible(true)
            return
        }
        setClipEnabled(chart)
        expanded = false
        if (!needAnimation) {
            cancelChartHeightAnimation()
            chart.updateLayoutParams { height = 0 }
            chart.markCollapsedForBottomPanel()
            setChromeVisible(true)
            return
        }
        animating = true
        // A chart that has not been laid out yet reports height 0, so the expanded height is
        // assumed instead.
        val fromH = chart.height.takeIf { it > 0 } ?: expandedChartHeight
        setChromeVisible(true)
        // 折叠时先显示标题，图表从扣除标题高度后的高度收缩到 0
        val targetH = (fromH - getCollapsedHeaderHeight()).coerceAtLeast(0)
        chart.updateLayoutParams { height = targetH }
        animateChartHeight(chart, 0) {
            chart.markCollapsedForBottomPanel()
            setChromeVisible(true)
        }
    }

    fun expand(needAnimation: Boolean = true) {
        // Unlike collapse, this has no refresh-only path: an already expanded panel returns at
        // once.
        if (expanded) return
        if (animating) {
            if (needAnimation) return
            cancelChartHeightAnimation(resetAnimating = true)
        }
        val chart = miniKChartView
        setClipEnabled(chart)
        val collapsedHeaderH = getCollapsedHeaderHeight()
        chart.ensureExpandedForBottomPanel()
        expanded = true
        setChromeVisible(false)
        if (!needAnimation) {
            cancelChartHeightAnimation()
            chart.updateLayoutParams { height = expandedChartHeight }
            return
        }
        animating = true
        // Starting from the header height lets the chart take over the space of the header it
        // hides, and then grow to expandedChartHeight.
        chart.updateLayoutParams { height = collapsedHeaderH }
        animateChartHeight(chart, expandedChartHeight)
    }

    fun isExpanded(): Boolean = expanded

    /**
     * Measured height of the collapsed header, used as the chart's start or offset height during
     * transitions.
     */
    fun getCollapsedHeaderHeight(): Int {
        // If the header has been laid out, its real height wins.
        binding.flHeader.height.takeIf { it > 0 }?.let { return it }

        val titleView = binding.tvChartTitle

        val collapsedContentBasePadding = resources.getDimensionPixelSize(com.torrovo.ui.R.dimen.dimensions_spacing_inset_md)
        val contentWidth = binding.llPanelContent.width
        // Before the content has a width, the title cannot be measured, so the estimate is
        // dimen_16 plus the base padding above and below.
        if (contentWidth <= 0) {
            return resources.getDimensionPixelSize(com.quavalor.vau.trade.R.dimen.dimen_16) +
                collapsedContentBasePadding + collapsedContentBasePadding
        }

        // Width left for the title after its own start and end margins and the arrow's width and
        // end margin; a negative result is clamped to 0 below.
        val availableTitleWidth =
            contentWidth -
                ((titleView.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0) -
                ((titleView.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0) -
                binding.ivExpandArrow.layoutParams.width.coerceAtLeast(0) -
                ((binding.ivExpandArrow.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0)
        // AT_MOST lets the title wrap within that width, and an UNSPECIFIED height lets it report
        // the height its lines need.
        titleView.measure(
            MeasureSpec.makeMeasureSpec(availableTitleWidth.coerceAtLeast(0), MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
        )

        // The chart's top margin is used as the header's top offset when positive; otherwise the
        // base padding is used.
        val headerTopOffset =
            ((miniKChartView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0).takeIf { it > 0 }
                ?: collapsedContentBasePadding
        val titlePaddingBottom = (titleView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
        return headerTopOffset + titleView.measuredHeight + titlePaddingBottom
    }

    /**
     * Animates layoutParams.height from the view's current laid-out height to targetH. onDone runs
     * only on normal completion or when no animation is needed, and finishTransition runs in every
     * case.
     */
    private fun animateChartHeight(view: View, targetH: Int, onDone: (() -> Unit)? = null) {
        // Passes false because a new animation follows at once, so the animating flag set by the
        // caller must survive.
        cancelChartHeightAnimation(resetAnimating = false)
        val fromH = view.height
        // With equal heights no animator is created, so the completion work runs synchronously.
        if (fromH == targetH) {
            onDone?.invoke()
            finishTransition()
            return
        }
        ValueAnimator.ofInt(fromH, targetH).apply {
            heightAnimator = this
            duration = CHART_HEIGHT_ANIM_DURATION_MS
            interpolator = HEIGHT_ANIM_INTERPOLATOR
            addUpdateListener { animation ->
                val newH = animation.animatedValue as? Int ?: return@addUpdateListener
                view.layoutParams?.apply {
                    // Skips reassigning layoutParams when the value is unchanged, which avoids a
                    // redundant layout request.
                    if (height != newH) {
                        height = newH
                        view.layoutParams = this
                    }
                }
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator) {
                    // The identity check ignores callbacks from an animator that is no longer the
                    // current one.
                    if (heightAnimator !== animation) return
                    heightAnimator = null
                    finishTransition()
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (heightAnimator !== animation) return
                    heightAnimator = null
                    onDone?.invoke()
                    finishTransition()
                }
            })
            start()
        }
    }

    /**
     * Ends a transition and replays any inset deferred while it ran.
     */
    private fun finishTransition() {
        animating = false
        pendingBottomInset?.let { bottomInset ->
            pendingBottomInset = null
            applyBottomInset(bottomInset)
        }
    }

    private fun applyBottomInset(bottomInset: Int) {
        // Example: if the nav height is 150.5 px, the spacing is 36 px and the inset is 63, the
        // spacer becomes 249 px, because toInt truncates.
        bottomSpacerHeight = (resources.getDimension(com.quavalor.vau.common.R.dimen.main_bottom_nav_height) +
            resources.getDimension(com.quavalor.vau.common.R.dimen.main_bottom_nav_spacing) +
            bottomInset).toInt()
        // The spacer height is already stored, but applying the chrome now would fight the running
        // animation, so only the inset is remembered.
        if (animating) {
            pendingBottomInset = bottomInset
            return
        }
        pendingBottomInset = null
        // Chrome is shown when collapsed and hidden when expanded.
        setChromeVisible(!expanded)
    }

    private val topCornerRadius by lazy { resources.getDimension(R.dimen.shape_radius_xl) }
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        // A 0.5 dp hairline converted to pixels.
        strokeWidth = 0.5f * resources.displayMetrics.density
        color = ColorResolver.getColorByAttr(context, R.attr.borderPrimary)
    }
    private var layoutChangeListener: View.OnLayoutChangeListener? = null
    private var lastWidth = -1f
    private val outlinePath = Path()
    private val arcRect = RectF()

    /**
     * Besides the header visibility, it applies bottomSpacerHeight to the spacer and forces this
     * view's bottom margin to 0, so each call also re-applies the inset layout.
     */
    private fun setChromeVisible(visible: Boolean) {
        binding.tvChartTitle.visibility = if (visible) VISIBLE else GONE
        binding.ivExpandArrow.visibility = if (visible) VISIBLE else GONE
        binding.flHeader.visibility = if (visible) VISIBLE else GONE
        miniKChartView.applyBottomPanelChrome(showExpandHeader = true)
        binding.viewBottomSpacer.updateLayoutParams<ConstraintLayout.LayoutParams> {
            height = bottomSpacerHeight
        }
        updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = 0
        }
    }

    /**
     * Listeners are removed before cancel so the cancelled animator does not call
     * finishTransition; resetAnimating decides whether the flag is cleared here instead.
     */
    private fun cancelChartHeightAnimation(resetAnimating: Boolean = true) {
        heightAnimator?.let { animator ->
            heightAnimator = null
            animator.apply {
                removeAllUpdateListeners()
                removeAllListeners()
                cancel()
            }
            if (resetAnimating) animating = false
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // The attribute is resolved again because its colour may differ under the new
        // configuration, and lastWidth is reset so the path is rebuilt.
        strokePaint.color = ColorResolver.getColorByAttr(context, R.attr.borderPrimary)
        lastWidth = -1f
        invalidate()
    }

    /**
     * The border is drawn after the children so it sits on top of the clipped content.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val panel = binding.llPanelContent
        if (panel.width <= 0 || panel.height <= 0) return
        updateOutlinePath(panel.width.toFloat())
        val save = canvas.save()
        // The path uses the panel's own coordinates, so the canvas is shifted to the panel's
        // position within this view.
        canvas.translate(panel.left.toFloat(), panel.top.toFloat())
        canvas.drawPath(outlinePath, strokePaint)
        canvas.restoreToCount(save)
    }

    private fun setupOutline() {
        val panel = binding.llPanelContent
        panel.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                if (view.width <= 0 || view.height <= 0) return
                // Extending the rectangle below the view by the radius pushes the bottom corners
                // out of bounds, so only the top corners clip as rounded.
                outline.setRoundRect(
                    0,
                    0,
                    view.width,
                    view.height + topCornerRadius.toInt(),
                    topCornerRadius,
                )
            }
        }
        panel.clipToOutline = true
    }

    /**
     * Builds an open path: the left arc, the top edge and the right arc, inset by half the stroke
     * width so the stroke is not cut at the edges. The path is cached per width.
     */
    private fun updateOutlinePath(widthF: Float) {
        if (widthF <= 0f) {
            outlinePath.reset()
            lastWidth = -1f
            return
        }
        if (lastWidth == widthF) return
        lastWidth = widthF
        outlinePath.reset()
        val halfStroke = strokePaint.strokeWidth / 2f
        // Example: with a width of 20 and halfStroke 0.75, the radius is capped at 9.25 so the two
        // arcs meet without overlapping.
        val radius = topCornerRadius.coerceAtMost((widthF / 2f) - halfStroke)
        // When the width leaves no room for a corner, only a straight top line is drawn.
        if (radius <= 0f) {
            outlinePath.moveTo(halfStroke, halfStroke)
            outlinePath.lineTo(widthF - halfStroke, halfStroke)
            return
        }
        arcRect.set(
            halfStroke,
            halfStroke,
            halfStroke + radius * 2f,
            halfStroke + radius * 2f,
        )
        outlinePath.moveTo(halfStroke, halfStroke + radius)
        // Goes from the left edge (180°) up to the top (270°), drawing the top-left corner.
        outlinePath.arcTo(arcRect, 180f, 90f, false)
        outlinePath.lineTo(widthF - halfStroke - radius, halfStroke)
        arcRect.set(
            widthF - halfStroke - radius * 2f,
            halfStroke,
            widthF - halfStroke,
            halfStroke + radius * 2f,
        )
        // Goes from the top (270°) to the right edge (360°), drawing the top-right corner.
        outlinePath.arcTo(arcRect, 270f, 90f, false)
    }

    private fun setClipEnabled(v: ViewGroup) {
        v.clipChildren = true
        v.clipToPadding = true
    }

    private fun reportExpandState() {
        TradeAnalytics.trackKlineChartStateClick(
            klinePanelShow = true,
            isExpand = expanded,
            selectInterval = miniKChartView.currentInterval(),
            selectSymbol = miniKChartView.currentSymbol(),
        )
    }

    /**
     * Enlarges the header's touch area by insetDp on every side and installs it on the parent,
     * replacing any touch delegate the parent already had.
     */
    class HeaderTouchDelegate(private val view: View, private val insetDp: Int) : Runnable {
        override fun run() {
            val rect = Rect()
            ViewRectUtils.getChildRectInParent(view.parent as ViewGroup, view, rect)
            // Negative insets grow the rectangle outward.
            rect.inset(DensityUtils2.dp2px(-insetDp), DensityUtils2.dp2px(-insetDp))
            val delegate = TouchDelegate(rect, view)
            (view.parent as ViewGroup).touchDelegate = delegate
        }
    }

    companion object {
        private const val CHART_HEIGHT_ANIM_DURATION_MS = 300L
        private val HEIGHT_ANIM_INTERPOLATOR = DecelerateInterpolator()
    }
}
