/*
 * Maps integer order-side codes to open or close, long or short constants, each with a string
 * resource for its label. The companion functions turn raw codes into these constants and sort
 * them into buy or long sides.
 */
package com.quavalor.vau.perp.constant

import androidx.annotation.Keep
import androidx.annotation.StringRes
import com.quavalor.vau.language.R

@Keep
enum class PerpOrderSide(val value: Int, @StringRes val resId: Int) {
    OPEN_LONG(1, R.string.open_long),       // 开多
    CLOSE_SHORT(2, R.string.close_short),     // 平空
    OPEN_SHORT(3, R.string.open_short),      // 开空
    CLOSE_LONG(4, R.string.close_long);       // 平多

    companion object {
        fun fromValue(integer: Int?): PerpOrderSide? {
            return when (integer) {
                1 -> OPEN_LONG
                2 -> CLOSE_SHORT
                3 -> OPEN_SHORT
                4 -> CLOSE_LONG
                else -> null
            }
        }

        // Unknown values count as buy
        fun isBuy(v: Int): Boolean {
            // Opening long and closing short count as buys; e.g. isBuy(2) is true and isBuy(4) is
            // false.
            return when (fromValue(v)) {
                null, OPEN_LONG, CLOSE_SHORT -> true
                CLOSE_LONG, OPEN_SHORT -> false
            }
        }

        /**
         * Only the two short-side constants return false, so opening long, closing long and
         * unknown codes such as 0 all count as long.
         */
        fun isLongSide(v: Int): Boolean {
            return when (fromValue(v)) {
                OPEN_SHORT, CLOSE_SHORT -> false
                else -> true
            }
        }

    }
}
