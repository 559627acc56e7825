/*
 * Declares what a trading chart view exposes to code that draws on it or handles its input: its
 * context, candle list and runtime settings, the visible index range, conversions between candles,
 * prices and screen coordinates, the main layer's bounds, redraw requests, and fling and
 * navigation control. Lookups from a screen x or a candle return nullable results, so callers must
 * handle null.
 */
package com.torrovo.kline

import android.content.Context
import android.graphics.RectF
import android.view.MotionEvent
import com.torrovo.kline.chart.main.order.LineExtraInfoEntity
import java.math.RoundingMode
import unnamed.HighlightingData
import unnamed.IndexRange
import unnamed.SubIndicatorManager

interface ITradingChartView {
    fun getContext(): Context
    fun getChartDataList(): List<LineDataBean>
    fun getRuntimeConfig(): KLineRunTimeConfigs
    fun shouldUseAnimation(): Boolean
    fun getDataInScreenRange(): IndexRange
    fun getScreenXForIndex(index: Int): Float?
    fun getLayerManager(): SubIndicatorManager

    fun getScaledCandleWidth(candleGap: Float): Float
    fun getScaledSpaceWidth(candleGap: Float): Float
    val isLastCandleVisible: Boolean

    fun getTotalTranslate(): Float
    fun getTotalScale(): Float

    /** 根据屏幕x坐标查找对应的K线索引 */
    fun findIndexAtScreenX(screenX: Float): Int?

    /** 将数据点转换为屏幕x坐标 */
    fun convertToScreenPointX(dataBean: LineDataBean): Float?

    /** 根据屏幕x坐标查找对应的K线数据点 */
    fun findDataAtScreenX(screenX: Float): LineDataBean?

    fun convertValueToPointY(value: Double): Float
    /**
     * Goes the opposite way from convertValueToPointY: a screen y goes in and a price value comes
     * out.
     */
    fun convertPointYToValue(pointY: Float): Double
    fun convertValueToPercent(value: Double): Double
    fun convertPointYToPercent(pointY: Float): Double
    fun invalidate()
    fun invalidateNow()
    val mainDataBounds: RectF
    val mainLayerBounds: RectF
    val mainLayerBoundsWithoutDate: RectF

    fun isMainLayerLine(): Boolean

    fun getExtraDataOnLine(): LineExtraInfoEntity?

    fun parentRequestDisallowInterceptTouchEvent(disallow: Boolean)

    fun formatPrice(price: Double): String
    /**
     * Same as the single-argument overload, except that the caller chooses the RoundingMode used
     * to format the price.
     */
    fun formatPrice(price: Double, roundingMode: RoundingMode): String

    fun isMultiTouchOnMainVerticalAxis(event: MotionEvent): Boolean

    fun isSingleTouchOnMainVerticalAxis(event: MotionEvent): Boolean

    fun getLineConfigs(): TradingChartConfigs

    fun getHighlightingData(): HighlightingData?

    fun hasReachedLeftEdge(): Boolean

    fun hasReachedRightEdge(): Boolean

    fun canDataShowIndicators(dataSize: Int): Boolean

    fun canDataFillScreen(dataSize: Int, forceEnable: Boolean): Boolean

    /**
     * Arguments follow the same order as Android's OverScroller.fling: start position, then
     * velocity, then the x bounds and the y bounds.
     */
    fun onFling(startX: Int, startY: Int, velocityX: Int, velocityY: Int, minX: Int, maxX: Int, minY: Int, maxY: Int)

    fun cancelFling()

    fun getViewRect(): RectF

    fun navigateTo(timestamp: Long, needTips: Boolean)

    fun clearNavigationTips()

}
