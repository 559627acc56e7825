/*
 * Maps the order size unit codes 0, 1 and 2 to enum entries.
 */
package com.quavalor.vau.perp.constant

import androidx.annotation.Keep

/**
 * 下单尺寸单位（整型码）：
 * - [BY_VALUE_UNDERLYING]：按标的数量。
 * - [BY_VALUE_USD]：按名义价值（USD）。
 * - [BY_COST]：按成本。
 *
 * 未知码按 [BY_VALUE_UNDERLYING] 处理。
 */
@Keep
enum class PerpOrderAmountUnitOption(val value: Int) {
    BY_VALUE_UNDERLYING(0),
    BY_VALUE_USD(1),
    BY_COST(2),
    ;

    companion object {
        /**
         * Every other code, such as -1 or 3, falls to the else branch, so the result is never
         * null.
         */
        fun fromValue(value: Int): PerpOrderAmountUnitOption = when (value) {
            BY_VALUE_USD.value -> BY_VALUE_USD
            BY_COST.value -> BY_COST
            else -> BY_VALUE_UNDERLYING
        }
    }
}
