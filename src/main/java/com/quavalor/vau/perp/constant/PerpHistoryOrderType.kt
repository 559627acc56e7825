/*
 * Identifies the three history tabs. For each tab it gives the list view type, the order types
 * sent to the history API and the entity class of its rows. Passing a row through fromListItem and
 * then getListItemViewType maps it to its view type. fromListItem throws IllegalStateException for
 * any other class. The declaration order differs from FILTER_SHEET_ORDER, which puts TP/SL before
 * trigger orders.
 */
package com.quavalor.vau.perp.constant

import androidx.annotation.Keep
import com.quavalor.vau.business.trade.bean.perpetual.PerpLimitOrderData
import com.quavalor.vau.business.trade.bean.perpetual.PerpTPSLOrderData
import com.quavalor.vau.business.trade.bean.perpetual.PerpTriggerOrderData

/**
 * Perp 历史记录主标签 tab（限价/市价、止盈止损、计划委托）。
 */
@Keep
enum class PerpHistoryOrderType {
    LIMIT_MARKET_ORDER,
    TRIGGER_ORDER,
    TP_SL_ORDER,
    ;

    /** 列表条目的 ViewType */
    fun getListItemViewType(): Int = when (this) {
        LIMIT_MARKET_ORDER -> LIST_ITEM_VIEW_TYPE_LIMIT_MARKET
        TP_SL_ORDER -> LIST_ITEM_VIEW_TYPE_TP_SL
        TRIGGER_ORDER -> LIST_ITEM_VIEW_TYPE_TRIGGER
    }

    /**
     * 历史委托查询的订单类型列表：null 表示不传。
     */
    fun historyOrdersTypesForApi(): List<Int>? {
        return when (this) {
            // Only this tab narrows the query, listing all five PerpLimitOrderType codes. The
            // other two tabs send no types.
            LIMIT_MARKET_ORDER -> listOf(
                PerpLimitOrderType.LIMIT.value,
                PerpLimitOrderType.POST_ONLY.value,
                PerpLimitOrderType.IOC.value,
                PerpLimitOrderType.FOK.value,
                PerpLimitOrderType.MARKET.value,
            )
            TP_SL_ORDER, TRIGGER_ORDER -> null
        }
    }

    companion object {
        const val LIST_ITEM_VIEW_TYPE_LIMIT_MARKET = 0
        const val LIST_ITEM_VIEW_TYPE_TP_SL = 1
        const val LIST_ITEM_VIEW_TYPE_TRIGGER = 2

        /** 筛选表顺序：限价市价单 → 止盈止损 → 计划委托 */
        val FILTER_SHEET_ORDER: List<PerpHistoryOrderType> = listOf(
            LIMIT_MARKET_ORDER,
            TP_SL_ORDER,
            TRIGGER_ORDER,
        )

        fun findByName(name: String?): PerpHistoryOrderType? {
            if (name.isNullOrBlank()) return null
            // The enum name is matched case-insensitively, so "tp_sl_order" gives TP_SL_ORDER.
            // Null, blank or unknown names give null.
            return entries.firstOrNull { it.name.equals(name, ignoreCase = true) }
        }

        /**
         * 根据列表条目的实体类型判断所属类型。
         */
        fun fromListItem(item: Any): PerpHistoryOrderType = when (item) {
            is PerpLimitOrderData -> LIMIT_MARKET_ORDER
            is PerpTPSLOrderData -> TP_SL_ORDER
            is PerpTriggerOrderData -> TRIGGER_ORDER
            else -> error("Unexpected history list item type: ${item::class.java.name}")
        }
    }
}
