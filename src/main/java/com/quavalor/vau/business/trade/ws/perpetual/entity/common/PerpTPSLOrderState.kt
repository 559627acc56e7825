/*
 * Enumerates the states of a take-profit/stop-loss order, each entry holding an integer code from
 * 1 to 5 in declaration order. The private constants at the end carry the same numbers and are the
 * match keys for looking a state up by its code.
 */
package com.quavalor.vau.business.trade.ws.perpetual.entity.common

/**
 * 止盈止损订单状态
 */
enum class PerpTPSLOrderState(val value: Int) {
    Pending(1),   // 等待中

    Canceled(2),  // 已取消

    Processed(3),  // 已处理

    Overdue(4),  // 已过期

    Failed(5);   // 失败

    companion object {
        fun fromValue(value: Int) {
            when (value) {
                PERP_TPSL_STATE_PENDING -> Pending
                PERP_TPSL_STATE_CANCELED -> Canceled
                PERP_TPSL_STATE_PROCESSED -> Processed
                PERP_TPSL_STATE_OVER_DUE -> Overdue
                else -> null
            }
        }
    }
}

private const val PERP_TPSL_STATE_PENDING = 1

private const val PERP_TPSL_STATE_CANCELED = 2

private const val PERP_TPSL_STATE_PROCESSED = 3

private const val PERP_TPSL_STATE_OVER_DUE = 4

private const val PERP_TPSL_STATE_FAIELD = 5
