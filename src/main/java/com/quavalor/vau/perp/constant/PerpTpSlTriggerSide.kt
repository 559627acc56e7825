/*
 * Marks whether a trigger is a stop loss or a take profit, with NONE as code 0; fromValue returns
 * null when no code matches.
 */
package com.quavalor.vau.perp.constant

import androidx.annotation.Keep

@Keep
enum class PerpTpSlTriggerSide(val value: Int){

    NONE(0),
    STOP_LOSS(1),  //stop loss
    TAKE_PROFIT(2);   // take_profit

    companion object{
        fun fromValue(integer: Int?): PerpTpSlTriggerSide? {
            return PerpTpSlTriggerSide.entries.find { it.value == integer }
        }
    }
}
