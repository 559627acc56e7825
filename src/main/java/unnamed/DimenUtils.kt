package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

/**
 * 绘图尺寸 for the chart drawing code: dp in exact (Float) pixels, and the baseline that centres a
 * line of text on a given y.
 */
object DimenUtils {

    @JvmStatic
    fun dpToPx(dp: Number): Float = DensityUtils.dp2px(dp.toFloat())

    @JvmStatic
    fun dp2px(dp: Number): Float = DensityUtils.dp2px(dp.toFloat())

    @JvmStatic
    fun dp(dp: Number): Float = DensityUtils.dp2px(dp.toFloat())

    /**
     * The baseline y at which the paint's text is vertically centred on centerY.
     */
    @JvmStatic
    fun textBaseline(paint: Paint, centerY: Float): Float {
        val metrics = paint.fontMetrics
        return centerY - (metrics.ascent + metrics.descent) / 2
    }

    @JvmStatic
    fun getBaselineY(paint: Paint, centerY: Float): Float = textBaseline(paint, centerY)

    @JvmStatic
    fun drawPath(canvas: Canvas, path: Path, paint: Paint) {
        canvas.drawPath(path, paint)
    }
}
