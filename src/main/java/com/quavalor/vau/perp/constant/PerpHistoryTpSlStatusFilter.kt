/*
 * Filters TP/SL history rows by comparing a row's state with one PerpTpSlOrderState value per
 * filter, and ALL accepts any state. Unlike the other status filters, it builds no query string.
 */
package com.quavalor.vau.perp.constant

import androidx.annotation.Keep

/**
 * Perp 止盈止损历史状态筛选。
 */
@Keep
enum class PerpHistoryTpSlStatusFilter {
    /** 全部 */
    ALL,

    /** 已执行 */
    EXECUTED,

    /** 失败 */
    FAILED,

    /** 已取消 */
    CANCELED,
    ;

    fun matchesRowState(orderState: Int): Boolean {
        return when (this) {
            ALL -> true
            EXECUTED -> orderState == PerpTpSlOrderState.EXECUTED.value
            FAILED -> orderState == PerpTpSlOrderState.FAILED.value
            CANCELED -> orderState == PerpTpSlOrderState.CANCELED.value
        }
    }
}
