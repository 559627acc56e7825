/*
 * A horizontal slider View that draws a track, diamond step markers, a diamond handle, an optional
 * value tooltip above the handle and labels below it, and lets the user pick an integer between
 * minValue and maxValue by touch. It keeps two values: currentValue is the clamped integer callers
 * see, and displayValue is the float that onDraw uses, which moves smoothly during drags and
 * ValueAnimator runs. Touch handlers turn the finger position into a value and either animate
 * there or follow it directly. Code writes go through the currentValue setter, whose flags decide
 * whether to store, animate or jump. onValueChanged fires from touch updates and at the end of
 * animations, not from plain property writes.
 */
package com.torrovo.ui.component.slider

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import com.torrovo.ui.R
import kotlin.math.abs
import unnamed.ArrayUtils
import unnamed.Haptics
import unnamed.NumberUtils
import unnamed.ThemeTokens

class AuSlider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * These fixed values get a step marker in onDraw and a Haptics.vibrate call when the rounded
     * value lands on one. They do not follow minValue or maxValue.
     */
    private val stepValues = intArrayOf(0, 25, 50, 75, 100)

    // XML ile bağlı özellikler
    var activeColor: Int = ThemeTokens.Colors.activeColor()
    var inactiveColor: Int = ThemeTokens.Colors.inactiveColor()
    var minValue: Int = 0
    var maxValue: Int = 100
    /**
     * Writes are clamped, and an unchanged value returns early with no redraw. The branches below
     * are checked in order: isUpdatingValue, isDragging, animateNextUpdate, then a plain jump.
     */
    var currentValue: Int = 25
        set(value) {
            val clamped = value.coerceIn(minValue, maxValue)
            if (field == clamped) return
            // Animation frames and their end handler set this flag, so their own writes only store
            // and redraw, without cancelling or restarting the animation that produced them.
            if (isUpdatingValue) {
                field = clamped
                invalidate()
                return
            }
            val previous = field
            field = clamped
            // During a drag, the touch code has already set displayValue, so only the integer is
            // stored.
            if (isDragging) {
                invalidate()
                return
            }
            // With setSliderValue(80, true) from 25, this animates 25f to 80f. The animation
            // captures previousValue after field is already 80, so its end handler sees no change
            // and does not call onValueChanged.
            if (animateNextUpdate) {
                animateNextUpdate = false
                if (isAnimating) {
                    // If an older animation is still running, the new one starts from that
                    // animation's current float, so the handle does not jump back.
                    displayValue = animator?.animatedValue as? Float ?: displayValue
                    animator?.removeAllUpdateListeners()
                    animator?.removeAllListeners()
                    animator?.cancel()
                    animator = null
                    isAnimating = false
                } else {
                    displayValue = previous.toFloat()
                }
                val animateFrom = displayValue
                val target = currentValue.toFloat()
                animateToValue(animateFrom, target)
                return
            }
            // A plain write stops any animation and snaps the drawn position to the new integer.
            if (isAnimating) {
                animator?.removeAllUpdateListeners()
                animator?.removeAllListeners()
                animator?.cancel()
                animator = null
                isAnimating = false
            }
            displayValue = field.toFloat()
            invalidate()
        }
    var startText: String? = "Text1"
    var endText: String? = "Text2"

    /** XML'de slider_stepLabels="A|B|C" şeklinde string olarak alınır ve otomatik çevrilir. */
    var stepLabels: Array<String>? = null
        set(value) {
            field = value
            invalidate()
        }

    var textColor: Int = ThemeTokens.Colors.textColor()

    var tooltipEnabled: Boolean = true
        set(value) {
            field = value
            if (!value) {
                tooltipVisible = false
                removeCallbacks(hideTooltipRunnable)
            }
            requestLayout()
            invalidate()
        }
    /** Alt etiketleri gizlemek için */
    var hideValueText: Boolean = false
    /** Handle üzerinde gösterilecek metni değiştirmek için */
    var handleText: String? = null
    /**
     * This is copied from activeColor when the object is built, before applyAttributes runs, so an
     * XML slider_activeColor does not change it.
     */
    var handleBgColor: Int = activeColor
    var handleTextColor: Int = ThemeTokens.Colors.handleTextColor()

    // Dim ölçüleri
    private val trackHeight = ThemeTokens.Dimens.trackHeight()
    private val stepDotRadius = ThemeTokens.Dimens.stepDotRadius()
    private val handleRadius = ThemeTokens.Dimens.handleRadius()
    private val labelOffset = dpToPx(20f)
    private val tooltipOffset = dpToPx(15f)
    private val bottomSpacing = dpToPx(4f)
    private val stepCornerRadius = ThemeTokens.Dimens.stepCornerRadius()
    private val handleCornerRadius = ThemeTokens.Dimens.handleCornerRadius()
    private val tooltipCornerRadius = dpToPx(6f)
    private val tooltipPaddingH = dpToPx(6f)
    private val tooltipPaddingV = dpToPx(3f)

    // İlk erişimde hesaplanır ve sonra sabit kalır
    private val trackWidth: Int by lazy { width - paddingStart - paddingEnd }
    /**
     * When the tooltip is on, this reserves room above the handle for it: handle radius plus
     * tooltipOffset plus 12dp. onDraw and onMeasure both use it.
     */
    private val topReservedHeight: Float
        get() = if (tooltipEnabled) {
            handleRadius + tooltipOffset + dpToPx(12f)
        } else {
            (handleRadius)
        }

    /**
     * This is the float position that is drawn. It can lie between integers while dragging or
     * animating.
     */
    private var displayValue: Float = currentValue.toFloat()

    /**
     * This is true from ACTION_DOWN until ACTION_UP or ACTION_CANCEL. While it is set, the setter
     * leaves displayValue to the touch code.
     */
    private var isDragging = false
    var isTouching = false
        private set
    private var isAnimatingToTouch = false
    private var movedWhileAnimating = false
    private var isAnimating = false
    private var isUpdatingValue = false
    private var animateNextUpdate = false

    private var tooltipVisible = false
    /**
     * This is posted 300 ms after the finger lifts and removed on the next touch-down, so a quick
     * re-touch keeps the tooltip shown.
     */
    private val hideTooltipRunnable = Runnable {
        tooltipVisible = false
        invalidate()
    }

    private var animator: ValueAnimator? = null
    /**
     * activePaint also fills the tooltip background, so onDraw changes its color there and sets it
     * back afterwards.
     */
    private val activePaint: Paint by lazy { createPaint(activeColor, Paint.Style.FILL) }
    private val inactivePaint: Paint by lazy { createPaint(inactiveColor, Paint.Style.FILL) }
    private val handleFillPaint: Paint by lazy { createPaint(ThemeTokens.Colors.handleFillColor(), Paint.Style.FILL) }
    private val handleStrokePaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = activeColor
            style = Paint.Style.STROKE
            strokeWidth = ThemeTokens.Dimens.strokeWidth()
        }
    }
    private val textPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ThemeTokens.Colors.textColor()
            textSize = dpToPx(12f)
            textAlign = Paint.Align.CENTER
        }
    }

    init { applyAttributes(attrs) }

    // --- Public API ---
    fun setOnValueChangeListener(onValueChange: (Int) -> Unit) { onValueChanged = onValueChange }
    fun setSliderText(startText: String? = null, endText: String? = null) {
        this.startText = startText
        this.endText = endText
        invalidate()
    }
    /**
     * The flag is used only by the next setter write that changes the value. If value clamps to
     * the current one, the flag stays set until such a write.
     */
    fun setSliderValue(value: Int, animate: Boolean = false) {
        if (animate) {
            animateNextUpdate = true
        }
        currentValue = value
    }
    fun setStepLabelsFromString(labelsString: String?) {
        // A null input clears the labels. Otherwise "A|B|C" becomes three labels spaced evenly
        // across the track.
        stepLabels = labelsString?.split("|")?.toTypedArray()
    }
    /** Slider animate etmek için */
    fun animateToValue(fromValue: Float, toValue: Float, onEnd: (() -> Unit)? = null) {
        // Listeners are removed before cancel(). Otherwise the old animation's end handler would
        // run, snapping displayValue to its own target and possibly calling onValueChanged.
        animator?.removeAllUpdateListeners()
        animator?.removeAllListeners()
        animator?.cancel()
        animator = null
        isAnimating = true
        // This is captured before any frame runs. onValueChanged fires at the end only if the
        // final integer differs from it.
        val previousValue = currentValue
        animator = ValueAnimator.ofFloat(fromValue, toValue).apply {
            duration = 250
            addUpdateListener { onAnimatorUpdate(it) }
            addListener(object : android.animation.Animator.AnimatorListener {
                override fun onAnimationStart(animation: android.animation.Animator) {}
                // The float is snapped to the exact target, rounded and clamped, and written under
                // isUpdatingValue so the setter does not react. onEnd runs last, after isAnimating
                // is cleared.
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    displayValue = toValue
                    val newInt = NumberUtils.roundToInt(displayValue).coerceIn(minValue, maxValue)
                    if (currentValue != newInt) {
                        isUpdatingValue = true
                        currentValue = newInt
                        isUpdatingValue = false
                    }
                    if (currentValue != previousValue) {
                        onValueChanged?.invoke(currentValue)
                    }
                    isAnimating = false
                    onEnd?.invoke()
                }
                // A cancel() that has not had its listeners removed also runs onAnimationEnd
                // afterwards, as ValueAnimator does, so that handler and onEnd still run.
                override fun onAnimationCancel(animation: android.animation.Animator) { isAnimating = false; animator = null }
                override fun onAnimationRepeat(animation: android.animation.Animator) {}
            })
            start()
        }
    }

    // --- Private helpers ---
    private fun onAnimatorUpdate(animation: ValueAnimator) {
        // Frames from an animator that is no longer the current one are ignored, so they cannot
        // overwrite displayValue.
        if (animation !== animator) return
        displayValue = animation.animatedValue as Float
        val newInt = NumberUtils.roundToInt(displayValue).coerceIn(minValue, maxValue)
        if (currentValue != newInt) {
            isUpdatingValue = true
            currentValue = newInt
            isUpdatingValue = false
            // The device vibrates each time the rounded value passes onto one of stepValues, for
            // example 50 and 75 when animating from 30 to 90.
            if (ArrayUtils.contains(stepValues, currentValue)) Haptics.vibrate(context)
        }
        invalidate()
    }
    private fun createPaint(color: Int, style: Paint.Style) = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color; this.style = style }
    private fun dpToPx(dp: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)
    /**
     * A size-by-size rounded square is rotated 45° about its centre to form a diamond. Its
     * tip-to-tip span is about size·1.41.
     */
    private fun drawDiamond(canvas: Canvas, centerX: Float, centerY: Float, size: Float, paint: Paint, diamondCornerRadius: Float) {
        canvas.save(); canvas.translate(centerX, centerY); canvas.rotate(45f)
        canvas.drawRoundRect(RectF(-size / 2, -size / 2, size / 2, size / 2), diamondCornerRadius, diamondCornerRadius, paint)
        canvas.restore()
    }

    // --- View Callbacks ---
    override fun onDetachedFromWindow() { super.onDetachedFromWindow(); animator?.cancel(); animator = null }
    var onValueChanged: ((Int) -> Unit)? = null

    /**
     * The track is drawn first, then the step markers, the handle, the tooltip and the labels.
     * Later layers paint over earlier ones.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val startX = paddingStart.toFloat()
        val endX = width - paddingEnd.toFloat()
        val y = paddingTop + topReservedHeight + trackHeight / 2
        height - paddingBottom
        val w = endX - startX
        // With min 0, max 100 and displayValue 25, fraction is 0.25. The handle sits a quarter of
        // the way from startX, or three quarters in RTL.
        val fraction = (displayValue - minValue) / (maxValue - minValue)
        val isRtl = layoutDirection == View.LAYOUT_DIRECTION_RTL
        val fractionForPos = if (isRtl) 1f - fraction else fraction
        val handleX = startX + w * fractionForPos
        activePaint.strokeWidth = trackHeight
        inactivePaint.strokeWidth = trackHeight
        // In RTL the filled part runs from the handle to the right end, so "active" always means
        // the side towards minValue.
        if (isRtl) {
            canvas.drawLine(handleX, y, endX, y, activePaint)
            canvas.drawLine(startX, y, handleX, y, inactivePaint)
        } else {
            canvas.drawLine(startX, y, handleX, y, activePaint)
            canvas.drawLine(handleX, y, endX, y, inactivePaint)
        }
        stepValues.forEach { step ->
            val stepFraction = (step - minValue).toFloat() / (maxValue - minValue)
            val stepX = if (isRtl) startX + w * (1f - stepFraction) else startX + w * stepFraction
            // A marker is drawn in the active color once displayValue reaches its step, so markers
            // fill in as the handle passes them.
            if (step <= displayValue) drawDiamond(canvas, stepX, y, stepDotRadius, activePaint, stepCornerRadius)
            else drawDiamond(canvas, stepX, y, stepDotRadius, inactivePaint, stepCornerRadius)
        }
        // A fill diamond slightly smaller than the outline is drawn first. The stroke diamond on
        // top of it gives the handle its border.
        drawDiamond(canvas, handleX, y, handleRadius - dpToPx(0.75f), handleFillPaint, handleCornerRadius)
        drawDiamond(canvas, handleX, y, handleRadius, handleStrokePaint, handleCornerRadius)
        if (tooltipEnabled && tooltipVisible) {
            // handleText replaces the default "<value>%" whenever it is non-empty.
            val displayText = if (!handleText.isNullOrEmpty()) handleText!! else "$currentValue%"
            val fm = textPaint.fontMetrics
            val textWidth = textPaint.measureText(displayText)
            val textHeight = fm.bottom - fm.top
            val rectW = textWidth + tooltipPaddingH * 2
            val rectH = textHeight + tooltipPaddingV * 2
            val centerY = y - handleRadius - tooltipOffset
            val rectLeft = handleX - rectW / 2
            val rectRight = handleX + rectW / 2
            val rectTop = centerY - rectH / 2
            val rectBottom = centerY + rectH / 2
            // Subtracting half of top plus bottom from the centre gives the baseline that centres
            // the text vertically in the box.
            val textY = centerY - (fm.bottom + fm.top) / 2
            activePaint.color = handleBgColor
            canvas.drawRoundRect(RectF(rectLeft, rectTop, rectRight, rectBottom), tooltipCornerRadius, tooltipCornerRadius, activePaint)
            textPaint.textAlign = Paint.Align.CENTER
            textPaint.color = handleTextColor
            canvas.drawText(displayText, handleX, textY, textPaint)
            // The paints are shared with the track and the labels, so their normal colors are
            // restored here.
            activePaint.color = activeColor; textPaint.color = textColor
        }
        textPaint.color = textColor
        if (!hideValueText) {
            val labelYPos = y + handleRadius + labelOffset
            if (!stepLabels.isNullOrEmpty()) {
                val stepsCount = stepLabels!!.size
                stepLabels!!.forEachIndexed { i, label ->
                    val fraction = if (stepsCount == 1) 0f else i.toFloat() / (stepsCount - 1)
                    val xPos = if (isRtl) startX + w * (1f - fraction) else startX + w * fraction
                    // The two end labels are aligned inwards so their text stays within the
                    // track's ends. The labels in between are centred.
                    textPaint.textAlign = when {
                        (i == 0 && !isRtl) || (i == stepsCount - 1 && isRtl) -> Paint.Align.LEFT
                        (i == stepsCount - 1 && !isRtl) || (i == 0 && isRtl) -> Paint.Align.RIGHT
                        else -> Paint.Align.CENTER
                    }
                    canvas.drawText(label, xPos, labelYPos, textPaint)
                }
            } else {
                // In RTL, startText moves to the right end and endText to the left, matching the
                // mirrored track.
                if (isRtl) {
                    textPaint.textAlign = Paint.Align.RIGHT; startText?.let {
                        canvas.drawText(
                            it,
                            endX,
                            labelYPos,
                            textPaint
                        )
                    }
                    textPaint.textAlign = Paint.Align.LEFT; endText?.let {
                        canvas.drawText(
                            it,
                            startX,
                            labelYPos,
                            textPaint
                        )
                    }
                } else {
                    textPaint.textAlign = Paint.Align.LEFT; startText?.let {
                        canvas.drawText(
                            it,
                            startX,
                            labelYPos,
                            textPaint
                        )
                    }; textPaint.textAlign = Paint.Align.RIGHT; endText?.let {
                        canvas.drawText(
                            it,
                            endX,
                            labelYPos,
                            textPaint
                        )
                    }
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width is taken from the spec size whatever the mode is. The height is only what the
        // tooltip area, handle, labels and padding need.
        val desiredWidth = MeasureSpec.getSize(widthMeasureSpec)
        val totalHeight = (topReservedHeight + trackHeight / 2 + handleRadius + labelOffset + bottomSpacing + paddingTop + paddingBottom).toInt()
        setMeasuredDimension(desiredWidth, totalHeight)
    }

    override fun performClick(): Boolean { super.performClick(); return true }

    @Suppress("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        // Clamping keeps the touch within the track, so fractions stay in 0..1.
        val x = event.x.coerceIn(paddingStart.toFloat(), (width - paddingEnd).toFloat())
        val isRtl = layoutDirection == View.LAYOUT_DIRECTION_RTL
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                isTouching = true
                animator?.cancel(); isAnimatingToTouch = false; movedWhileAnimating = false
                // Tooltip sadece aktifse açılsın
                if (tooltipEnabled) {
                    removeCallbacks(hideTooltipRunnable)
                    if (!tooltipVisible) { tooltipVisible = true; invalidate() }
                }
                // With paddingStart 16, trackWidth 200 and x 116, touchX is 100 and fraction is
                // 0.5, giving 50 for a 0..100 range. In RTL, 16 + 200 - 116 gives the same 100.
                val touchX = if (isRtl) paddingStart + trackWidth - x else x - paddingStart
                val fraction = touchX / trackWidth
                val targetValue = (minValue + (fraction * (maxValue - minValue))).coerceIn(minValue.toFloat(), maxValue.toFloat())
                // A tap more than 0.1 away glides there over 250 ms. Closer taps update at once.
                if (abs(targetValue - displayValue) > 0.1f) {
                    isAnimatingToTouch = true; isDragging = true
                    // When the glide ends, the value is set again from the touch-down position.
                    // That also gives the haptic feedback and the listener call.
                    animateToValue(displayValue, targetValue) { isAnimatingToTouch = false; updateValueFromTouchLogged(x, trackWidth) }
                } else { isDragging = true; updateValueFromTouchLogged(x, trackWidth) }
                // This stops scrolling parents from taking over the gesture while the user drags.
                parent.requestDisallowInterceptTouchEvent(true)
                performClick()
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                // Any movement ends the glide to the touch point, and the handle then follows the
                // finger directly.
                if (isDragging) { movedWhileAnimating = true; if (isAnimatingToTouch) { animator?.cancel(); isAnimatingToTouch = false }; updateValueFromTouch(x, trackWidth) }
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                isTouching = false
                if (movedWhileAnimating && isAnimatingToTouch) { animator?.cancel(); isAnimatingToTouch = false }
                isDragging = false
                parent.requestDisallowInterceptTouchEvent(false)
                if (tooltipEnabled) {
                    removeCallbacks(hideTooltipRunnable)
                    // The tooltip stays for 300 ms after release, then the runnable hides it.
                    postDelayed(hideTooltipRunnable, 300)
                }
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    private fun updateValueFromTouch(touchX: Float, trackWidth: Int) {
        val isRtl = layoutDirection == View.LAYOUT_DIRECTION_RTL
        // This uses the same mapping as ACTION_DOWN: a left-to-right fraction, mirrored around the
        // track in RTL.
        val fraction = if (isRtl) (paddingStart + trackWidth - touchX) / trackWidth else (touchX - paddingStart) / trackWidth
        val newFloat = (minValue + (fraction * (maxValue - minValue))).coerceIn(minValue.toFloat(), maxValue.toFloat())
        if (newFloat == displayValue) return; displayValue = newFloat
        val newInt = NumberUtils.roundToInt(newFloat).coerceIn(minValue, maxValue)
        // The listener and haptics fire only when the rounded integer changes. Sub-integer moves
        // just redraw the handle's float position.
        if (currentValue != newInt) { currentValue = newInt; if (ArrayUtils.contains(stepValues, currentValue)) Haptics.vibrate(context); onValueChanged?.invoke(currentValue) } else invalidate()
    }

    /**
     * This is the variant used on touch-down and when the glide ends. It maps and notifies the
     * same way as updateValueFromTouch.
     */
    private fun updateValueFromTouchLogged(touchX: Float, trackWidth: Int) {
        val isRtl = layoutDirection == View.LAYOUT_DIRECTION_RTL
        val fraction = if (isRtl) (paddingStart + trackWidth - touchX) / trackWidth else (touchX - paddingStart) / trackWidth
        val newFloat = (minValue + (fraction * (maxValue - minValue))).coerceIn(minValue.toFloat(), maxValue.toFloat())
        // Burada ek bir animasyon tetikleyicisi yok
        if (newFloat == displayValue) return; displayValue = newFloat
        val newInt = NumberUtils.roundToInt(newFloat).coerceIn(minValue, maxValue)
        println("Dana newIntValue: $newInt")
        if (ArrayUtils.contains(stepValues, newInt)) {}
        if (currentValue != newInt) { currentValue = newInt; if (ArrayUtils.contains(stepValues, currentValue)) Haptics.vibrate(context); onValueChanged?.invoke(currentValue) } else invalidate()
    }

    // XML attribute yükleme
    private fun applyAttributes(attrs: AttributeSet?) {
        if (attrs == null) return
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AuSlider)
        activeColor = typedArray.getColor(R.styleable.AuSlider_slider_activeColor, activeColor)
        inactiveColor = typedArray.getColor(R.styleable.AuSlider_slider_inactiveColor, inactiveColor)
        // minValue and maxValue are read before currentValue, so the XML value is clamped to the
        // XML range.
        minValue = typedArray.getInt(R.styleable.AuSlider_slider_minValue, minValue)
        maxValue = typedArray.getInt(R.styleable.AuSlider_slider_maxValue, maxValue)
        currentValue = typedArray.getInt(R.styleable.AuSlider_slider_currentValue, currentValue)
        startText = typedArray.getString(R.styleable.AuSlider_slider_startText) ?: startText
        endText = typedArray.getString(R.styleable.AuSlider_slider_endText) ?: endText
        textColor = typedArray.getColor(R.styleable.AuSlider_slider_textColor, ThemeTokens.Colors.textColor())
        hideValueText = typedArray.getBoolean(R.styleable.AuSlider_slider_hideValueText, false)
        tooltipEnabled = typedArray.getBoolean(R.styleable.AuSlider_slider_tooltipEnabled, true)
        // slider_stepLabels "|" ile ayrılmış tek bir string olarak gelir
        val stepLabelsStr = typedArray.getString(R.styleable.AuSlider_slider_stepLabels)
        // A missing or empty attribute leaves stepLabels unset, so startText and endText are
        // shown.
        if (!stepLabelsStr.isNullOrEmpty()) stepLabels = stepLabelsStr.split("|").toTypedArray()
        typedArray.recycle()
        // Standart bir android:enabled referansı alalım.
        val enabledAttr = intArrayOf(android.R.attr.enabled)
        // android:enabled is read separately because it is not part of the AuSlider styleable.
        // When it is false, onTouchEvent ignores all touches.
        val enabledTypedArray = context.obtainStyledAttributes(attrs, enabledAttr)
        isEnabled = enabledTypedArray.getBoolean(0, true)
        enabledTypedArray.recycle()
        // The paints are lazy and are first created here, after the XML colors are set. textPaint
        // otherwise starts from the theme text color rather than the XML one.
        activePaint.color = activeColor
        inactivePaint.color = inactiveColor
        textPaint.color = textColor
    }
}
