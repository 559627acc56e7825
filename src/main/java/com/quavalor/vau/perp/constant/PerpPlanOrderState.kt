/*
 * Lists plan-order lifecycle states by integer code; fromValue scans the entries for a match and
 * yields null for null or unknown codes.
 */
package com.quavalor.vau.perp.constant

import androidx.annotation.Keep

@Keep
enum class PerpPlanOrderState(val value: Int){
    NEW(1),    // create
    CANCELED(2),   // canceled
    EXECUTED(3),      // trigger success
    EXPIRE(4),       // expired
    FAILED(5);              // trigger faild

    companion object
    {
        fun fromValue(integer: Int?): PerpPlanOrderState? {
            return PerpPlanOrderState.entries.find { it.value == integer }
        }
    }
}
