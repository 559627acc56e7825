/*
 * Distinguishes batch volume from whole-position volume for take-profit/stop-loss; fromValue takes
 * a non-null code and returns null if it is unmatched.
 */
package com.quavalor.vau.perp.constant

import androidx.annotation.Keep

@Keep
enum class PerpTpSlVolumeType(val value: Int) {

    BATCH(1),
    POSITION(2);


    companion object {

        fun fromValue(i: Int): PerpTpSlVolumeType? = entries.find { it.value == i }
    }
}
