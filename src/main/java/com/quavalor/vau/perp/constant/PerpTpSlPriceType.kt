/*
 * Describes the last-price and mark-price choices for take-profit/stop-loss. It stores string
 * resource ids and looks up each text through StringResourceLookup on every read.
 */
package com.quavalor.vau.perp.constant

import androidx.annotation.Keep
import androidx.annotation.StringRes
import com.quavalor.vau.language.R
import unnamed.StringResourceLookup

@Keep
enum class PerpTpSlPriceType(
    @StringRes private val displayNameRes: Int,
    @StringRes private val descriptionRes: Int,
    @StringRes private val shortNameRes: Int,
    val value: Int
) {
    /**
     * Codes differ from declaration order: LAST is 2 and MARK is 1, so the ordinal cannot stand in
     * for value.
     */
    LAST(
        R.string.last_price,
        R.string.the_last_price_trading_price,
        R.string.last,
        2
    ),
    MARK(
        R.string.mark_price,
        R.string.the_mark_price_it_liquidation_calculation,
        R.string.mark,
        1
    );

    val displayName get() =  StringResourceLookup.getString(displayNameRes)

    val description get() =  StringResourceLookup.getString(descriptionRes)

    val shortName get() =  StringResourceLookup.getString(shortNameRes)

    companion object
}
