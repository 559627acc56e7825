/*
 * Returns its argument unchanged while stepping betaSlot: each invoke sets betaSlot to betaSlot +
 * 40 modulo 128 and throws ArithmeticException on an odd sum. From 0 the value stays even, so
 * invoke returns normally unless other code writes an odd value. Loading the object turns
 * betaSlot3 = 1 into 52 in betaSlot4, an even sum, so no exception is thrown.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object IdentityLambda : (Any) -> Any {

    @JvmField
    var betaSlot = 0

    @JvmField
    var betaSlot2 = 1

    @JvmField
    var betaSlot3 = 1

    @JvmField
    var betaSlot4 = 0

    override fun invoke(p1: Any): Any {
        val current = betaSlot
        val next = ((current and 0x21) + (current or 0x21)).rem(128)
        betaSlot2 = next
        val mixed = (next xor 7) + ((next and 7) shl 1)
        betaSlot = mixed.rem(128)
        if (mixed % 2 != 0) throw ArithmeticException()
        return p1
    }

    init {
        val seed = betaSlot3
        val mixed = (seed and 0x33) + (seed or 0x33)
        betaSlot4 = mixed.rem(128)
        if (mixed.rem(2) != 0) throw NullPointerException()
    }
}
