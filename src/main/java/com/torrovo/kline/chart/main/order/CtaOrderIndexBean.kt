/*
 * Holds one bar's order results for each side: whether it has a buy or sell order, how many, and
 * the text to draw. The setters are internal, so only code in this module fills it.
 */
package com.torrovo.kline.chart.main.order

import unnamed.IndicatorBean

class CtaOrderIndexBean : IndicatorBean() {

    var hasBuyOrder: Boolean = false
        internal set

    var hasSellOrder: Boolean = false
        internal set

    var orderBuyString: String = ""
        internal set

    var orderSellString: String = ""
        internal set

    var buyOrderCount: Int = 0
        internal set

    var sellOrderCount: Int = 0
        internal set

    /**
     * Runs the base reset first, then clears both sides back to false, empty text and zero.
     */
    override fun reset() {
        super.reset()
        hasBuyOrder = false
        hasSellOrder = false
        orderBuyString = ""
        orderSellString = ""
        buyOrderCount = 0
        sellOrderCount = 0
    }

    override fun toString(): String {
        return "CtaOrderIndexBean(" +
                "hasBuyOrder=$hasBuyOrder, " +
                "hasCtaOrder=$hasSellOrder, " +
                "orderBuyString='$orderBuyString', " +
                "orderSellString='$orderSellString', " +
                "buyOrderCount=$buyOrderCount, " +
                "sellOrderCount=$sellOrderCount" +
                ")"
    }

}
