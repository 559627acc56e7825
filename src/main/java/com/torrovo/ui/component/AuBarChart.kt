package com.torrovo.ui.component

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.torrovo.ui.R

/**
 * Animated bar chart with rounded corners and labels above and below the bars.
 * XML attributes for gradient colors, bar spacing, corner radius and the
 * `auTopLabel*` / `auBottomLabel*` label styles configure the chart.
 */
class AuBarChart @JvmOverloads constructor(
    context: Context, 
    attrs: AttributeSet? = null, 
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * List of bar chart entries to display.
     */
    private var data: List<Any> = emptyList()

    /**
     * Normalized progress value (0 to 1) for the entry animation.
     */
    private var progress: Float = 1f

    /** Fixed maximum value, or null when none is set. */
    private var maxValue: Float? = null

    private var gradientStartColor = Color.parseColor("#00FF00")
    private var gradientEndColor = Color.parseColor("#004400")
    private var barSpacing = dpToPx(16f)
    private var barCornerRadius = dpToPx(4f)
    private var topPadding = dpToPx(20f)
    private var labelGap = dpToPx(10f)
    private var labelMargin = dpToPx(4f)
    private var valueLabelMargin = dpToPx(4f)
    private var strokeWidth = dpToPx(2f)
    
    // Top label styling
    private var topLabelTextSize = dpToPx(14f)
    private var topLabelColor = Color.parseColor("#00FF00")
    
    // Bottom label styling
    private var bottomLabelTextSize = spToPx(12f)
    private var bottomLabelColor = Color.WHITE
    
    // Chart margins
    private var chartTopMargin = dpToPx(40f)
    private var chartBottomMargin = dpToPx(30f)

    private val basePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#555555")
    }
    private val gradientPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val topLabelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = topLabelTextSize
        color = topLabelColor
    }
    private val bottomLabelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = bottomLabelTextSize
        color = bottomLabelColor
    }

    /**
     * Reads optional XML attributes (gradient, spacing, corner radius, labels) and applies them to the label paints.
     */
    init {
        context.obtainStyledAttributes(attrs, R.styleable.AuBarChart).apply {
            try {
                gradientStartColor = getColor(R.styleable.AuBarChart_auBarGradientStartColor, gradientStartColor)
                gradientEndColor = getColor(R.styleable.AuBarChart_auBarGradientEndColor, gradientEndColor)
                barSpacing = getDimension(R.styleable.AuBarChart_auBarSpacing, barSpacing)
                barCornerRadius = getDimension(R.styleable.AuBarChart_auBarCornerRadius, barCornerRadius)
                topLabelTextSize = getDimension(R.styleable.AuBarChart_auTopLabelTextSize, topLabelTextSize)
                topLabelColor = getColor(R.styleable.AuBarChart_auTopLabelColor, topLabelColor)
                bottomLabelTextSize = getDimension(R.styleable.AuBarChart_auBottomLabelTextSize, bottomLabelTextSize)
                bottomLabelColor = getColor(R.styleable.AuBarChart_auBottomLabelColor, bottomLabelColor)
            } finally {
                // Recycling in finally returns the TypedArray even if reading an attribute throws.
                recycle()
            }
        }
        // The paints were built from the default sizes and colors before the XML attributes were
        // read, so apply the resolved values here or XML label styles are ignored.
        topLabelPaint.textSize = topLabelTextSize
        topLabelPaint.color = topLabelColor
        bottomLabelPaint.textSize = bottomLabelTextSize
        bottomLabelPaint.color = bottomLabelColor
    }

    /** Converts density-independent pixels to raw pixels. */
    private fun dpToPx(dp: Float): Float = dp * resources.displayMetrics.density

    /** Converts scale-independent pixels to raw pixels. */
    private fun spToPx(sp: Float): Float =
        sp * resources.displayMetrics.scaledDensity

    /** Converts an integer dp value to integer pixels. */
    private fun dpToPxInt(dp: Int): Int = (dp * resources.displayMetrics.density).toInt()

    /**
     * Sets bar chart data and animates the bar grow-in effect.
     */
    fun setData(data: List<Any>) {
        this.data = data
        // Cancel the running animator first so two animators never write progress at the same
        // time.
        animator?.cancel()
        // Reset before starting so the first frame drawn after new data begins from zero.
        progress = 0f
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 600
            interpolator = DecelerateInterpolator()
            // Redraw on every animation frame.
            addUpdateListener { progress = it.animatedValue as Float; invalidate() }
            start()
        }
    }

    /** Active property animator for value animation. */
    private var animator: ValueAnimator? = null

    /** @returns The maximum bar value, or null if not set */
    fun getMaxValue(): Float? = maxValue

    /** @param value Fixed maximum value, or null to clear it */
    fun setMaxValue(value: Float?) {
        maxValue = value
        // Only invalidate is needed because the measured size doesn't depend on this value.
        invalidate()
    }

    /** @param radius New corner radius for bars */
    fun setBarCornerRadius(radius: Float) {
        barCornerRadius = radius
        invalidate()
    }

    /** @param spacing New horizontal spacing between bars */
    fun setBarSpacing(spacing: Float) {
        barSpacing = spacing
        invalidate()
    }

    /** @param startColor New gradient start color @param endColor New gradient end color */
    fun setGradientColors(startColor: Int, endColor: Int) {
        gradientStartColor = startColor
        gradientEndColor = endColor
        invalidate()
    }

    /** @param textSize New top label text size @param color New top label color */
    fun setTopLabelStyle(textSize: Float, color: Int) {
        topLabelTextSize = textSize
        topLabelColor = color
        // Drawing reads the paints, so they must change along with the fields.
        topLabelPaint.textSize = textSize
        topLabelPaint.color = color
        invalidate()
    }

    /** @param textSize New bottom label text size @param color New bottom label color */
    fun setBottomLabelStyle(textSize: Float, color: Int) {
        bottomLabelTextSize = textSize
        bottomLabelColor = color
        bottomLabelPaint.textSize = textSize
        bottomLabelPaint.color = color
        invalidate()
    }

    /** Cancels the animator to prevent leaks when view is detached. */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling on detach stops the update listener from invalidating a view that is off
        // screen.
        animator?.cancel()
        animator = null
    }

    /**
     * Measures the view: uses the exact height if given, otherwise 300dp capped by an at-most limit.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val desiredHeight = dpToPxInt(300)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        val height = when (heightMode) {
            MeasureSpec.EXACTLY -> heightSize
            // Example: at density 2 the desired 600px is capped to 400px when the parent allows at
            // most 400.
            MeasureSpec.AT_MOST -> desiredHeight.coerceAtMost(heightSize)
            else -> desiredHeight
        }

        // Width goes through super unchanged; height is always passed as EXACTLY with the resolved
        // value.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
    }

    /**
     * Draws a background track for every bar, keeping the bar spacing on both sides
     * and sharing the remaining width equally between the bars.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Returning here also keeps the division by data.size below from hitting zero.
        if (data.isEmpty()) return

        val width = width.toFloat()
        val height = height.toFloat()
        val totalSpacing = barSpacing * (data.size + 1)
        // Example: width 1000px, barSpacing 40px, 4 bars gives totalSpacing 200 and barWidth 200,
        // so bar 1 starts at 40 + 1 * 240 = 280.
        val barWidth = (width - totalSpacing) / data.size
        val availableHeight = height - chartTopMargin - chartBottomMargin

        data.forEachIndexed { i, _ ->
            val left = barSpacing + i * (barWidth + barSpacing)
            val right = left + barWidth

            // Background track over the full chart height
            drawBar(canvas, left, chartTopMargin, right, chartTopMargin + availableHeight)
        }
    }

    /**
     * Draws a rounded rect with the bar corner radius and the bar paint.
     */
    private fun drawBar(canvas: Canvas, left: Float, top: Float, right: Float, bottom: Float) {
        canvas.drawRoundRect(RectF(left, top, right, bottom), barCornerRadius, barCornerRadius, barPaint)
    }
}
