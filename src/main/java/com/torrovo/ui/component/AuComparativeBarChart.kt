/*
 * Draws one horizontal bar split into a sell segment on the left and a buy segment on the right,
 * each sized by its share of the two values' sum. The outer ConstraintLayout sets its colors and
 * sizes from theme defaults, then lets XML attributes override them. It holds one child
 * BarChartView, centred vertically at barHeight, and fixes its own height in onMeasure. Public
 * setters store values here and pass them to BarChartView.updateBars, which animates from the
 * values currently drawn toward the new targets. The inner view's onDraw reads innerGap straight
 * from the outer instance.
 */
package com.torrovo.ui.component

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.torrovo.ui.R
import kotlin.math.min
import unnamed.ThemeResources

class AuComparativeBarChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Last values given to setData, kept so setColors can redraw with the same proportions.
     */
    private var sellValue = 0f
    private var buyValue = 0f
    private var sellColor = 0
    private var buyColor = 0
    private var barHeight = 0f
    private var defaultHeight = 0f
    private var innerGap = 0f
    private var animationDuration = 0L
    private var animationEnabled = false

    /**
     * Set only when the XML gives auProgress of at least zero; otherwise it stays null and init
     * draws nothing.
     */
    private var progress: Float? = null

    private val barChartView: BarChartView

    init {
        val upDownColors = ThemeResources.UpDownColors
        sellColor = upDownColors.downColor
        buyColor = upDownColors.upColor
        val dimens = ThemeResources.Dimens
        barHeight = dimens.spacing3
        defaultHeight = dimens.largeSize
        innerGap = dimens.spacing2
        // The duration is in milliseconds and has no XML attribute, so only setAnimationDuration
        // can change it.
        animationDuration = 300
        animationEnabled = true

        context.obtainStyledAttributes(
            attrs,
            R.styleable.AuComparativeBarChart
        ).apply {
            try {
                sellColor = getColor(
                    R.styleable.AuComparativeBarChart_auSellColor,
                    sellColor
                )
                buyColor = getColor(
                    R.styleable.AuComparativeBarChart_auBuyColor,
                    buyColor
                )
                barHeight = getDimension(
                    R.styleable.AuComparativeBarChart_auBarHeight,
                    barHeight
                )
                innerGap = getDimension(
                    R.styleable.AuComparativeBarChart_auInnerGap,
                    innerGap
                )
                // -1 marks the attribute as absent; a value such as 1.4 is clamped to 1.0.
                val p = getFloat(R.styleable.AuComparativeBarChart_auProgress, -1f)
                if (p >= 0f) progress = p.coerceIn(0f, 1f)
            } finally {
                recycle()
            }
        }

        barChartView = BarChartView(context).apply {
            id = View.generateViewId()
        }
        addView(barChartView)
        // Must run after addView, because the child has no layoutParams until it is added and the
        // cast would fail.
        updateChildLayout()

        // Runs last because setProgress calls into barChartView, which exists only from this
        // point.
        progress?.let { setProgress(it) }
    }

    private fun updateChildLayout() {
        // Edits the params in place without requesting a layout, which is enough only because init
        // calls it before the first layout pass.
        val lp = barChartView.layoutParams as LayoutParams
        lp.width = LayoutParams.MATCH_CONSTRAINT
        lp.height = barHeight.toInt()
        lp.startToStart = LayoutParams.PARENT_ID
        lp.endToEnd = LayoutParams.PARENT_ID
        lp.topToTop = LayoutParams.PARENT_ID
        lp.bottomToBottom = LayoutParams.PARENT_ID
    }

    /**
     * Height becomes defaultHeight unless the parent fixes it. With AT_MOST 40 and a default of 56
     * it is 40, and with UNSPECIFIED it is 56. The result is passed on as EXACTLY, so the centred
     * child is measured against a fixed height.
     */
    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int
    ) {
        var desiredHeight = defaultHeight.toInt()
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        desiredHeight = when (heightMode) {
            MeasureSpec.EXACTLY -> heightSize
            MeasureSpec.AT_MOST -> min(desiredHeight, heightSize)
            else -> desiredHeight
        }

        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(desiredHeight, MeasureSpec.EXACTLY)
        )
    }

    fun setAnimationDuration(durationMs: Long) {
        // A negative duration becomes 0, which makes the next updateBars jump straight to its
        // targets.
        this.animationDuration = durationMs.coerceAtLeast(0)
    }

    fun setAnimationEnabled(enabled: Boolean) {
        this.animationEnabled = enabled
    }

    /**
     * Passes the stored values back in so that only the colors change. Any running animation is
     * cancelled and restarted from the point it had reached.
     */
    fun setColors(sellColor: Int, buyColor: Int) {
        this.sellColor = sellColor
        this.buyColor = buyColor
        barChartView.updateBars(
            sellValue,
            buyValue,
            this.sellColor,
            this.buyColor,
            animationEnabled,
            animationDuration
        )
    }

    fun setData(sellValue: Float, buyValue: Float) {
        this.sellValue = sellValue
        this.buyValue = buyValue
        barChartView.updateBars(
            this.sellValue, this.buyValue,
            sellColor, buyColor,
            animationEnabled,
            animationDuration
        )
    }

    /**
     * Only invalidates, because onDraw reads innerGap itself on each draw.
     */
    fun setInnerGap(innerGapPx: Float) {
        innerGap = innerGapPx.coerceAtLeast(0f)
        barChartView.invalidate()
    }

    /**
     * Treats the input as the sell share of the whole bar: 0.3 gives sell 0.3 and buy 0.7, and 1.5
     * gives sell 1 and buy 0.
     */
    fun setProgress(sellProgress: Float) {
        val sell = sellProgress.coerceIn(0f, 1f) // clamp
        val buy = 1f - sell // inversamente proporcional
        setData(sell, buy)
    }

    /**
     * Inner so that onDraw can read the outer innerGap.
     */
    inner class BarChartView(context: Context) : View(context) {
        private var targetSellValue = 0f
        private var targetBuyValue = 0f
        private var animatedSellValue = 0f
        private var animatedBuyValue = 0f
        private var sellPaintColor = Color.RED
        private var buyPaintColor = Color.GREEN
        private val path = Path()

        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
        }

        private var animator: ValueAnimator? = null

        fun updateBars(
            sellValue: Float, buyValue: Float,
            sellColor: Int, buyColor: Int,
            animationEnabled: Boolean,
            animationDuration: Long
        ) {
            // Cancelling stops the old listener from overwriting the new values. The animated
            // values stay where the last frame left them, so the next animation starts from that
            // point.
            animator?.cancel()

            sellPaintColor = sellColor
            buyPaintColor = buyColor
            targetSellValue = sellValue
            targetBuyValue = buyValue

            if (!animationEnabled || animationDuration <= 0) {
                animatedSellValue = sellValue
                animatedBuyValue = buyValue
                invalidate()
                return
            }

            // The start values are captured once, while the targets are read from fields in each
            // frame.
            val startSell = animatedSellValue
            val startBuy = animatedBuyValue

            animator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = animationDuration
                addUpdateListener {
                    val f = it.animatedFraction
                    animatedSellValue =
                        startSell + (targetSellValue - startSell) * f
                    animatedBuyValue =
                        startBuy + (targetBuyValue - startBuy) * f
                    invalidate()
                }
                start()
            }
        }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)

            // When both values are zero nothing is drawn, which also avoids dividing by a zero
            // total.
            if (animatedSellValue <= 0f && animatedBuyValue <= 0f) return

            val total = animatedSellValue + animatedBuyValue
            val sellPercent = animatedSellValue / total
            val buyPercent = animatedBuyValue / total

            val viewWidth = width.toFloat()
            val viewHeight = height.toFloat()
            val radius = viewHeight / 2f

            // The gap is kept between zero and the view width, so availableWidth is never
            // negative.
            val gap = innerGap.coerceAtLeast(0f).coerceAtMost(viewWidth)
            val availableWidth = (viewWidth - gap).coerceAtLeast(0f)

            // ---- BARRA DE VENDA (esquerda)
            paint.color = sellPaintColor
            // Example: width 200, gap 8, sell 1 and buy 3 give availableWidth 192, a sell width of
            // 48, a buy start at 56 and a buy width of 144.
            val sellWidth = availableWidth * sellPercent
            if (sellWidth > 0f) {
                // The corner radius is limited to half the segment width. With height 12 (radius
                // 6) and width 4, the radius becomes 2.
                val sellR = radius.coerceAtMost(sellWidth / 2f)
                val sellRect = RectF(
                    0f,
                    0f,
                    sellWidth,
                    viewHeight
                )
                // The radii array holds x,y pairs for top-left, top-right, bottom-right and
                // bottom-left. When sell fills nearly the whole bar, all four corners are rounded.
                // Otherwise only the outer left corners are, leaving a square edge at the gap. The
                // 0.9999 threshold absorbs float rounding.
                val sellRadii =
                    if (sellPercent >= 0.9999f) {
                        floatArrayOf(
                            sellR, sellR,
                            sellR, sellR,
                            sellR, sellR,
                            sellR, sellR
                        )
                    } else {
                        floatArrayOf(
                            sellR,
                            sellR,
                            0f,
                            0f,
                            0f,
                            0f,
                            sellR,
                            sellR
                        )
                    }

                path.reset()
                path.addRoundRect(sellRect, sellRadii, Path.Direction.CW)
                canvas.drawPath(path, paint)
            }

            // ---- BARRA DE COMPRA (direita)
            paint.color = buyPaintColor

            // The buy segment starts after the sell width plus the gap.
            val buyStart = sellWidth + gap
            val buyWidth = availableWidth * buyPercent

            val buyRect = RectF(
                buyStart,
                0f,
                buyStart + buyWidth,
                viewHeight
            )

            // The rectangle's own width decides whether anything is drawn and what radius is used.
            val buyEffectiveWidth = buyRect.width()
            if (buyEffectiveWidth > 0f) {
                val buyR = radius.coerceAtMost(buyEffectiveWidth / 2f)
                val buyRadii =
                    if (buyPercent >= 0.9999f) {
                        floatArrayOf(
                            buyR,
                            buyR,
                            buyR,
                            buyR,
                            buyR,
                            buyR,
                            buyR,
                            buyR
                        )
                    } else {
                        // The mirror of the sell case: only the outer right corners (top-right and
                        // bottom-right) are rounded.
                        floatArrayOf(
                            0f,
                            0f,
                            buyR,
                            buyR,
                            buyR,
                            buyR,
                            0f,
                            0f
                        )
                    }

                path.reset()
                path.addRoundRect(
                    buyRect,
                    buyRadii,
                    Path.Direction.CW
                )
                canvas.drawPath(path, paint)
            }
        }
    }
}
