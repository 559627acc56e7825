/*
 * Marks orders onto chart bars. set stores the orders sorted by time, their first and last times,
 * and the expected start of the bar after the final one. calc then runs for each bar: it clears
 * that bar's order data and adds each order whose time falls in the bar's span, which is bar time
 * <= order time < next bar time. The last bar uses nextExpectTimestamp as its upper bound instead.
 * The companion's applyOrder is the shared step that records one order on a bar.
 */
package com.torrovo.kline.chart.main.order

import com.torrovo.kline.LineDataBean
import unnamed.IndicatorBase

class CtaOrderCalc : IndicatorBase<CtaOrderIndexBean>() {
    var ctaOrders: List<CtaOrderEntity> = emptyList()
    var sortedOrders: List<CtaOrderEntity> = emptyList()
    var nextExpectTimestamp = -1L

    var lastOrderTime = -Long.MAX_VALUE
    var firstOrderTime = Long.MAX_VALUE

    companion object{
        /**
         * Sets the side's flag, adds one to its count and overwrites its text. With several
         * same-side orders in one bar, the text is that of the last one in sorted order, while the
         * count covers all of them.
         */
        fun applyOrder(entity: CtaOrderEntity, bean: LineDataBean) {
            if(entity.isBuy){
                bean.ctaOrderData.hasBuyOrder = true
                bean.ctaOrderData.orderBuyString = entity.showString
                bean.ctaOrderData.buyOrderCount++
            }else{
                bean.ctaOrderData.hasSellOrder = true
                bean.ctaOrderData.orderSellString = entity.showString
                bean.ctaOrderData.sellOrderCount++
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
            curBean.ctaOrderData.reset()
            return
        }

        curBean.ctaOrderData.reset()

        val curTime = curBean.time
        // The last bar has no next bar, so this becomes Long.MAX_VALUE, and the check against
        // firstOrderTime below can then never skip it.
        val nextTime = entities.getOrNull(index + 1)?.time ?: Long.MAX_VALUE

        // Bars that start after the last order, or whose span ends before the first order, get no
        // orders but are still marked calced.
        if (curTime > lastOrderTime) {
            curBean.ctaOrderData.calced = true
            return
        }

        if(nextTime < firstOrderTime) {
            curBean.ctaOrderData.calced = true
            return
        }

        for (order in sortedOrders) {
            if(index == entities.size - 1) {
                // Example: bars at 100, 200 and 300 with nextExpectTimestamp 400. An order at 250
                // lands on bar 200, and one at 350 lands on bar 300.
                if (curTime <= order.time && order.time < nextExpectTimestamp) {
                    applyOrder(order, curBean)
                }
            } else {
                if (curTime <= order.time && order.time < nextTime) {
                    applyOrder(order, curBean)
                }
            }
        }
        curBean.ctaOrderData.calced = true
    }

    override fun isNeedRecalc(bean: LineDataBean): Boolean = bean.ctaOrderData.isNeedRecalc()

    override fun resetIndexData(bean: LineDataBean) = bean.ctaOrderData.reset()

    fun set(ctaOrders: List<CtaOrderEntity>, nextExpectTimestamp: Long) {
        // List equality compares the entries, and these data-class entries compare by value.
        paramsChanged = this.ctaOrders != ctaOrders || this.nextExpectTimestamp != nextExpectTimestamp
        if (isSetNewIndexParams().not()) return

        this.ctaOrders = ctaOrders
        this.nextExpectTimestamp = nextExpectTimestamp
        sortedOrders = ctaOrders.sortedBy { it.time }
        firstOrderTime = sortedOrders.firstOrNull()?.time ?: Long.MAX_VALUE
        lastOrderTime = sortedOrders.lastOrNull()?.time ?: -Long.MAX_VALUE
    }
}
