/*
 * Draws a two-segment pill switch whose thumb slides between an Open side on the left and a Close
 * side on the right, driven by one progress value from 0 (Open) to 1 (Close). Drawing, dragging
 * and animation all read and write progress, while openSelected changes only when animateTo's
 * completion callback commits a settle or a programmatic change. A touch either drags the thumb
 * and settles it by fling speed or position, or taps a half to select it. Colors and sizes come
 * from theme attributes, optionally overridden by XML attributes, and listeners fire only once the
 * view has been attached.
 */
package com.quavalor.vau.perp.widget.orderpanel

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.res.ResourcesCompat
import com.quavalor.vau.trade.R
import kotlin.math.abs
import kotlin.math.max
import unnamed.ColorBlender
import unnamed.ColorResolver

@StabilityInferred(parameters = 0)
class PerpSegmentedOpenCloseSwitchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Called only when the committed side actually differs from the side held when the change
     * began.
     */
    fun interface OnCheckedChangeListener {
        /**
         * @param fromUser true when the selection changed due to swipe/tap, false if changed via [setOpenSelected].
         */
        fun onCheckedChanged(view: PerpSegmentedOpenCloseSwitchView, open: Boolean, fromUser: Boolean)
    }

    /* ----------------- Paints & geometry ----------------- */
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    /**
     * Centered alignment lets onDraw pass each label's center x straight to drawText.
     */
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        textAlign = Paint.Align.CENTER
    }

    private val trackRect = RectF()
    private val thumbRect = RectF()

    /* ----------------- Attributes / state ----------------- */
    /** true => Open selected (text "Open" on thumb), false => Close */
    private var openSelected: Boolean = true
    /**
     * Reflects the committed side, not where the thumb sits mid-drag or mid-animation.
     */
    val isOpenSelected: Boolean
        get() = openSelected

    // Labels
    private var openLabel = ""
    private var closeLabel = ""

    // Style attrs
    private var trackColor: Int = 0
    private var thumbOpenColor: Int = 0
    private var thumbCloseColor: Int = 0
    private var textOnThumbColor: Int = 0
    private var textInactiveColor: Int = 0
    private var animDurationMs = 0
    private var thumbPadding = 0f
    private var labelTextSize = 0f
    private var minHeight = 0
    private var minWidth = 0

    // Animation state
    private var progress = 0f // 0 = Open, 1 = Close
    /**
     * animateTo cancels this before starting another animator, so at most one drives progress at a
     * time.
     */
    private var runningAnimator: ValueAnimator? = null

    // Touch / drag state
    private var velocityTracker: VelocityTracker? = null
    /**
     * True only when ACTION_DOWN landed on the thumb (within the slop); otherwise release is
     * handled as a tap.
     */
    private var dragging = false
    private var dragOffset = 0f // offset between finger and thumb left when drag starts

    private var listener: OnCheckedChangeListener? = null
    /**
     * Set one message-queue turn after attachment, so selection changes made before then update
     * the view without calling the listener.
     */
    private var attached = false

    init {
        context.resources.displayMetrics.also { metrics ->
            val defaultPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, metrics)
            val defaultTextSp = context.resources.getDimension(com.torrovo.ui.R.dimen.font_size_sm)
            // Fallback size of 37dp by 120dp used when measuring; height can be overridden by
            // switch_min_height, while width keeps the 120dp value.
            val fallbackHeightPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 37f, context.resources.displayMetrics).toInt()
            val fallbackWidthPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120f, context.resources.displayMetrics).toInt()

            // Defaults
            trackColor = ColorResolver.resolveAttrColor(context, com.torrovo.ui.R.attr.bgSecondary)
            thumbOpenColor = ColorResolver.resolveAttrColor(context, com.torrovo.ui.R.attr.updownUpBorderPrimary)
            thumbCloseColor = ColorResolver.resolveAttrColor(context, com.torrovo.ui.R.attr.updownDownBorderPrimary)
            textOnThumbColor = ColorResolver.resolveAttrColor(context, com.torrovo.ui.R.attr.baseWhite)
            textInactiveColor = ColorResolver.resolveAttrColor(context, com.torrovo.ui.R.attr.contentSecondary)
            animDurationMs = 220
            thumbPadding = defaultPadding
            labelTextSize = defaultTextSp
            minHeight = fallbackHeightPx
            minWidth = fallbackWidthPx

            // Read attributes if any
            attrs?.let {
                // Each default above is passed as the fallback, so any attribute absent from XML
                // keeps its theme value.
                val a = context.obtainStyledAttributes(
                    it,
                    R.styleable.PerpSegmentedOpenCloseSwitchView,
                    defStyleAttr,
                    0
                )
                try {
                    trackColor =
                        a.getColor(R.styleable.PerpSegmentedOpenCloseSwitchView_switch_track_color, trackColor)
                    thumbOpenColor =
                        a.getColor(
                            R.styleable.PerpSegmentedOpenCloseSwitchView_switch_thumb_open_color,
                            thumbOpenColor
                        )
                    thumbCloseColor =
                        a.getColor(
                            R.styleable.PerpSegmentedOpenCloseSwitchView_switch_thumb_close_color,
                            thumbCloseColor
                        )
                    textOnThumbColor =
                        a.getColor(
                            R.styleable.PerpSegmentedOpenCloseSwitchView_switch_text_on_thumb_color,
                            textOnThumbColor
                        )
                    textInactiveColor =
                        a.getColor(
                            R.styleable.PerpSegmentedOpenCloseSwitchView_switch_text_inactive_color,
                            textInactiveColor
                        )
                    animDurationMs =
                        a.getInt(R.styleable.PerpSegmentedOpenCloseSwitchView_switch_anim_duration, animDurationMs)
                    val initialOpen =
                        a.getBoolean(R.styleable.PerpSegmentedOpenCloseSwitchView_switch_initial_open, true)
                    thumbPadding = a.getDimension(
                        R.styleable.PerpSegmentedOpenCloseSwitchView_switch_thumb_padding,
                        thumbPadding
                    )
                    labelTextSize = a.getDimension(
                        R.styleable.PerpSegmentedOpenCloseSwitchView_switch_label_text_size,
                        labelTextSize
                    )
                    minHeight = a.getDimensionPixelSize(
                        R.styleable.PerpSegmentedOpenCloseSwitchView_switch_min_height,
                        minHeight
                    )

                    // progress is synced with the initial side so the first draw shows the thumb
                    // there without animating.
                    openSelected = initialOpen
                    progress = if (openSelected) 0f else 1f
                } finally {
                    // Recycled in finally so the TypedArray is returned even if a read throws.
                    a.recycle()
                }
            }

            textPaint.textSize = labelTextSize
            // If the font can't be loaded the paint keeps its default typeface.
            ResourcesCompat.getFont(context, com.torrovo.ui.R.font.intertight_medium)?.let(textPaint::setTypeface)
            loadLabels()
        }
    }

    private fun loadLabels() {
        openLabel = context.getString(com.quavalor.vau.language.R.string.open_perp)
        closeLabel = context.getString(com.quavalor.vau.language.R.string.close_perp)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        post { attached = true }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops any running animation and frees a tracker left from an unfinished gesture.
        runningAnimator?.cancel()
        runningAnimator = null
        velocityTracker?.recycle()
        velocityTracker = null
    }

    /* ----------------- Public API ----------------- */
    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        this.listener = listener
    }

    /**
     * @param open Desired state (true => Open selected)
     * @param animate Animate the transition
     * @param notifyListener Whether to trigger listener if state actually changes
     */
    fun setOpenSelected(open: Boolean, animate: Boolean = true, notifyListener: Boolean = true) {
        // Returns early only when the thumb is already at the target and the committed side
        // matches; if only one matches, the change still runs to bring them back in line.
        val target = if (open) 0f else 1f
        if (abs(progress - target) < 0.001f && openSelected == open) return
        // Captured before animating so the callback compares against the side held when the call
        // was made.
        val oldOpen = openSelected
        animateTo(target, animate) {
            progress = target
            openSelected = open
            invalidate()
            // fromUser is false here to mark the change as programmatic.
            if (notifyListener && attached && oldOpen != open) {
                listener?.onCheckedChanged(this, open, fromUser = false)
            }
        }
    }

    /* ----------------- Measure ----------------- */
    override fun getSuggestedMinimumHeight(): Int = minHeight

    override fun getSuggestedMinimumWidth(): Int = minWidth

    /**
     * EXACTLY and AT_MOST both take the full offered width, so a wrap_content switch stretches.
     * Height uses resolveSize: with minHeight 111px, AT_MOST 200 gives 111 and EXACTLY 200 gives
     * 200.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val wMode = MeasureSpec.getMode(widthMeasureSpec)
        val wSize = MeasureSpec.getSize(widthMeasureSpec)
        val w = when (wMode) {
            MeasureSpec.EXACTLY -> wSize
            MeasureSpec.AT_MOST -> wSize // fill available width
            else -> max(minWidth, wSize)
        }
        val h = resolveSize(minHeight, heightMeasureSpec)
        setMeasuredDimension(w, h)
    }

    /* ----------------- Draw ----------------- */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        updateTrackRect()

        // Track
        trackPaint.color = trackColor
        // Half the height gives fully rounded, pill-shaped ends.
        val r = cornerRadius(trackRect)
        canvas.drawRoundRect(trackRect, r, r, trackPaint)

        // Thumb rect
        val tW = thumbWidth()
        // Thumb position follows progress, not openSelected, so drags and animations show
        // directly.
        val left = thumbLeftFor(progress)
        thumbRect.set(left, innerTop(), left + tW, innerBottom())

        // progress is passed as the blend weight, so the thumb color tracks the thumb's position
        // rather than the committed side.
        val thumbColor = ColorBlender.blend(thumbOpenColor, thumbCloseColor, progress)
        thumbPaint.color = thumbColor

        val thumbR = cornerRadius(thumbRect)
        canvas.drawRoundRect(thumbRect, thumbR, thumbR, thumbPaint)

        // Text anchors
        val openCenterX = trackRect.left + trackRect.width() * 0.25f
        val closeCenterX = trackRect.left + trackRect.width() * 0.75f
        // Shifts the baseline by half of ascent plus descent (ascent is negative) to center glyphs
        // vertically; ascent -30 and descent 8 on a 100px track give 50 + 11 = 61.
        val textY = trackRect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2f

        // Color text differently depending on which side thumb is nearest
        textPaint.color = ColorBlender.blend(textOnThumbColor, textInactiveColor, progress)
        canvas.drawText(openLabel, openCenterX, textY, textPaint)
        val t2 = 1f - progress
        textPaint.color = ColorBlender.blend(textOnThumbColor, textInactiveColor, t2)
        canvas.drawText(closeLabel, closeCenterX, textY, textPaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateTrackRect()
    }

    /* ----------------- Touch handling ----------------- */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A disabled switch consumes nothing, leaving the touch to the parent.
        if (!isEnabled) return false

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                velocityTracker = VelocityTracker.obtain()
                velocityTracker?.addMovement(event)

                val leftNow = thumbLeftFor(progress)
                val width = thumbWidth()
                // 10dp of slop, for example 30px at density 3.
                val touchSlop = resources.displayMetrics.density * 10f
                // Thumb spanning 0..120 with 30px slop starts a drag for any x from -30 to 150.
                dragging = event.x >= leftNow - touchSlop && event.x <= leftNow + width + touchSlop
                dragOffset = event.x - leftNow
                // Stops a parent such as a scroll container from taking over the horizontal drag.
                if (dragging) parent.requestDisallowInterceptTouchEvent(true)
                // Returning true on every DOWN is what makes the view receive the MOVE and UP of
                // taps as well as drags.
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                velocityTracker?.addMovement(event)
                if (dragging) {
                    // Move thumb to follow the finger
                    val unclampedLeft = event.x - dragOffset
                    // fractionOf clamps to 0..1 so the thumb stays inside the track; openSelected
                    // is untouched until release.
                    progress = fractionOf(unclampedLeft)
                    invalidate()
                }
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                velocityTracker?.addMovement(event)
                // Units of 1000 give pixels per second, the scale of the ±800 thresholds below.
                velocityTracker?.computeCurrentVelocity(1000)
                val vx = velocityTracker?.xVelocity ?: 0f
                velocityTracker?.recycle()
                velocityTracker = null

                if (dragging) {
                    dragging = false
                    parent.requestDisallowInterceptTouchEvent(false)

                    // Decide where to settle based on velocity + position
                    val target = when {
                        // A fling faster than 800 px/s decides the side regardless of position;
                        // otherwise the nearer side wins, e.g. progress 0.4 settles Open.
                        vx > 800f -> false // Close
                        vx < -800f -> true // Open
                        else -> progress < 0.5f // near nearest side
                    }
                    settleFromUser(target)
                } else {
                    // Tap: select the tapped side
                    val tappedOpen = event.x < width / 2f
                    // The tapped half is judged against half of the view's width.
                    val targetOpen = tappedOpen
                    // A tap on the already selected side does nothing unless the thumb is more
                    // than 0.02 off its rest point or the state disagrees.
                    if (abs(progress - (if (targetOpen) 0f else 1f)) > 0.02f || openSelected != targetOpen) {
                        settleFromUser(targetOpen)
                    }
                }
                return true
            }
        }
        // Other actions, such as extra pointers, go to default handling.
        return super.onTouchEvent(event)
    }

    /* ----------------- Helpers ----------------- */
    private fun settleFromUser(targetOpen: Boolean) {
        // Always animates, and reports fromUser true only for a real change once attached.
        val targetProgress = if (targetOpen) 0f else 1f
        val oldOpen = openSelected
        animateTo(targetProgress, animate = true) {
            progress = targetProgress
            openSelected = targetOpen
            invalidate()
            if (attached && oldOpen != targetOpen) {
                listener?.onCheckedChanged(this, targetOpen, fromUser = true)
            }
        }
    }

    /**
     * Jumps straight to the target when animate is false or progress is within 0.0001 of it,
     * otherwise animates there; callers commit openSelected and notify inside onDone.
     */
    private fun animateTo(
        targetProgress: Float,
        animate: Boolean,
        onDone: () -> Unit
    ) {
        // startP is read after cancelling, so a new animation starts from wherever progress now
        // stands.
        runningAnimator?.cancel()
        val startP = progress
        if (!animate || abs(startP - targetProgress) < 0.0001f) {
            progress = targetProgress.coerceIn(0f, 1f)
            invalidate()
            onDone()
            return
        }

        runningAnimator = ValueAnimator.ofFloat(startP, targetProgress).apply {
            // At least 1ms, so a zero duration attribute still runs through an animator.
            duration = animDurationMs.toLong().coerceAtLeast(1L)
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                progress = (it.animatedValue as Float).coerceIn(0f, 1f)
                invalidate()
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The identity check keeps an older animator's callback from clearing the
                    // reference to a newer one.
                    if (runningAnimator === animation) runningAnimator = null
                    onDone()
                }

                override fun onAnimationCancel(animation: Animator) {
                    if (runningAnimator === animation) runningAnimator = null
                }
            })
            start()
        }
    }

    private fun updateTrackRect() {
        val w = width.toFloat()
        val h = height.toFloat()
        trackRect.set(0f, 0f, w, h)
    }

    /**
     * The thumb covers exactly half of the inner width, one segment.
     */
    private fun thumbWidth(): Float = innerWidth() * 0.50f

    /**
     * With width 240 and no padding, travel runs 0..120, so p 0.5 puts the thumb's left edge at
     * 60.
     */
    private fun thumbLeftFor(p: Float): Float {
        val range = thumbTravelRange()
        return range.first + (range.second - range.first) * p.coerceIn(0f, 1f)
    }

    private fun thumbTravelRange(): Pair<Float, Float> {
        val left = innerLeft()
        val right = innerRight() - thumbWidth()
        return left to right
    }

    /**
     * Inverse of thumbLeftFor: with travel 0..120, px 90 gives 0.75; returns 0 when there is no
     * travel, such as before layout.
     */
    private fun fractionOf(px: Float): Float {
        val (min, max) = thumbTravelRange()
        if (max <= min) return 0f
        return ((px - min) / (max - min)).coerceIn(0f, 1f)
    }

    private fun innerLeft(): Float = trackRect.left + thumbPadding
    private fun innerTop(): Float = trackRect.top + thumbPadding
    private fun innerRight(): Float = trackRect.right - thumbPadding
    private fun innerBottom(): Float = trackRect.bottom - thumbPadding
    /**
     * Clamped at 0 when padding exceeds half the width, so the thumb width never goes negative.
     */
    private fun innerWidth(): Float = max(innerRight() - innerLeft(), 0f)

    private fun cornerRadius(rect: RectF): Float = rect.height() / 2f
}
