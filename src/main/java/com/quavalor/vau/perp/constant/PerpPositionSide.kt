/*
 * Maps integer position-side codes to long or short, and derives display names and the matching
 * closing order side.
 */
package com.quavalor.vau.perp.constant

import androidx.annotation.Keep
import com.quavalor.vau.language.R
import unnamed.StringResourceLookup

@Keep
enum class PerpPositionSide(val value: Int) {

    LONG(1),
    SHORT(2);

    companion object {
        fun fromValue(integer: Int?): PerpPositionSide? {
            return PerpPositionSide.entries.find { it.value == integer }
        }

        /**
         * Returns an empty string for null or unknown codes.
         */
        fun getSideName(integer: Int?): String {
            return when (fromValue(integer)) {
                LONG -> StringResourceLookup.getString(R.string._long)
                SHORT -> StringResourceLookup.getString(R.string._short)
                else -> ""
            }
        }

        /**
         * Anything but LONG, including null, yields CLOSE_SHORT; e.g. code 1 gives CLOSE_LONG and
         * code 7 gives CLOSE_SHORT.
         */
        fun getCloseSide(integer: Int?): PerpOrderSide {
            return if (fromValue(integer) == LONG) {
                PerpOrderSide.CLOSE_LONG
            } else {
                PerpOrderSide.CLOSE_SHORT
            }
        }
    }

}
