/*
 * Draws up to three comparison lines over the main chart, each showing how another series' close
 * has moved in percent since the first candle processed for it. In the range pass, rangeMinBy and
 * rangeMaxBy fix a base close for each slot. They turn each candle's close into a percent change
 * and a chart value, store both on that candle's CompareLineBean, and feed the value into the
 * min/max range. In the draw pass, beforeErgodicData takes paths from the pool, onErgodicData adds
 * one point per candle from the stored values, and afterErgodicData strokes the paths, recycles
 * them and clears the bases. The range pass must run before drawing, or points come from stale or
 * missing values.
 */
package com.torrovo.kline.chart.main.compare

import android.graphics.Canvas
import com.torrovo.kline.LineDataBean
import com.torrovo.kline.chart.main.MainLayer
import com.torrovo.kline.config.DEFAULT_INDEX2_COLOR
import com.torrovo.kline.config.DEFAULT_INDEX3_COLOR
import com.torrovo.kline.config.DEFAULT_INDEX4_COLOR
import unnamed.ChartLayerBase
import unnamed.PathWrapper

class MainCompareLayer(mainLayer: MainLayer) : ChartLayerBase(mainLayer) {

    /**
     * Pooled paths exist only between beforeErgodicData and afterErgodicData, and stay null for an
     * inactive slot.
     */
    private var firstLine: PathWrapper? = null
    private var secondLine: PathWrapper? = null
    private var thirdLine: PathWrapper? = null
    /**
     * Base close for each slot, taken from the first bean in a range pass whose slot has data.
     * Null means no base is set yet, so the next bean is tried.
     */
    private var firstBaseClose: Double? = null
    /**
     * Percent of the base bean against itself, which is 0 for a non-zero base close. It is
     * subtracted from every later percent in the slot.
     */
    private var firstBasePercent: Double? = null
    private var secondBaseClose: Double? = null
    private var secondBasePercent: Double? = null
    private var thirdBaseClose: Double? = null
    private var thirdBasePercent: Double? = null

    /**
     * A slot is active only while runTimeConfigs holds its compare info, and every pass below
     * checks this per slot.
     */
    fun hasFirstCompare(): Boolean {
        return runTimeConfigs.firstCompareInfo != null
    }

    fun hasSecondCompare(): Boolean {
        return runTimeConfigs.secondCompareInfo != null
    }

    fun hasThirdCompare(): Boolean {
        return runTimeConfigs.thirdCompareInfo != null
    }

    override fun beforeErgodicData(canvas: Canvas) {
        // Paths are taken only for active slots, so inactive slots add and draw nothing.
        firstLine = if (hasFirstCompare()) PathWrapper.pool.obtain() else null
        secondLine = if (hasSecondCompare()) PathWrapper.pool.obtain() else null
        thirdLine = if (hasThirdCompare()) PathWrapper.pool.obtain() else null
    }

    override fun onErgodicData(
        canvas: Canvas,
        bean: LineDataBean,
        index: Int,
        startIndex: Int,
        endIndex: Int,
        pointX: Float,
        spaceWidth: Float,
        candleWidth: Float,
    ) {
        if (hasFirstCompare()) {
            // compareValue was written earlier by rangeMinBy/rangeMaxBy. A null value, from
            // missing data or no base, adds no point for this candle.
            val valueToPointY = bean.mainCompareLineBean.firstCompareData?.compareValue?.let {
                valueToPointY(it)
            }

            valueToPointY?.let {
                // The x position is the candle's centre: pointX plus half the candle width.
                firstLine?.addPoint(candleWidth / 2 + pointX, it)
            }
        }
        if (hasSecondCompare()) {
            val valueToPointY = bean.mainCompareLineBean.secondCompareData?.compareValue?.let {
                valueToPointY(it)
            }

            valueToPointY?.let {
                secondLine?.addPoint(candleWidth / 2 + pointX, it)
            }
        }
        if (hasThirdCompare()) {
            val valueToPointY = bean.mainCompareLineBean.thirdCompareData?.compareValue?.let {
                valueToPointY(it)
            }

            valueToPointY?.let {
                thirdLine?.addPoint(candleWidth / 2 + pointX, it)
            }
        }
    }

    override fun afterErgodicData(canvas: Canvas) {
        if (hasFirstCompare()) {
            // Color and width come from the slot's compare info, falling back to the index colors
            // and configs.indexLineWidth when a field is absent.
            firstLine?.path?.let {
                canvas.drawPath(
                        it, getLinePaint(
                        runTimeConfigs.firstCompareInfo?.color ?: DEFAULT_INDEX2_COLOR,
                        runTimeConfigs.firstCompareInfo?.lineWidth ?: configs.indexLineWidth
                ))
            }
        }

        if (hasSecondCompare()) {
            secondLine?.path?.let {
                canvas.drawPath(
                    it, getLinePaint(
                        runTimeConfigs.secondCompareInfo?.color ?: DEFAULT_INDEX3_COLOR,
                        runTimeConfigs.secondCompareInfo?.lineWidth ?: configs.indexLineWidth
                    ))
            }
        }

        if (hasThirdCompare()) {
            thirdLine?.path?.let {
                canvas.drawPath(
                    it, getLinePaint(
                        runTimeConfigs.thirdCompareInfo?.color ?: DEFAULT_INDEX4_COLOR,
                        runTimeConfigs.thirdCompareInfo?.lineWidth ?: configs.indexLineWidth
                    ))
            }
        }
        
        // Clearing the bases makes the next range pass take a fresh base from its first bean. Base
        // percents are not cleared here; they are overwritten together with the close when the new
        // base is set.
        firstBaseClose = null
        secondBaseClose = null
        thirdBaseClose = null
        // Paths go back to the pool, and the fields are set to null so this layer keeps no
        // reference to pooled instances.
        PathWrapper.pool.recycle(firstLine)
        PathWrapper.pool.recycle(secondLine)
        PathWrapper.pool.recycle(thirdLine)
        firstLine = null
        secondLine = null
        thirdLine = null
    }

    /**
     * Computes each active slot's percent and value for this bean, stores them on the bean for
     * drawing, and returns the lowest value. Example: base 100 and close 95 give a percent of
     * -5.0, which valuePercentToValue then converts.
     */
    override fun rangeMinBy(dataBean: LineDataBean): Double {
        // Must run first so the base exists before this bean's percent is computed; on the base
        // bean itself the percent comes out as 0.
        captureBaseValues(dataBean)

        val firstValueMin = if (hasFirstCompare()) {
            val percent = calculatePercent(
                dataBean.mainCompareLineBean.firstCompareData,
                firstBaseClose,
                firstBasePercent
            )
            val value = percent?.let { valuePercentToValue(it) }
            // Stored even when null, so a bean that lost its data or base overwrites any earlier
            // value.
            dataBean.mainCompareLineBean.firstCompareData?.comparePercent = percent
            dataBean.mainCompareLineBean.firstCompareData?.compareValue = value
            value
        } else null

        val secondValueMin = if (hasSecondCompare()) {
            val percent = calculatePercent(
                dataBean.mainCompareLineBean.secondCompareData,
                secondBaseClose,
                secondBasePercent
            )
            val value = percent?.let { valuePercentToValue(it) }
            dataBean.mainCompareLineBean.secondCompareData?.comparePercent = percent
            dataBean.mainCompareLineBean.secondCompareData?.compareValue = value
            value
        } else null

        val thirdValueMin = if (hasThirdCompare()) {
            val percent = calculatePercent(
                dataBean.mainCompareLineBean.thirdCompareData,
                thirdBaseClose,
                thirdBasePercent
            )
            val value = percent?.let { valuePercentToValue(it) }
            dataBean.mainCompareLineBean.thirdCompareData?.comparePercent = percent
            dataBean.mainCompareLineBean.thirdCompareData?.compareValue = value
            value
        } else null

        // Falls back to rangeMinDefault when minOf yields null.
        return minOf(firstValueMin, secondValueMin, thirdValueMin) ?: rangeMinDefault
    }

    /**
     * Repeats rangeMinBy's per-slot work, so either call leaves the same stored values on the
     * bean; this one returns the highest value instead.
     */
    override fun rangeMaxBy(dataBean: LineDataBean): Double {
        captureBaseValues(dataBean)

        val firstValueMax = if (hasFirstCompare()) {
            val percent = calculatePercent(
                dataBean.mainCompareLineBean.firstCompareData,
                firstBaseClose,
                firstBasePercent
            )
            val value = percent?.let { valuePercentToValue(it) }
            dataBean.mainCompareLineBean.firstCompareData?.comparePercent = percent
            dataBean.mainCompareLineBean.firstCompareData?.compareValue = value
            value
        } else null

        val secondValueMax = if (hasSecondCompare()) {
            val percent = calculatePercent(
                dataBean.mainCompareLineBean.secondCompareData,
                secondBaseClose,
                secondBasePercent
            )
            val value = percent?.let { valuePercentToValue(it) }
            dataBean.mainCompareLineBean.secondCompareData?.comparePercent = percent
            dataBean.mainCompareLineBean.secondCompareData?.compareValue = value
            value
        } else null

        val thirdValueMax = if (hasThirdCompare()) {
            val percent = calculatePercent(
                dataBean.mainCompareLineBean.thirdCompareData,
                thirdBaseClose,
                thirdBasePercent
            )
            val value = percent?.let { valuePercentToValue(it) }
            dataBean.mainCompareLineBean.thirdCompareData?.comparePercent = percent
            dataBean.mainCompareLineBean.thirdCompareData?.compareValue = value
            value
        } else null

        // Falls back to rangeMaxDefault when maxOf yields null.
        return maxOf(firstValueMax, secondValueMax, thirdValueMax) ?: rangeMaxDefault
    }

    /**
     * Sets each active slot's base close from this bean only while that slot's base is still null;
     * later beans leave it unchanged until afterErgodicData clears it. With a zero offset, the
     * self-percent is (c - c) / c * 100 = 0 for a non-zero close c.
     */
    private fun captureBaseValues(bean: LineDataBean) {
        val zero = 0.0
        if (hasFirstCompare()) {
            val data = bean.mainCompareLineBean.firstCompareData
            val base = data?.close
            // Computed on every call, but kept only when the base is set just below.
            val percent = calculatePercent(data, base, zero)
            if (firstBaseClose == null) {
                firstBaseClose = base
                firstBasePercent = percent
            }
        }

        if (hasSecondCompare()) {
            val data = bean.mainCompareLineBean.secondCompareData
            val base = data?.close
            val percent = calculatePercent(data, base, zero)
            if (secondBaseClose == null) {
                secondBaseClose = base
                secondBasePercent = percent
            }
        }

        if (hasThirdCompare()) {
            val data = bean.mainCompareLineBean.thirdCompareData
            val base = data?.close
            val percent = calculatePercent(data, base, zero)
            if (thirdBaseClose == null) {
                thirdBaseClose = base
                thirdBasePercent = percent
            }
        }
    }

    companion object {
        /**
         * 计算百分比：当前数据相对于基准值的涨跌幅
         * 公式：(close - baseClose) / baseClose * 100 - percent
         */
        @JvmStatic
        private fun calculatePercent(
            bean: com.torrovo.kline.chart.main.compare.CompareLineBean?,
            baseClose: Double?,
            percent: Double?,
        ): Double? {
            // A null bean or base gives null, which leaves the slot without a value, and a null
            // offset counts as 0. Example: close 105, base 100 and offset 0 give (105 - 100) / 100
            // * 100 - 0 = 5.0. A zero base yields infinity or NaN from Double division rather than
            // an exception.
            if (bean == null || baseClose == null) return null
            return (bean.close - baseClose) / baseClose * 100 - (percent ?: 0.0)
        }
    }
}
