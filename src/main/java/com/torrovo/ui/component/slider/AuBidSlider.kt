/*
 * A horizontal slider View with a draggable diamond handle over a track, used to pick an integer
 * between minValue and maxValue that is centred on the track midpoint. Touch events turn the
 * finger x into a float dragValue. The rounded currentValue is then derived from it, and
 * onValueChanged fires only when that integer changes. onDraw reads dragValue and currentValue to
 * colour the track segment between the midpoint and the handle, highlight ticks, stroke the handle
 * and show a value bubble while touching. The paints are shared and recoloured during each draw,
 * so the order of the draw steps decides which colour each element gets.
 */
package com.torrovo.ui.component.slider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import com.torrovo.ui.R
import unnamed.ArrayUtils
import unnamed.Haptics
import unnamed.MathUtils
import unnamed.Theme.Colors
import unnamed.Theme.Dimens

class AuBidSlider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {


    /**
     * Fixed tick positions, placed on the track by their fraction of minValue..maxValue; with the
     * default range, 25 sits at 75% of the track width.
     */
    private val tickValues = intArrayOf(-50, -25, 0, 25, 50)
    private var valueBubbleVisible: Boolean = false
    var onValueChanged: ((Int) -> Unit)? = null
    var activeColor: Int = Colors.activeColor()
    var activePositiveColor: Int = Colors.activePositiveColor()
    var activeNegativeColor: Int = Colors.activeNegativeColor()
    var inactiveColor: Int = Colors.inactiveColor()
    var minValue = -50
    var maxValue = 50
    /**
     * The setter clamps the value into the range and copies it to dragValue, so a value set from
     * code also moves the drawn handle. It does not call onValueChanged.
     */
    var currentValue: Int = 0
        set(value) {
            field = value.coerceIn(minValue, maxValue)
            dragValue = field.toFloat()
            invalidate()
        }
    var startText: String? = "Text1"
    var endText: String? = "Text2"
    var textColor: Int = Colors.textColor()
    var hideValueText: Boolean = false

    var handleText: String? = null

    var handleTextColor: Int = Colors.handleTextColor()

    private val strokeWidth = Dimens.strokeWidth()
    private val tickRadius = Dimens.tickRadius()
    private val handleRadius = Dimens.handleRadius()
    private val labelOffset = dpToPx(20f)
    private val gap = dpToPx(15f)
    private val bottomPadding = dpToPx(4f)

    // Computed once, on first access
    private val trackWidth: Int by lazy {
        // Read from the view's width on first access, which happens in the first ACTION_DOWN.
        // After that the value stays fixed even if the view is resized.
        width - paddingStart - paddingEnd
    }


    private val tickCornerRadius = Dimens.tickCornerRadius()
    private val handleCornerRadius = Dimens.handleCornerRadius()
    private val bubbleCornerRadius = dpToPx(6f)
    private val bubblePaddingX = dpToPx(6f)
    private val bubblePaddingY = dpToPx(3f)


    private val activePaint: Paint by lazy {
        createPaint(activeColor, Paint.Style.FILL)
    }
    private val inactivePaint: Paint by lazy {
        createPaint(inactiveColor, Paint.Style.FILL)
    }

    private val handleFillPaint: Paint by lazy {
        createPaint(Colors.handleFillColor(), Paint.Style.FILL)
    }
    private val handleStrokePaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = activeColor
            style = Paint.Style.STROKE
            strokeWidth = Dimens.paintStrokeWidth()
        }
    }
    private val textPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Colors.textColor()
            this.textSize = dpToPx(12f)
            textAlign = Paint.Align.CENTER
        }
    }

    private var dragging = false
    /**
     * Float position of the handle in value units. It keeps the handle moving smoothly between
     * integers while currentValue holds the rounded result.
     */
    private var dragValue = 0f

    private fun createPaint(color: Int, style: Paint.Style): Paint {
        return Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = color
            this.style = style
        }
    }


    private fun dpToPx(dp: Float): Float = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics
    )

    /**
     * Draws a rounded square of side size, rotated 45° about (centerX, centerY). save/restore
     * keeps the translate and rotate from leaking into later draws on the same canvas.
     */
    private fun drawDiamond(
        canvas: Canvas,
        centerX: Float,
        centerY: Float,
        size: Float,
        paint: Paint,
        diamondCornerRadius: Float
    ) {
        canvas.save()
        canvas.translate(centerX, centerY)
        canvas.rotate(45f)
        val half = size / 2
        canvas.drawRoundRect(
            RectF(-half, -half, half, half),
            diamondCornerRadius,
            diamondCornerRadius,
            paint
        )
        canvas.restore()
    }

    /**
     * Splits the track at its midpoint. The segment between the midpoint and the handle is drawn
     * with activePaint, and the rest with inactivePaint.
     */
    private fun drawTrack(
        paddingLeft: Float,
        trackWidth: Float,
        xHandle: Float,
        canvas: Canvas,
        yCenter: Float,
        width: Float,
        paddingRight: Float
    ) {
        activePaint.strokeWidth = strokeWidth
        inactivePaint.strokeWidth = strokeWidth

        val centerX = paddingLeft + trackWidth * 0.5f
        if (xHandle > centerX) {
            // Über 0
            canvas.drawLine(paddingLeft, yCenter, centerX, yCenter, inactivePaint)
            // The colour written here stays on activePaint, so the ticks drawn next take the
            // positive or negative colour. With the handle exactly at the midpoint, activePaint
            // keeps whatever colour it had before.
            activePaint.color = activePositiveColor
            canvas.drawLine(centerX, yCenter, xHandle, yCenter, activePaint)
            canvas.drawLine(xHandle, yCenter, width - paddingRight, yCenter, inactivePaint)
        } else if (xHandle < centerX) {
            // Unter 0
            canvas.drawLine(paddingLeft, yCenter, xHandle, yCenter, inactivePaint)
            activePaint.color = activeNegativeColor
            canvas.drawLine(xHandle, yCenter, centerX, yCenter, activePaint)
            canvas.drawLine(centerX, yCenter, width - paddingRight, yCenter, inactivePaint)
        } else {
            // Auf 0
            canvas.drawLine(paddingLeft, yCenter, width - paddingRight, yCenter, inactivePaint)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val left = paddingStart.toFloat()
        val right = (width - paddingEnd).toFloat()
        // The track line sits below room for the handle, the bubble gap and a 12dp text height.
        // onMeasure reserves the same space at the top.
        val centerY = strokeWidth / 2f + (handleRadius + gap + dpToPx(12f))
        val trackWidth = right - left

        // Calculate handle X position
        val valueRange = (maxValue - minValue).toFloat()
        // Example: with min -50, max 50 and dragValue 25, (25 + 50) / 100 = 0.75, so the handle
        // sits 75% along the track.
        val relativeValue = (dragValue - minValue) / valueRange
        val xHandle = left + trackWidth * relativeValue

        canvas.apply {
            // Draw Track
            drawTrack(
                left,
                trackWidth,
                xHandle,
                this,
                centerY,
                this@AuBidSlider.width.toFloat(),
                paddingEnd.toFloat()
            )

            // Draw Tick Rhombuses
            val midValue = (minValue + maxValue) / 2
            tickValues.forEach { tick ->
                val x =
                    left + trackWidth * ((tick - minValue).toFloat() / (maxValue - minValue).toFloat())
                // Highlights the ticks between the midpoint value and currentValue, inclusive.
                // With currentValue 30, ticks 0 and 25 light up; with -30, ticks -25 and 0 light
                // up.
                val shouldHighlight = if (currentValue >= midValue) {
                    tick in midValue..currentValue
                } else {
                    tick in currentValue..midValue
                }
                val tickPaint = if (shouldHighlight) activePaint else inactivePaint
                drawDiamond(this, x, centerY, tickRadius, tickPaint, tickCornerRadius)
            }

            // Draw Draggable Handle
            drawDiamond(
                this,
                xHandle,
                centerY,
                handleRadius - dpToPx(0.75f),
                handleFillPaint,
                handleCornerRadius
            ) // Fill
            // Stroke colour follows the sign of currentValue, not the track midpoint, so the two
            // agree only for a range centred on zero.
            handleStrokePaint.apply {
                when {
                    currentValue > 0 -> color = activePositiveColor
                    currentValue < 0 -> color = activeNegativeColor
                    else -> color = activeColor
                }
            }
            drawDiamond(this, xHandle, centerY, handleRadius, handleStrokePaint, handleCornerRadius) // Stroke
            // Shown from ACTION_DOWN until hideBubbleRunnable runs.
            if (valueBubbleVisible) {
                val bubbleText =
                    handleText.takeUnless { it.isNullOrEmpty() } ?: "${currentValue}%"
                val fm = textPaint.fontMetrics
                val textW = textPaint.measureText(bubbleText)
                val textH = fm.bottom - fm.top
                val bubbleW = textW + bubblePaddingX * 2f
                val bubbleH = textH + bubblePaddingY * 2f
                val bubbleY = centerY - handleRadius - gap * 1f// passt oberhalb

                val bubbleRect = RectF(
                    xHandle - bubbleW / 2f, bubbleY - bubbleH / 2f,
                    xHandle + bubbleW / 2f, bubbleY + bubbleH / 2f
                )
                // fm.top is negative, so subtracting the mean of bottom and top moves the baseline
                // down and centres the glyphs vertically on bubbleY.
                val textBaselineY = bubbleY - (fm.bottom + fm.top) / 2f

                // Hintergrund mit Farbe wie gewählt
                val bubbleColor = when {
                    currentValue > 0 -> activePositiveColor
                    currentValue < 0 -> activeNegativeColor
                    else -> activeColor
                }
                // Recolours the shared activePaint for the bubble background. The next frame's
                // drawTrack sets it again before the track uses it.
                activePaint.color = bubbleColor
                drawRoundRect(bubbleRect, bubbleCornerRadius, bubbleCornerRadius, activePaint)

                // Text
                textPaint.textAlign = Paint.Align.CENTER
                // textPaint is also used for the labels, so its colour is set back to textColor
                // right after the bubble.
                textPaint.color = handleTextColor
                drawText(bubbleText, xHandle, textBaselineY, textPaint)
            }


            // Draw Labels
            textPaint.apply { color = textColor }
            if (hideValueText) {
                // Leaves only the apply block, so the labels are skipped while the track, ticks,
                // handle and bubble are already drawn.
                return@apply
            }

            val labelY = centerY + handleRadius + labelOffset
            textPaint.textAlign = Paint.Align.LEFT
            startText?.let { drawText(it, left, labelY, textPaint) }

            textPaint.textAlign = Paint.Align.RIGHT
            endText?.let { drawText(it, right, labelY, textPaint) }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Stacks the same vertical parts that onDraw uses for centerY, then adds room below the
        // handle for the labels and a small bottom padding. The width is taken from the spec size
        // whatever its mode.
        val desiredHeight =
            handleRadius + gap + dpToPx(12f) + strokeWidth / 2 + handleRadius + labelOffset + bottomPadding
        val width = MeasureSpec.getSize(widthMeasureSpec)
        setMeasuredDimension(width, desiredHeight.toInt())
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Clamping to the padded track keeps values computed from a finger outside the view inside
        // minValue..maxValue.
        val x = event.x.coerceIn(paddingStart.toFloat(), (width - paddingEnd).toFloat())
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Bubble sofort einblenden
                removeCallbacks(hideBubbleRunnable)
                if (!valueBubbleVisible) {
                    valueBubbleVisible = true
                    invalidate()
                }
                dragging = true
                dragValue = currentValue.toFloat()
                updateValueFromX(x, trackWidth)
                // Stops a scrolling parent from taking over the gesture while dragging. This is
                // released again on UP or CANCEL.
                parent.requestDisallowInterceptTouchEvent(true)
                performClick()
            }

            MotionEvent.ACTION_MOVE -> {
                if (dragging) updateValueFromX(x, trackWidth)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                parent.requestDisallowInterceptTouchEvent(false)
                // Bubble mit leichter Nachlaufzeit ausblenden
                removeCallbacks(hideBubbleRunnable)
                // Hides the bubble 300 ms after the finger lifts.
                postDelayed(hideBubbleRunnable, 300)
            }

            else -> return super.onTouchEvent(event)
        }
        // Claiming DOWN, MOVE, UP and CANCEL keeps the rest of the gesture arriving at this view.
        return true
    }

    override fun performClick(): Boolean {
        super.performClick()
        return true
    }

    /**
     * Runs from init, after all property initialisers. With null attrs, the paints are later
     * created lazily from the property defaults.
     */
    private fun readAttributes(attrs: AttributeSet?) {
        if (attrs == null) return
        val typed = context.obtainStyledAttributes(attrs, R.styleable.AuSlider)
        activeColor = typed.getColor(R.styleable.AuSlider_slider_activeColor, activeColor)
        inactiveColor = typed.getColor(R.styleable.AuSlider_slider_inactiveColor, inactiveColor)
        // The range is read before currentValue, so the currentValue setter clamps against the
        // range from the layout.
        minValue = typed.getInt(R.styleable.AuSlider_slider_minValue, minValue)
        maxValue = typed.getInt(R.styleable.AuSlider_slider_maxValue, maxValue)
        currentValue = typed.getInt(R.styleable.AuSlider_slider_currentValue, currentValue)
        startText = typed.getString(R.styleable.AuSlider_slider_startText) ?: startText
        endText = typed.getString(R.styleable.AuSlider_slider_endText) ?: endText
        textColor = typed.getColor(R.styleable.AuSlider_slider_textColor, Colors.textColor())
        hideValueText = typed.getBoolean(R.styleable.AuSlider_slider_hideValueText, false)
        typed.recycle()
        // The lazy paints are created here and take the colours from the attributes. Later
        // assignments to activeColor or inactiveColor do not reach these paints by themselves.
        activePaint.color = activeColor
        inactivePaint.color = inactiveColor
        textPaint.color = textColor
    }

    fun setOnValueChangeListener(onValueChange: (Int) -> Unit) {
        this.onValueChanged = onValueChange
    }

    fun setSliderText(startText: String? = null, endText: String? = null) {
        this.startText = startText
        this.endText = endText
        invalidate()
    }

    /**
     * Posted from ACTION_UP/CANCEL and removed on the next ACTION_DOWN.
     */
    private val hideBubbleRunnable = Runnable {
        valueBubbleVisible = false
        invalidate()
    }

    private fun updateValueFromX(clampedX: Float, trackWidth: Int) {
        // Maps x linearly onto the range. With paddingStart 0, trackWidth 400 and x 100, 100 / 400
        // × 100 − 50 = −25.
        val raw = ((clampedX - paddingStart) / trackWidth) * (maxValue - minValue) + minValue
        val clamped = raw.coerceIn(minValue.toFloat(), maxValue.toFloat())

        // Skips the work when the finger has not moved in value terms.
        if (clamped != dragValue) {
            dragValue = clamped

            // The rounded integer is clamped again so that rounding cannot leave the range.
            val newIntValue = MathUtils.round(clamped).coerceIn(minValue, maxValue)
            println("Nils newIntValue: $newIntValue")
           val isInTick =  ArrayUtils.contains(tickValues, newIntValue)
            // Assigning currentValue invalidates the view through its setter. The else branch
            // redraws so the smooth dragValue moves the handle even when the integer stays the
            // same.
            if (currentValue != newIntValue) {
                currentValue = newIntValue

                // Nur bei Werte die in der tickValues liste sind, Haptik nutzen
                if (isInTick) {
                    Haptics.performTick(context)
                }
                onValueChanged?.invoke(currentValue)
            } else {
                invalidate()
            }
        }
    }

    init {
        readAttributes(attrs)
    }
}
