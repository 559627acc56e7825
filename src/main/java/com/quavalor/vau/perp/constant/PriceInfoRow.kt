/*
 * Pairs each price-information row with a localized title string resource and a textual row id.
 */
package com.quavalor.vau.perp.constant

import androidx.annotation.Keep
import androidx.annotation.StringRes
import com.quavalor.vau.language.R

@Keep
enum class PriceInfoRow(@StringRes val titleRes: Int, val rowId: String) {
    ORDER_PRICE(R.string.order_price, "llOrderPriceRow"),
    POSITION_AMOUNT(R.string.position_amount, "llPositionAmountRow"),
    ENTRY_PRICE(R.string.perp_entry_price, "llEntryPriceRow"),
    LAST_PRICE(R.string.last_price, "llLastPriceRow"),
    MARK_PRICE(R.string.mark_price, "llMarkPriceRow"),
    EST_LIQ_PRICE(R.string.est_liq_price, "llEstLiqPriceRow"),
    AMOUNT(R.string.amount, "llInfoAmountRow"),
    TRIGGER_PRICE(R.string.trigger_price, "llTriggerPriceRow");
}
