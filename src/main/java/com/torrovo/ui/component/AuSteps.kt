/*
 * Draws a segmented step indicator: maxSteps equal-width rounded bars in one row, separated by
 * stepGap. The first currentStep bars use selectedColor and the rest use defaultColor. Values come
 * from StepsTheme, then from XML attributes in init, and each setter redraws. The step count is
 * capped at 6 both in init and in the maxSteps setter, and onDraw draws nothing when the count is
 * not positive.
 */
package com.torrovo.ui.component

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.torrovo.ui.R
import unnamed.StepsTheme

class AuSteps @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val path = Path()

    private val rect = RectF()

    /**
     * Backing count for maxSteps; it never goes above 6.
     */
    private var stepCount: Int = 6

    var maxSteps: Int
        get() = stepCount
        set(value) {
            // Zero or negative values are ignored and keep the old count; for example, 10 becomes
            // 6.
            if (value > 0) {
                stepCount = if (value > 6) 6 else value
                invalidate()
            }
        }

    /**
     * Not clamped: any value at or above maxSteps colors every bar, and zero or less colors none.
     */
    var currentStep: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    var defaultColor: Int = StepsTheme.Colors.defaultColor()
        set(value) {
            field = value
            invalidate()
        }

    var selectedColor: Int = StepsTheme.Colors.selectedColor()
        set(value) {
            field = value
            invalidate()
        }

    var stepCornerRadius: Float = StepsTheme.Dimens.cornerRadius()
        set(value) {
            field = value
            invalidate()
        }

    var stepGap: Float = StepsTheme.Dimens.gap()
        set(value) {
            field = value
            invalidate()
        }

    var stepLineHeight: Float = StepsTheme.Dimens.lineHeight()
        set(value) {
            field = value
            invalidate()
        }

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AuSteps, 0, 0)
        // The backing field is written directly here, so the setter's positive-only check is
        // bypassed; only the cap of 6 is applied.
        stepCount = typedArray.getInteger(R.styleable.AuSteps_auMaxSteps, stepCount)
        if (stepCount > 6) stepCount = 6
        currentStep = typedArray.getInteger(R.styleable.AuSteps_auCurrentStep, currentStep)
        defaultColor = typedArray.getColor(R.styleable.AuSteps_auDefaultColor, defaultColor)
        selectedColor = typedArray.getColor(R.styleable.AuSteps_auSelectedColor, selectedColor)
        stepCornerRadius = typedArray.getDimension(R.styleable.AuSteps_auStepCornerRadius, stepCornerRadius)
        stepGap = typedArray.getDimension(R.styleable.AuSteps_auStepGap, stepGap)
        stepLineHeight = typedArray.getDimension(R.styleable.AuSteps_auStepLineHeight, stepLineHeight)
        typedArray.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (maxSteps <= 0) return
        val w = width - paddingLeft - paddingRight
        val h = stepLineHeight
        val gap = stepGap
        val total = maxSteps
        // The gaps are removed first and the rest is split evenly. For example, 300 px with a 10
        // px gap and 6 steps gives (300 − 50) / 6 ≈ 41.7 px per bar, and bar i starts at
        // paddingLeft + 51.7 × i. When the gaps use up the whole width, the result is ≤ 0 and
        // nothing is drawn.
        val stepW = (w - gap * (total - 1)) / total
        if (stepW <= 0) return
        for (i in 0 until total) {
            val left = paddingLeft + (stepW + gap) * i
            val top = paddingTop.toFloat()
            val right = left + stepW
            val bottom = top + h
            rect.set(left, top, right, bottom)
            paint.color = if (i < currentStep) selectedColor else defaultColor
            path.reset()

            val r = stepCornerRadius
            // The same radius is set for both axes of all four corners.
            val radii = floatArrayOf(r, r, r, r, r, r, r, r)
            path.addRoundRect(rect, radii, Path.Direction.CW)
            canvas.drawPath(path, paint)
        }
    }

    /**
     * The wanted height is the bar height plus vertical padding, and width takes the spec size;
     * this matches the way AuProgress measures.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val h = stepLineHeight
        val desiredHeight = (h + paddingTop + paddingBottom).toInt()
        val measuredHeight = resolveSize(desiredHeight, heightMeasureSpec)
        val measuredWidth = resolveSize(MeasureSpec.getSize(widthMeasureSpec), widthMeasureSpec)
        setMeasuredDimension(measuredWidth, measuredHeight)
    }
}
