/*
 * Maps integer trigger codes 1 and 2 to greater-or-equal and less-or-equal comparisons and renders
 * each as its math symbol.
 */
package com.quavalor.vau.perp.constant

import androidx.annotation.Keep

@Keep
enum class PerpTriggerType(val value: Int) {
    GE(1),
    LE(2),
    ;

    fun operatorSymbol(): String {
        return when (this) {
            GE -> "≥"
            LE -> "≤"
        }
    }

    companion object {
        fun fromValue(value: Int?): PerpTriggerType? {
            return entries.find { it.value == value }
        }

        /**
         * A null or unmatched value, such as 3, falls back to ≥ when defaultToGe is true and to ≤
         * otherwise.
         */
        fun operatorSymbolOf(value: Int?, defaultToGe: Boolean): String {
            return fromValue(value)?.operatorSymbol()
                ?: if (defaultToGe) GE.operatorSymbol() else LE.operatorSymbol()
        }
    }
}
