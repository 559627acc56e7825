/*
 * Decides whether a string is empty and serves as a plain (String) -> Boolean function object.
 * Each invoke call goes through isEmptyChecked and steps two shared counters modulo 128.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object IsEmptyStringLambda : (String) -> Boolean {
    private var counterA = 0
    private var counterB = 1
    private var initSeed = 1
    private var counterD = 0

    init {
        val pInitSeed = initSeed
        // (p and 105) + (p or 105) equals p + 105, so with initSeed 1 this gives 106, which is
        // even and is stored in counterD.
        val newCounterC = ((pInitSeed and 105) + (pInitSeed or 105)) % 128
        counterD = newCounterC
        if (newCounterC % 2 != 0) {
            val x = 27 / 0
        }
    }

    override operator fun invoke(value: String): Boolean {
        counterA = (counterB + 117) % 128
        val result = isEmptyChecked(value)
        val pCounterA = counterA
        val shifted = ((pCounterA and 71) + (pCounterA or 71)) % 128
        counterB = shifted
        if (shifted % 2 == 0) {
            val y = 34 / 0
        }
        return result
    }

    private fun isEmptyChecked(value: String): Boolean {
        counterB = (counterA + 97) % 128
        var empty = false
        if (value.length == 0) {
            val pCounterB = counterB
            // xor plus twice the and is ordinary addition, so sum is counterB + 75. invoke leaves
            // counterA even, so counterB is odd here and sum is even, which makes an empty string
            // return true. On the first call counterA is 118, counterB is 87 and sum is 162.
            val sum = (pCounterB xor 75) + ((pCounterB and 75) shl 1)
            counterA = sum % 128
            if (sum % 2 == 0) {
                empty = true
            }
        } else {
            val pCounterA = counterA
            // Non-empty input leaves empty false and only moves counterB to counterA + 117.
            counterB = ((pCounterA xor 117) + ((pCounterA and 117) shl 1)) % 128
        }
        return empty
    }
}
