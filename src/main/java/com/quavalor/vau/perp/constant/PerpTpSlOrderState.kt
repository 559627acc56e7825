/*
 * Lists take-profit/stop-loss order states by integer code; fromValue returns the matching
 * constant, or null when none matches.
 */
package com.quavalor.vau.perp.constant

import androidx.annotation.Keep

@Keep
enum class PerpTpSlOrderState (val value: Int) {
    NEW(1), // 1-create
    CANCELED(2),   // canceled
    EXECUTED(3),      // trigger success
    EXPIRE(4),       // expired
    FAILED(5);      // trigger failed


    companion object{
        fun fromValue(integer: Int?): PerpTpSlOrderState? {
            return PerpTpSlOrderState.entries.find { it.value == integer }
        }

    }
}
