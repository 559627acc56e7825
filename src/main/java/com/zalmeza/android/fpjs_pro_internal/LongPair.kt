/*
 * Holds two Long values, with a zero factory and a toString that always returns an empty string.
 */
package com.zalmeza.android.fpjs_pro_internal

internal data class LongPair(val first: Long, val second: Long) {

    companion object {
        fun zero(): LongPair {
            return LongPair(0, 0)
        }
    }

    override fun toString(): String {
        return ""
    }
}
