/*
 * A sealed set of order push operations: closing an order by its id, opening an order with a
 * PerpLimitOrderData, or a take-profit/stop-loss change.
 */
package com.quavalor.vau.business.trade.ws.perpetual.entity.common

import com.quavalor.vau.business.trade.bean.perpetual.PerpLimitOrderData

/**
 * 合约委托单推送
 */
sealed class PerpetualOrderOperation {
    class CloseOrder(orderId: String) : PerpetualOrderOperation()

    class OpenOrder(order: PerpLimitOrderData) : PerpetualOrderOperation()

    class TpSlChange(order: PerpLimitOrderData) : PerpetualOrderOperation()
}
