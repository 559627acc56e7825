/*
 * Draws a rounded label with a small diamond pointer at a point on the bound chart, using text
 * from a caller-supplied formatter. After binding, the chart pushes a touch x, three y positions,
 * an inverted flag, a navigation state and a data bean through tipUpdater. updateTip stores these
 * values, builds or clears the text, and shows or hides the view. onDraw then places the label
 * above or below a line, depending on the space above it. Chart config changes reset the text
 * size, typeface and inverted flag.
 */
package com.torrovo.kline.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.torrovo.kline.LineDataBean
import com.torrovo.kline.TradingChartConfigs
import com.torrovo.kline.TradingChartView
import com.torrovo.kline.enums.CandleNavigationState
import com.torrovo.kline.widget.base.AbsBaseKLineBindView
import unnamed.DimenUtils

/**
 * k线图内的蜡烛图引导tips
 *
 */
public class NavToCandleTipsView @JvmOverloads public constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : AbsBaseKLineBindView(context, attrs, defStyleAttr) {

    /**
     * Sizes come from DimenUtils.dp. arrowSize is half the side of the pointer square and is also
     * the corner radius of the label body.
     */
    private val arrowSize = DimenUtils.dp(4)
    private val cornerRadius = DimenUtils.dp(3)
    private val paddingVertical = DimenUtils.dp(8)
    private val paddingHorizontal = DimenUtils.dp(12)
    /**
     * bounds and path are reset and reused for each shape, so drawTip must finish drawing one
     * shape before it sets the next.
     */
    private val bounds = RectF()
    private val path = Path()

    /**
     * Null means there is nothing to show: updateTip sets the view GONE and onDraw returns early.
     */
    private var tipText: String? = null

    private val textPaint = Paint().apply {
        textAlign = Paint.Align.CENTER
        color = Color.parseColor("#FFFFFF")
    }

    private val backgroundPaint = Paint().apply {
        color = Color.parseColor("#323233")
    }

    private var inverted = false
    /**
     * -1 means no position has arrived yet. updateTip rejects negative coordinates, so this value
     * never produces text.
     */
    private var touchX = -1f
    private var firstY = -1f
    private var secondY = -1f
    private var thirdY = -1f
    /**
     * Without a formatter, every update yields null text and the tip stays hidden.
     */
    private var formatter: ((Long, CandleNavigationState) -> String)? = null

    public fun setFormatter(formatter: (Long, CandleNavigationState) -> String) {
        this.formatter = formatter
    }

    override fun onBindAttach(lineView: TradingChartView) {
        super.onBindAttach(lineView)
        val configs = lineView.configs
        textPaint.textSize = configs.textSize
        inverted = configs.mainLayerConfigs.isInvertedView
        textPaint.typeface = configs.textTypeface
        // Text size, typeface and orientation are read once here; later changes arrive through
        // configListener.
        lineView.setJumpToCandleChangeListener(tipUpdater)
        lineView.addOnConfigChangeListener(configListener)
    }

    override fun onBindDetach(lineView: TradingChartView) {
        super.onBindDetach(lineView)
        lineView.removeOnConfigChangeListener(configListener)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val tipText = tipText ?: return
        // In inverted view firstY and secondY swap roles, so first is the line the tip prefers to
        // sit above.
        val first = if (inverted) secondY else firstY
        val second = if (inverted) firstY else secondY
        val third = thirdY
        // The room above first is its distance from the top edge, minus the span third - second,
        // and it is compared with two arrow sizes plus the label height. Example: arrowSize 8,
        // textSize 24 and paddingVertical 16 give requireSize 72. With first 200 and a span of
        // 100, 100 remains and the tip goes above. With a span of 150, only 50 remains and it goes
        // below.
        val maxDistance = first - 0f
        val needSize = third - second
        var heightEnough = true
        val textHeight = textPaint.textSize + 2 * paddingVertical
        val requireSize = 2 * arrowSize + textHeight
        if (maxDistance - needSize > requireSize) {
            val lineY = if (inverted) secondY else firstY
            drawTip(canvas, touchX, lineY, heightEnough, tipText)
        } else {
            heightEnough = false
            // The below placement anchors at the other line: secondY normally, firstY when
            // inverted.
            val lineY = if (inverted) firstY else secondY
            drawTip(canvas, touchX, lineY, heightEnough, tipText)
        }
    }

    private fun drawTip(canvas: Canvas, x: Float, y: Float, heightEnough: Boolean, tipText: String) {
        val textWidth = textPaint.measureText(tipText)
        val halfWidth = (textWidth + 2 * paddingHorizontal) / 2
        val textHeight = textPaint.textSize + 2 * paddingVertical
        path.reset()
        if (heightEnough) {
            // save and restore limit the 45-degree rotation to the pointer, so the body and text
            // are drawn unrotated.
            canvas.save()
            // The pointer square spans y - 3*arrowSize to y - arrowSize. Only its bottom-right
            // corner is rounded, and the clockwise rotation turns that corner into the downward
            // tip aimed at y.
            bounds.set(x - arrowSize, y - arrowSize - 2 * arrowSize, x + arrowSize, y - arrowSize)
            addRoundedCorners(path, bounds, cornerRadius, top = false, bottom = true)
            canvas.rotate(45f, bounds.centerX(), bounds.centerY())
            canvas.drawPath(path, backgroundPaint)
            canvas.restore()
            // The body's bottom edge sits at the square's centre, so the lower half of the diamond
            // sticks out beneath it.
            val arrowY = y - 2 * arrowSize
            bounds.set(x - halfWidth, arrowY - textHeight, x + halfWidth, arrowY)
            canvas.drawRoundRect(bounds, arrowSize, arrowSize, backgroundPaint)
            val baseline = DimenUtils.textBaseline(textPaint, bounds.centerY())
            canvas.drawText(tipText, x, baseline, textPaint)
        } else {
            canvas.save()
            // This mirrors the upper case: the square spans y + arrowSize to y + 3*arrowSize, and
            // its rounded top-left corner becomes the upward tip.
            bounds.set(x - arrowSize, y + arrowSize, x + arrowSize, y + arrowSize + 2 * arrowSize)
            addRoundedCorners(path, bounds, cornerRadius, top = true, bottom = false)
            canvas.rotate(45f, bounds.centerX(), bounds.centerY())
            canvas.drawPath(path, backgroundPaint)
            canvas.restore()
            val arrowY = y + 2 * arrowSize
            // This body is arrowSize taller than textHeight, and the text is centred in the taller
            // box.
            bounds.set(x - halfWidth, arrowY, x + halfWidth, arrowY + arrowSize + textHeight)
            canvas.drawRoundRect(bounds, arrowSize, arrowSize, backgroundPaint)
            val baseline = DimenUtils.textBaseline(textPaint, bounds.centerY())
            canvas.drawText(tipText, x, baseline, textPaint)
        }
    }

    /**
     * A later config change replaces the text size and typeface set here, but leaves both colors
     * alone.
     */
    public fun set(textColor: Int, backgroundColor: Int, textSizeSp: Float) {
        textPaint.color = textColor
        textPaint.textSize = textSizeSp
        backgroundPaint.color = backgroundColor
        invalidate()
    }

    private val tipUpdater = { touchX: Float, firstY: Float, secondY: Float, thirdY: Float, inverted: Boolean, state: CandleNavigationState?, bean: LineDataBean? ->
        updateTip(this, touchX, firstY, secondY, thirdY, inverted, state, bean)
    }
    /**
     * Kept as a field so onBindDetach removes the same instance that onBindAttach added.
     */
    private val configListener = { configs: TradingChartConfigs -> applyConfigs(this, configs) }

    private companion object {

        private fun updateTip(
            owner: NavToCandleTipsView,
            touchX: Float, firstY: Float, secondY: Float, thirdY: Float, inverted: Boolean,
            state: CandleNavigationState?, bean: LineDataBean?,
        ) {
            owner.touchX = touchX
            owner.firstY = firstY
            owner.secondY = secondY
            owner.thirdY = thirdY
            // The pushed inverted flag overrides the config value until the next config change.
            owner.inverted = inverted
            val formatter = owner.formatter
            // Text is built only when touchX is within [0, width], firstY and secondY are within
            // [0, height], and state, bean and formatter are all present. thirdY is not checked.
            owner.tipText = if (touchX >= 0 && touchX <= owner.width && firstY >= 0 && firstY <= owner.height
                && secondY >= 0 && secondY <= owner.height && state != null && bean != null && formatter != null
            ) {
                formatter(bean.time, state)
            } else {
                null
            }
            if (owner.tipText == null) {
                owner.visibility = View.GONE
            } else {
                owner.invalidate()
                owner.visibility = View.VISIBLE
            }
        }

        private fun applyConfigs(owner: NavToCandleTipsView, configs: TradingChartConfigs) {
            owner.textPaint.textSize = configs.textSize
            owner.inverted = configs.mainLayerConfigs.isInvertedView
            owner.textPaint.typeface = configs.textTypeface
            owner.invalidate()
        }
    }


}

private fun addRoundedCorners(
    path: Path, rect: RectF, radius: Float, top: Boolean, bottom: Boolean,
) {
    // radii holds corner pairs in Path order: top-left, top-right, bottom-right, bottom-left. top
    // rounds only the top-left corner and bottom only the bottom-right, and these two become the
    // vertical points after drawTip rotates the square.
    val radii = FloatArray(8)
    if (top) {
        radii[0] = radius
        radii[1] = radius
    }
    if (bottom) {
        radii[4] = radius
        radii[5] = radius
    }
    path.addRoundRect(rect, radii, Path.Direction.CW)
}
