/*
 * Maps between screen x positions and candle timestamps for a view bound to a TradingChartView,
 * and redraws that view when the chart's loaded time range changes. Binding registers a range
 * listener and unbinding removes it. Each invalidate first runs prepareDrawData against the bound
 * chart, so subclasses compute their draw inputs before onDraw hands the canvas to onDrawData.
 * Both conversions treat candles as sitting at a fixed pitch of scaled candle width plus scaled
 * spacing, with each timestamp at a candle's center. Outside the data or the visible range they
 * extrapolate using the chart period.
 */
package com.torrovo.kline.widget.base

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.annotation.CallSuper
import com.torrovo.kline.LineDataBean
import com.torrovo.kline.TradingChartView
import unnamed.DimenUtils
import kotlin.Function3

/**
 * 依赖xAxis相关属性的抽象具体实现类，便于实现自动判定绑定的k线对象发生改变
 */
internal abstract class AbsBaseKLineBindXAxisView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AbsBaseKLineBindView(context, attrs, defStyleAttr) {

    /**
     * 监听时间戳范围变化，便于异步加载监听器触发重绘
     */
    private val timestampRangeListener: Function3<Boolean, Long, Long, Unit> =
        { noMoreData, start, end ->
            if (noMoreData) {
                // A set noMoreData flag always triggers a redraw, whatever is on screen.
                invalidate()
            } else {
                val lineView = chartView
                // Otherwise the view redraws only while the chart reports its last candle visible,
                // so range changes that leave the right edge off screen cause no redraw.
                if (lineView?.isLastCandleVisible == true) {
                    invalidate()
                }
            }
        }

    /**
     * With no bound chart this returns before calling super, so an unbound view is not redrawn
     * through this path; with one, prepareDrawData runs first so onDrawData sees fresh data.
     */
    override fun invalidate() {
        val lineView = chartView ?: return
        prepareDrawData(lineView)
        super.invalidate()
    }

    /**
     * [invalidate]时、重绘之前调用的函数，在此处可以实现对[onDrawData]函数需要用到的数据进行初始化。
     */
    protected open fun prepareDrawData(lineView: TradingChartView) {}

    override fun onBindAttach(lineView: TradingChartView) {
        super.onBindAttach(lineView)
        // The same listener instance is added here and removed in onBindDetach, which lets the
        // removal match it.
        lineView.addOnTimestampRangeChangeListener(timestampRangeListener)
    }

    override fun onBindDetach(lineView: TradingChartView) {
        super.onBindDetach(lineView)
        lineView.removeOnTimestampRangeChangeListener(timestampRangeListener)
    }

    /**
     * Overrides must call super because in this class it is the only caller of onDrawData; drawing
     * is skipped when there is no bound chart or the data list is empty.
     */
    @CallSuper
    override fun onDraw(canvas: Canvas) {
        val lineView = chartView ?: return
        if (lineView.chartDataList.isEmpty()) return
        onDrawData(canvas, lineView)
    }

    /**
     * 绘制函数,参数是当前绑定的k线对象
     */
    protected abstract fun onDrawData(canvas: Canvas, lineView: TradingChartView)

    /**
     * 屏幕x坐标点转对应k线时间戳
     * @param screenPointX 屏幕x坐标点是相对k线对象的坐标
     */
    protected fun screenPointX2timestamp(screenPointX: Float): Double? {
        // Returns null without a chart or data. For a hit candle, the timestamp is interpolated
        // from that candle's center, using the time gap to the neighbour on the point's side and
        // falling back to the chart period at the list ends.
        val lineView = chartView ?: return null
        if (lineView.chartDataList.isEmpty()) return null
        val candleWidth = lineView.candleScaledWidth
        val candleSpacingWidth = lineView.candleSpaceScaledWidth
        // A null index is handled in the else branch by extrapolating from the first or last
        // candle.
        val index = lineView.findIndexAtScreenX(screenPointX)
        if (index != null) {
            val screenX = lineView.getScreenXForIndex(index) ?: return null
            val centerX = screenX + candleWidth / 2f
            // Points at or left of the center use the gap to the previous candle; points right of
            // it use the gap to the next one.
            if (centerX >= screenPointX) {
                val item = lineView.chartDataList[index]
                val preItem = lineView.chartDataList.getOrNull(index - 1)
                val period = if (item != null && preItem != null) {
                    item.time - preItem.time
                } else {
                    lineView.period
                }
                // Example: width 8 and spacing 2 give a pitch of 10; with time 1000, period 60,
                // centerX 104 and a point at 99, the result is 1000 + (-5) * 6 = 970.
                return item.time.toDouble() + (screenPointX - centerX) * (period / (candleWidth + candleSpacingWidth))
            } else if (centerX < screenPointX) {
                val item = lineView.chartDataList[index]
                val nextItem = lineView.chartDataList.getOrNull(index + 1)
                val period = if (nextItem != null && item != null) {
                    nextItem.time - item.time
                } else {
                    lineView.period
                }
                return item.time.toDouble() + (screenPointX - centerX) * (period / (candleWidth + candleSpacingWidth))
            }
        } else {
            // With no hit index, a value is returned only for points at or before the first
            // candle's left edge, or at or after the last candle's left edge. It is extrapolated
            // with the chart period from that candle's center; anything else returns null.
            val startScreenX = lineView.getScreenXForIndex(0)
            val endScreenX = lineView.getScreenXForIndex(lineView.chartDataList.lastIndex)
            if (startScreenX != null && screenPointX <= startScreenX) {
                val centerX = startScreenX + candleWidth / 2f
                return lineView.chartDataList.first().time.toDouble() + (screenPointX - centerX) * (lineView.period / (candleWidth + candleSpacingWidth))
            } else if (endScreenX != null && screenPointX >= endScreenX) {
                val centerX = endScreenX + candleWidth / 2f
                return lineView.chartDataList.last().time.toDouble() + (screenPointX - centerX) * (lineView.period / (candleWidth + candleSpacingWidth))
            }
        }
        return null
    }

    /**
     * 时间戳转对应位置屏幕x坐标点
     * @return 屏幕x坐标点是相对k线对象的坐标
     */
    protected fun timestamp2screenPointX(timestamp: Long): Float? {
        val lineView = chartView ?: return null
        // Only the visible draw range is searched. Timestamps at or beyond its first or last item
        // are extrapolated from that edge item using the chart period, then shifted by half a
        // candle so they land on centers.
        val drawRange = lineView.runtimeConfig.drawDataRange
        val firstItem = lineView.chartDataList.getOrNull(drawRange.startIndex)
        val lastItem = lineView.chartDataList.getOrNull(drawRange.endIndex)
        if (lineView.chartDataList.isNotEmpty() && firstItem != null && lastItem != null) {
            val period = lineView.period
            val candleWidth = lineView.candleScaledWidth
            val candleSpacingWidth = lineView.candleSpaceScaledWidth
            // 因为分时图的数据范围>[drawDataRange]可见数据范围，所以在此手动给出可见数据范围左右两侧的判定值
            if (timestamp <= firstItem.time) {
                val x = lineView.convertToScreenPointX(firstItem)
                if (x != null) {
                    // Example: with pitch 10 and period 60, a timestamp 120 before the first item
                    // lands 20 left of its x, then half a candle to the right.
                    return x - (candleWidth + candleSpacingWidth) * (firstItem.time - timestamp) / period + candleWidth / 2f
                }
            }
            if (timestamp >= lastItem.time) {
                val x = lineView.convertToScreenPointX(lastItem)
                if (x != null) {
                    return x + (candleWidth + candleSpacingWidth) * (timestamp - lastItem.time) / period + candleWidth / 2f
                }
            }

            // The search covers startIndex inclusive up to endIndex exclusive; endIndex itself was
            // already handled by the check against lastItem.
            val selectItemIndex = lineView.chartDataList.binarySearch(
                drawRange.startIndex,
                drawRange.endIndex
            ) { compareTimestamp(timestamp, it) }
            // An exact match returns that candle's center.
            if (selectItemIndex >= 0) {
                return (lineView.getScreenXForIndex(selectItemIndex) ?: return null) + candleWidth / 2f
            } else {
                // A miss returns -(insertionPoint) - 1, and this line recovers the insertion
                // point; the timestamp then lies between the items at insertionPoint - 1 and
                // insertionPoint.
                val insertIndex = DimenUtils.abs(selectItemIndex + 1)
                val startItem = lineView.chartDataList.getOrNull(insertIndex - 1)
                val endItem = lineView.chartDataList.getOrNull(insertIndex)
                if (startItem != null && endItem != null) {
                    val x = lineView.convertToScreenPointX(startItem) ?: 0f
                    // 此处计算原理是，根据两个时间点的时间差和屏幕点差，计算映射关系，转为在x屏幕上折算的点差
                    val xOffset = (candleWidth + candleSpacingWidth) * (timestamp - startItem.time) / (endItem.time - startItem.time)
                    // Example: start time 100, end time 160, pitch 10 and timestamp 130 give an
                    // offset of 5 from the start candle's center, so uneven gaps still span
                    // exactly one pitch.
                    return x + xOffset + candleWidth / 2f
                }
            }
        }
        return null
    }

    /**
     * 时间戳转对应位置屏幕x坐标点
     * @return 屏幕x坐标点是相对K线对象的坐标
     */
    protected fun timestamp2screenPointX(timestamp: Double): Float? {
        // Same mapping as the Long overload, but for fractional timestamps such as those from
        // screenPointX2timestamp; the arithmetic runs in Double and is narrowed to Float only on
        // return.
        val lineView = chartView ?: return null
        val drawRange = lineView.runtimeConfig.drawDataRange
        val firstItem = lineView.chartDataList.getOrNull(drawRange.startIndex)
        val lastItem = lineView.chartDataList.getOrNull(drawRange.endIndex)
        if (lineView.chartDataList.isNotEmpty() && firstItem != null && lastItem != null) {
            val period = lineView.period
            val candleWidth = lineView.candleScaledWidth
            val candleSpacingWidth = lineView.candleSpaceScaledWidth
            // 因为分时图的数据范围>[drawDataRange]可见数据范围，所以在此手动给出可见数据范围左右两侧的判定值
            if (timestamp <= firstItem.time) {
                val x = lineView.convertToScreenPointX(firstItem)
                if (x != null) {
                    return (x - (firstItem.time - timestamp) * (candleWidth + candleSpacingWidth) / period + candleWidth / 2f).toFloat()
                }
            }
            if (timestamp >= lastItem.time) {
                val x = lineView.convertToScreenPointX(lastItem)
                if (x != null) {
                    return (x + (timestamp - lastItem.time) * (candleWidth + candleSpacingWidth) / period + candleWidth / 2f).toFloat()
                }
            }

            // A fractional timestamp counts as an exact hit only when it equals a candle time
            // exactly.
            val selectItemIndex = lineView.chartDataList.binarySearch(
                drawRange.startIndex,
                drawRange.endIndex
            ) { compareTimestampDouble(timestamp, it) }
            if (selectItemIndex >= 0) {
                return (lineView.getScreenXForIndex(selectItemIndex) ?: return null) + candleWidth / 2f
            } else {
                val insertIndex = DimenUtils.abs(selectItemIndex + 1)
                val startItem = lineView.chartDataList.getOrNull(insertIndex - 1)
                val endItem = lineView.chartDataList.getOrNull(insertIndex)
                if (startItem != null && endItem != null) {
                    val x = (lineView.convertToScreenPointX(startItem) ?: 0f).toDouble()
                    // 此处计算原理是，根据两个时间点的时间差和屏幕点差，计算映射关系，转为在x屏幕上折算的点差
                    val xOffset = (candleWidth + candleSpacingWidth) * (timestamp - startItem.time) / (endItem.time - startItem.time)
                    return (x + xOffset + candleWidth / 2f).toFloat()
                }
            }
        }
        return null
    }

    companion object {

        /**
         * Orders an item against the target for binarySearch: positive when the item is later, so
         * the search moves left, and zero on equal times.
         */
        private fun compareTimestamp(timestamp: Long, item: LineDataBean): Int {
            return if (item.time == timestamp) {
                0
            } else if (item.time > timestamp) {
                1
            } else {
                -1
            }
        }

        /**
         * Double counterpart: item times are widened to Double before comparing.
         */
        private fun compareTimestampDouble(timestamp: Double, item: LineDataBean): Int {
            return when {
                item.time.toDouble() == timestamp -> {
                    0
                }

                item.time.toDouble() > timestamp -> {
                    1
                }

                else -> {
                    -1
                }
            }
        }
    }

}
