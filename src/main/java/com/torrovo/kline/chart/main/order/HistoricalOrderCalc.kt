/*
 * Marks past orders onto chart bars. set keeps the orders sorted by time, with the first and last
 * times and the expected start of the bar after the final one. calc then clears each bar's data
 * and records every order whose time falls in that bar. A bar's span runs from its own time up to,
 * but not including, the next bar's time; for the last bar the end is nextExpectTimestamp. Through
 * applyOrder, each matching order's entry is appended to the bar's list, so a bar keeps all its
 * orders in time order.
 */
package com.torrovo.kline.chart.main.order

import com.torrovo.kline.LineDataBean
import unnamed.IndicatorBase

class HistoricalOrderCalc : IndicatorBase<HistoricalOrderIndexBean>() {
    var historicalOrders: List<HistoryOrderEntity> = emptyList()
    var sortedOrders: List<HistoryOrderEntity> = emptyList()
    var nextExpectTimestamp = -1L

    var lastOrderTime = -Long.MAX_VALUE
    var firstOrderTime = Long.MAX_VALUE

    companion object{
        /**
         * Both sides append the order's entry to the same list, so buys and sells stay interleaved
         * in time order, while flags and counts stay per side.
         */
        fun applyOrder(
            entity: HistoryOrderEntity,
            bean: LineDataBean
        ) {
            if(entity.isBuy){
                bean.historicalOrderData.hasBuyOrder = true
                bean.historicalOrderData.buyOrderCount++
                bean.historicalOrderData.orderList.add(entity.kLineOrderBean)
            }else{
                bean.historicalOrderData.hasSellOrder = true
                bean.historicalOrderData.sellOrderCount++
                bean.historicalOrderData.orderList.add(entity.kLineOrderBean)
            }
        }
    }

    override fun calc(
        entities: List<LineDataBean>,
        index: Int,
        preBean: LineDataBean?,
        curBean: LineDataBean,
    ) {
        if (sortedOrders.isEmpty()) {
            curBean.historicalOrderData.reset()
            return
        }

        curBean.historicalOrderData.reset()

        val curTime = curBean.time
        // When the index is the last bar, getOrNull gives null, so this is Long.MAX_VALUE and the
        // early exit on firstOrderTime does not apply.
        val nextTime = entities.getOrNull(index + 1)?.time ?: Long.MAX_VALUE

        // Example: with orders at 150 and 450, a bar at 500 ends here, and bars at 100 and 120 end
        // below.
        if(curTime > lastOrderTime){
            curBean.historicalOrderData.calced = true
            return
        }

        if (nextTime < firstOrderTime){
            curBean.historicalOrderData.calced = true
            return
        }

        for (order in sortedOrders) {
            if(index == entities.size - 1) {
                // Example: with the last bar at 300 and nextExpectTimestamp 400, an order at 399
                // counts for it, but one at 400 does not.
                if (curTime <= order.time && order.time < nextExpectTimestamp) {
                    applyOrder(order, curBean)
                }
            } else {
                if (curTime <= order.time && order.time < nextTime) {
                    applyOrder(order, curBean)
                }
            }
        }
        curBean.historicalOrderData.calced = true
    }

    override fun isNeedRecalc(bean: LineDataBean): Boolean =
        bean.historicalOrderData.isNeedRecalc()

    override fun resetIndexData(bean: LineDataBean) = bean.historicalOrderData.reset()

    fun set(historicalOrders: List<HistoryOrderEntity>, nextExpectTimestamp: Long) {
        paramsChanged = this.historicalOrders != historicalOrders ||
                this.nextExpectTimestamp != nextExpectTimestamp
        if (isSetNewIndexParams().not()) return
        this.historicalOrders = historicalOrders
        this.nextExpectTimestamp = nextExpectTimestamp
        // sortedBy is stable, so orders with equal times keep the order they were given in.
        sortedOrders = historicalOrders.sortedBy { it.time }
        firstOrderTime = sortedOrders.firstOrNull()?.time ?: Long.MAX_VALUE
        lastOrderTime = sortedOrders.lastOrNull()?.time ?: -Long.MAX_VALUE
    }
}
