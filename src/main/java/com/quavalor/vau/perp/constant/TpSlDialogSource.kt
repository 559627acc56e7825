/*
 * Holds string keys naming where a take-profit/stop-loss or price-type dialog was opened from:
 * stop, limit or trigger order edits, or the order panel's plan order.
 */
package com.quavalor.vau.perp.constant

import androidx.annotation.Keep

@Keep
object TpSlDialogSource {
    /**
     * Each key joins an order kind with the edited field, either a TP or SL trigger price or its
     * PnL type; all values differ, so every source can be told apart.
     */
    const val STOP_ORDER_EDIT_TP_TRIGGER_PRICE = "stop_order_edit_tp_trigger_price"
    const val STOP_ORDER_EDIT_TP_PNL_TYPE = "stop_order_edit_tp_pnl_type"
    const val STOP_ORDER_EDIT_SL_TRIGGER_PRICE = "stop_order_edit_sl_trigger_price"
    const val STOP_ORDER_EDIT_SL_PNL_TYPE = "stop_order_edit_sl_pnl_type"
    const val LIMIT_ORDER_EDIT_TP_TRIGGER_PRICE = "limit_order_edit_tp_trigger_price"
    const val LIMIT_ORDER_EDIT_TP_PNL_TYPE = "limit_order_edit_tp_pnl_type"
    const val LIMIT_ORDER_EDIT_SL_TRIGGER_PRICE = "limit_order_edit_sl_trigger_price"
    const val LIMIT_ORDER_EDIT_SL_PNL_TYPE = "limit_order_edit_sl_pnl_type"
    const val TRIGGER_ORDER_EDIT_EXECUTION_PRICE_TYPE = "trigger_order_edit_execution_price_type"
    const val ORDER_PANEL_PLAN_ORDER_TRIGGER_PRICE = "order_panel_plan_order_trigger_price"
}
