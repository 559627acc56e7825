/*
 * Holds one frame of overlay data, written in place by KLineCurrentPriceView.update() and read by
 * its onDraw() and onTouchEvent(): the anchor point and whether it is real, the right-axis width,
 * price texts with their Y positions, and candle time and step.
 */
package unnamed

import android.graphics.PointF

/**
 * 视图数据
 */
class TopViewData(var point: PointF) {
    var hasPoint = false
    var rightAxisWidth = 0f

    /**
     * key线的文本
     */
    var nowPrice: String? = null

    /**
     * 最后成交买一
     */
    var lastBuyPrice: String? = null
    var lastBuyPricePointY: Float? = null

    /**
     * 最后成交卖价
     */
    var lastSellPrice: String? = null
    var lastSellPricePointY: Float? = null

    var marketPricePointY: Float? = null
    var marketPrice: String? = null

    /**
     * 时间
     */
    var time: Long? = null

    /**
     * 步长
     */
    var step: Long? = null

    companion object {
        @JvmStatic
        fun default(): TopViewData {
            return TopViewData(PointF())
        }
    }

}
