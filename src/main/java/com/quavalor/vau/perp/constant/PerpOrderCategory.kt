/*
 * Enumerates order categories, each tied to an integer code used for lookup.
 */
package com.quavalor.vau.perp.constant

import androidx.annotation.Keep

@Keep
enum class PerpOrderCategory (val value: Int) {
    LIMIT_DELEGATION(1),
    LIQUIDATION_CUSTODY(2),
    CUSTODY_CLOSE(3),
    ADL(4),
    DELIVERY(5),
    HEDGE_CLOSE(6);

    companion object {
        /**
         * Returns null for null or unmatched codes.
         */
        fun fromValue(integer: Int?): PerpOrderCategory? =
            PerpOrderCategory.entries.find { it.value == integer }

    }
}
