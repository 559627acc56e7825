/*
 * Filters plan-order history by PerpPlanOrderState, either locally per row or as a comma-separated
 * query. The two paths differ for ALL: the query names CANCELED, EXECUTED, EXPIRE and FAILED,
 * while matchesRowState accepts any state.
 */
package com.quavalor.vau.perp.constant

import androidx.annotation.Keep

/**
 * Perp 计划委托历史状态筛选。
 */
@Keep
enum class PerpHistoryTriggerStatusFilter {
    /** 全部 */
    ALL,

    /** 已触发 */
    TRIGGERED,

    /** 已取消 */
    CANCELED,
    ;

    fun matchesRowState(orderState: Int): Boolean {
        return when (this) {
            ALL -> true
            TRIGGERED -> orderState == PerpPlanOrderState.EXECUTED.value
            CANCELED -> orderState == PerpPlanOrderState.CANCELED.value
        }
    }

    /** 计划委托查询状态，逗号分隔。 */
    fun toPlanStatesQueryString(): String {
        return when (this) {
            ALL -> listOf(
                PerpPlanOrderState.CANCELED.value,
                PerpPlanOrderState.EXECUTED.value,
                PerpPlanOrderState.EXPIRE.value,
                PerpPlanOrderState.FAILED.value,
            ).joinToString(",")
            // TRIGGERED and CANCELED each send a single state code, with no comma.
            TRIGGERED -> PerpPlanOrderState.EXECUTED.value.toString()
            CANCELED -> PerpPlanOrderState.CANCELED.value.toString()
        }
    }
}
