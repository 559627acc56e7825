/*
 * Holds one bar's historical order results: flags and counts for each side, plus the list of order
 * entries that fell within the bar. The setters are internal, so only this module writes them.
 */
package com.torrovo.kline.chart.main.order

import androidx.annotation.Keep
import unnamed.IndicatorBean

@Keep
class HistoricalOrderIndexBean : IndicatorBean() {

    var hasBuyOrder: Boolean = false
        internal set

    var hasSellOrder: Boolean = false
        internal set

    var buyOrderCount: Int = 0
        internal set

    var sellOrderCount: Int = 0
        internal set


    var orderList: ArrayList<KLineOrderEntity> = arrayListOf()
        internal set

    override fun reset() {
        super.reset()
        hasBuyOrder = false
        hasSellOrder = false
        buyOrderCount = 0
        sellOrderCount = 0
        // A new list is made instead of clearing the old one, so any earlier reference to the old
        // list keeps its entries.
        orderList = arrayListOf()
    }

    override fun toString(): String {
        return "HistoricalOrderIndexBean(" +
                "hasBuyOrder=$hasBuyOrder, " +
                "hasSellOrder=$hasSellOrder, " +
                "buyOrderCount=$buyOrderCount, " +
                "sellOrderCount=$sellOrderCount, " +
                "orderList=$orderList" +
                ")"
    }

}
