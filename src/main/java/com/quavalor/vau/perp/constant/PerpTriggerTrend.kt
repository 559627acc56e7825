/*
 * Represents trigger price sources by integer code and resolves their description, full name and
 * short name through StringResourceLookup on every read. The companion lookups turn a raw code
 * into a label, yielding an empty string instead of null when the code is absent or unknown.
 */
package com.quavalor.vau.perp.constant

import androidx.annotation.Keep
import com.quavalor.vau.language.R
import unnamed.StringResourceLookup

@Keep
enum class PerpTriggerTrend(val value: Int) {
    LATEST_PRICE(1),
    FAIR_PRICE(2),
    INDEX_PRICE(3);

    val description get() = when (this) {
        LATEST_PRICE -> StringResourceLookup.getString(R.string.the_last_price_trading_price)
        FAIR_PRICE -> StringResourceLookup.getString(R.string.the_mark_price_it_liquidation_calculation)
        // Index price has no description resource and yields an empty string.
        INDEX_PRICE -> ""
    }

    val displayName get() = when (this) {
        LATEST_PRICE -> StringResourceLookup.getString(R.string.last_price)
        FAIR_PRICE -> StringResourceLookup.getString(R.string.mark_price)
        INDEX_PRICE -> StringResourceLookup.getString(R.string.index_price)
    }

    val shortName get() = when (this) {
        LATEST_PRICE -> StringResourceLookup.getString(R.string.last)
        FAIR_PRICE -> StringResourceLookup.getString(R.string.mark)
        INDEX_PRICE -> StringResourceLookup.getString(R.string.index)
    }

    companion object {
        fun getDisplayName2(integer: Int?): String =
            entries.find { it.value == integer }?.displayName.orEmpty()

        fun getShortName2(integer: Int?): String =
            entries.find { it.value == integer }?.shortName.orEmpty()

        /**
         * Chooses between the short and full name; e.g. getLabel(2, true) resolves the mark short
         * name, and getLabel(5, false) gives an empty string.
         */
        fun getLabel(
            integer: Int?,
            isShort: Boolean
        ): String = if (isShort) getShortName2(integer) else getDisplayName2(integer)


        fun fromValue(integer: Int?): PerpTriggerTrend? {
            return PerpTriggerTrend.entries.find { it.value == integer }
        }
    }
}
