/*
 * Gives drawing parts one base that forwards configuration, colours, the default value range,
 * paints, scratch buffers and coordinate conversions to the MainLayer passed in, so subclasses
 * call these helpers instead of reaching into MainLayer. Every property is a getter that reads
 * MainLayer on each access, so nothing is cached here apart from the mainLayer reference.
 */
package unnamed

import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathEffect
import android.graphics.RectF
import com.torrovo.kline.KLineRunTimeConfigs
import com.torrovo.kline.LineDataBean
import com.torrovo.kline.chart.main.MainLayer
import com.torrovo.kline.config.MainLayerConfigs

/**
 * Base for parts drawn on a [MainLayer]; paints, buffers and value/point conversions are delegated to it.
 */
abstract class ChartLayerBase(@JvmField val mainLayer: MainLayer) {

    val configs: MainLayerConfigs
        get() = mainLayer.configs

    val dataRect: RectF
        get() = mainLayer.drawDataRect

    val textHeight: Float
        get() = mainLayer.textHeight

    val fontMetricsBuffer: Paint.FontMetrics
        get() = mainLayer.fontMetricsBuffer

    val rectBuffer: RectF
        get() = mainLayer.rectBuffer

    val pathBuffer: Path
        get() = mainLayer.pathBuffer

    val riseColor: Int
        get() = mainLayer.riseColor

    val downColor: Int
        get() = mainLayer.downColor

    val rangeMinDefault: Double
        get() = mainLayer.defaultRangeMin

    val rangeMaxDefault: Double
        get() = mainLayer.defaultRangeMax

    val runTimeConfigs: KLineRunTimeConfigs
        get() = mainLayer.lineView.runtimeConfig

    /**
     * When textSize is omitted, it defaults to textHeight, read from MainLayer at the time of the
     * call.
     */
    fun getTextPaint(color: Int, textSize: Float = textHeight): Paint {
        return mainLayer.getTextPaint(color, textSize)
    }

    fun getLinePaint(
        color: Int, width: Float, pathEffect: PathEffect? = null
    ): Paint {
        return mainLayer.getLinePaint(color, width, pathEffect)
    }

    /**
     * The spread operator passes every argument, nulls included, on to MainLayer.minOf; maxOf
     * below does the same.
     */
    inline fun minOf(vararg d: Double?): Double? {
        return mainLayer.minOf(*d)
    }

    inline fun maxOf(vararg d: Double?): Double? {
        return mainLayer.maxOf(*d)
    }

    /**
     * Ignores the bean and returns MainLayer's default minimum; subclasses override this and
     * rangeMaxBy to derive a range from each bean.
     */
    open fun rangeMinBy(bean: LineDataBean): Double {
        return rangeMinDefault
    }

    open fun rangeMaxBy(bean: LineDataBean): Double {
        return rangeMaxDefault
    }

    fun valueToPointY(v: Double): Float {
        return mainLayer.valueToPointY(v)
    }

    fun pointYToValue(py: Float): Double {
        return mainLayer.pointYToValue(py)
    }

    fun valuePercentToPointY(value: Double): Float {
        return mainLayer.valuePercentToPointY(value)
    }

    fun valuePercentToValue(vp: Double): Double {
        return mainLayer.valuePercentToValue(vp)
    }
}
