/*
 * A function object that reports whether an integer is exactly zero.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object ZeroCheck : (Int) -> Boolean {

    override fun invoke(i: Int): Boolean {
        return i == 0
    }
}
