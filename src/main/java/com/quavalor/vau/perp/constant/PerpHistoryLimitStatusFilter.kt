/*
 * Maps the limit-order history status filter to PerpTriggerOrderState values in two ways: a local
 * check on each row, and a comma-separated query string. FILLED covers only Finished, and
 * CANCELLED covers Overdue and Failed.
 */
package com.quavalor.vau.perp.constant

import androidx.annotation.Keep
import com.quavalor.vau.business.trade.ws.perpetual.entity.common.PerpTriggerOrderState

/**
 * Perp 历史委托单状态筛选。
 */
@Keep
enum class PerpHistoryLimitStatusFilter {
    /** 全部已终结状态 */
    ALL,

    /** 已成交 */
    FILLED,

    /** 已取消 */
    CANCELLED,
    ;

    fun matchesRowState(orderState: Int): Boolean {
        return when (this) {
            // ALL accepts any state here, but its query string names only the three end states.
            ALL -> true
            FILLED -> orderState == PerpTriggerOrderState.Finished.value
            CANCELLED -> orderState == PerpTriggerOrderState.Overdue.value ||
                    orderState == PerpTriggerOrderState.Failed.value
        }
    }

    /** 用于查询的状态列表，逗号分隔。 */
    fun toHistoryStatesQueryString(): String = when (this) {
        // The states are joined in the order Finished, Overdue, Failed, with commas and no spaces.
        ALL -> listOf(
            PerpTriggerOrderState.Finished.value,
            PerpTriggerOrderState.Overdue.value,
            PerpTriggerOrderState.Failed.value
        ).joinToString(",")
        FILLED -> PerpTriggerOrderState.Finished.value.toString()
        CANCELLED -> listOf(
            PerpTriggerOrderState.Overdue.value,
            PerpTriggerOrderState.Failed.value
        ).joinToString(",")
    }
}
