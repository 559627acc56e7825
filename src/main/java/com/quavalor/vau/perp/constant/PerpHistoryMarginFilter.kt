/*
 * Turns the margin filter into PerpMarginMode codes, both for checking an order row's openType and
 * for the position history type parameter. ALL matches every row, including a null openType, and
 * sends null to mean no filter.
 */
package com.quavalor.vau.perp.constant

import androidx.annotation.Keep

/**
 * Perp 历史列表「仓位模式」：不限、全仓、逐仓。
 */
@Keep
enum class PerpHistoryMarginFilter {
    ALL,
    CROSS,
    ISOLATED,
    ;

    /** 委托行的 openType 是否符合当前筛选（ALL 全部匹配）。 */
    fun matchesLimitOrPlanRowOpenType(openType: Int?): Boolean {
        return when (this) {
            ALL -> true
            CROSS -> openType == PerpMarginMode.CROSS.value
            ISOLATED -> openType == PerpMarginMode.ISOLATED.value
        }
    }

    /** 仓位历史查询的 type 参数：null 表示不限。 */
    fun toPositionHistoryTypeQuery(): Int? = when (this) {
        ALL -> null
        CROSS -> PerpMarginMode.CROSS.value
        ISOLATED -> PerpMarginMode.ISOLATED.value
    }
}
