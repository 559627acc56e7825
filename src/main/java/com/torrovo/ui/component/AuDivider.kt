/*
 * Draws one straight line through the middle of the view, along its width or its height. A stroke
 * paint carries the colour, width and optional dash pattern, all fixed once from XML attributes or
 * theme defaults. Measuring sizes the axis across the line from the thickness and the other axis
 * from the parent's spec.
 */
package com.torrovo.ui.component

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.torrovo.ui.R

/**
 * A thin horizontal or vertical line, solid or dashed. A wrap_content size across the line is
 * the line's thickness.
 */
class AuDivider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private var vertical = false
    /**
     * 1 dp in pixels; dp() is usable here because View's constructor has already set up the
     * resources.
     */
    private var lineThickness = dp(1f)

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
    }

    init {
        // Used when no colour attribute is given; it is 0 if the theme lacks borderSecondary.
        var color = resolveColor(R.attr.borderSecondary)
        var dashEnabled = false
        var dashWidth = dp(4f)
        var dashGap = dp(4f)
        if (attrs != null) {
            // The declared attributes are read without a styleable, so the array is sorted as
            // obtainStyledAttributes requires and each value is looked up by its attribute id.
            val typedArray = context.obtainStyledAttributes(attrs, DIVIDER_ATTRS, defStyleAttr, 0)
            color = typedArray.getColor(indexOf(R.attr.auDividerColor), color)
            lineThickness = typedArray.getDimension(indexOf(R.attr.auDividerHeight), lineThickness)
            // An orientation value of 1 means vertical; any other value, or none, gives
            // horizontal.
            vertical = typedArray.getInt(indexOf(R.attr.auOrientation), 0) == 1
            dashEnabled = typedArray.getBoolean(indexOf(R.attr.auDashEnabled), false)
            dashWidth = typedArray.getDimension(indexOf(R.attr.auDashWidth), dashWidth)
            dashGap = typedArray.getDimension(indexOf(R.attr.auDashGap), dashGap)
            typedArray.recycle()
        }
        paint.color = color
        paint.strokeWidth = lineThickness
        if (dashEnabled) {
            // Dash and gap lengths alternate along the line; for example, 4 dp on and 4 dp off at
            // density 2 is 8 px each.
            paint.pathEffect = DashPathEffect(floatArrayOf(dashWidth, dashGap), 0f)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Rounded up so a fractional stroke fits: a 1.5 px line measures 2 px.
        val thickness = Math.ceil(lineThickness.toDouble()).toInt()
        if (vertical) {
            // resolveSize takes the thickness under wrap_content, capped by any AT_MOST limit; the
            // long axis falls back to the suggested minimum only when its spec is unspecified.
            setMeasuredDimension(
                resolveSize(thickness, widthMeasureSpec),
                getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
            )
        } else {
            setMeasuredDimension(
                getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
                resolveSize(thickness, heightMeasureSpec)
            )
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (vertical) {
            // The stroke is centred on the line, so drawing at half the width keeps it inside the
            // measured thickness.
            val x = width / 2f
            canvas.drawLine(x, 0f, x, height.toFloat(), paint)
        } else {
            val y = height / 2f
            canvas.drawLine(0f, y, width.toFloat(), y, paint)
        }
    }

    private fun resolveColor(attr: Int): Int {
        val typedArray = context.theme.obtainStyledAttributes(intArrayOf(attr))
        val color = typedArray.getColor(0, 0)
        typedArray.recycle()
        return color
    }

    private fun dp(value: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)

    private companion object {
        val DIVIDER_ATTRS: IntArray = intArrayOf(
            R.attr.auDividerColor,
            R.attr.auDividerHeight,
            R.attr.auOrientation,
            R.attr.auDashEnabled,
            R.attr.auDashWidth,
            R.attr.auDashGap,
        ).apply { sort() }

        // Valid only because DIVIDER_ATTRS is sorted; each listed id is found at its sorted
        // position.
        fun indexOf(attr: Int): Int = DIVIDER_ATTRS.binarySearch(attr)
    }
}
