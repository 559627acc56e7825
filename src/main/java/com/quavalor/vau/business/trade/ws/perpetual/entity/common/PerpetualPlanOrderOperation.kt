/*
 * A sealed set of plan-order push operations: closing one by id, or opening one with a
 * PerpTriggerOrderData.
 */
package com.quavalor.vau.business.trade.ws.perpetual.entity.common

import com.quavalor.vau.business.trade.bean.perpetual.PerpTriggerOrderData

/**
 * 合约委托单推送
 */
sealed class PerpetualPlanOrderOperation {
    class CloseOrder(id: String) : PerpetualPlanOrderOperation()

    class OpenOrder(order: PerpTriggerOrderData) : PerpetualPlanOrderOperation()
}
