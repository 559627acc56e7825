/*
 * Reports whether a Number is zero once truncated to Long, so 0.5 also counts as zero.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object ZeroLongCheck : (Number) -> Boolean {

    override fun invoke(number: Number): Boolean {
        return isZero(number.toLong())
    }

    fun isZero(l: Long): Boolean {
        return (l == 0L)
    }

}
