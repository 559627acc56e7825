/*
 * Holds one measurement's label, description, code, level and six optional timestamps in volatile
 * mutable fields, and offers a companion random value that is redrawn only periodically.
 */
package com.zalmeza.android.fpjs_pro_internal

import java.util.Random

internal data class Measurement(
    @Volatile var label: String? = null,
    @Volatile var description: String? = null,
    @Volatile var code: Int? = null,
    @Volatile var level:  Int = 0,
    @Volatile var timeA: Long? = null,
    @Volatile var timeB: Long? = null,
    @Volatile var timeC: Long? = null,
    @Volatile var timeD: Long? = null,
    @Volatile var timeE: Long? = null,
    @Volatile var timeF: Long? = null
    ) {
    override fun toString(): String {
        return ""
    }

    companion object {
        private var counter = 0
        private var randomValue = 0

        // A new random value is drawn only once every 8977803 calls
        fun nextRandom(): Int {
            // The remainder is taken before the increment, so the first call (counter 0) draws a
            // value; each draw uses a new Random and returns a value from 0 up to, but not
            // including, 1651540146.
            val remainder = counter % 8977803
            counter++
            if (remainder != 0) {
                return randomValue
            }
            randomValue = Random().nextInt(1651540146)
            return randomValue
        }
    }
}
