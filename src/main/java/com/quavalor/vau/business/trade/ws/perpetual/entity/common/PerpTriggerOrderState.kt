/*
 * Enumerates trigger order states with integer codes 1 to 5, and turns a raw code back into a
 * state through fromValue.
 */
package com.quavalor.vau.business.trade.ws.perpetual.entity.common

/**
 * 触发订单状态
 */
enum class PerpTriggerOrderState(val value: Int) {
    /**
     * 待处理
     */
    Approval(1),     // 待审批

    Waiting(2),      // 待触发

    /**
     * 订单已触发
     */
    Finished(3),     // 已触发

    Overdue(4),      // 已逾期

    /**
     * 未知错误
     */
    Failed(5);       // 失败

    companion object {
        /**
         * Resolves a code: 1 gives Approval, 2 Waiting, 3 Finished, 4 Overdue. Any other number,
         * such as 5, 0 or 99, falls through to Failed, so the result is never null.
         */
        fun fromValue(value: Int): PerpTriggerOrderState {
            return when (value) {
                PERP_TRIGGER_ORDER_STATE_APPROVAL -> Approval
                PERP_TRIGGER_ORDER_STATE_CANCELED -> Waiting
                PERP_TRIGGER_ORDER_STATE_PROCESSED -> Finished
                PERP_TRIGGER_ORDER_STATE_OVERDUE -> Overdue
                else -> Failed
            }
        }
    }
}

private const val PERP_TRIGGER_ORDER_STATE_APPROVAL = 1

private const val PERP_TRIGGER_ORDER_STATE_CANCELED = 2

private const val PERP_TRIGGER_ORDER_STATE_PROCESSED = 3

private const val PERP_TRIGGER_ORDER_STATE_OVERDUE = 4

private const val PERP_TRIGGER_ORDER_STATE_FAILED = 5
