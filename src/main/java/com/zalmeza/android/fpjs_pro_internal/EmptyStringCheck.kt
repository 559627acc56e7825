/*
 * A function object that reports whether a string has zero length, so whitespace counts as
 * content.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object EmptyStringCheck : (String) -> Boolean {

    override fun invoke(s: String): Boolean {
        return isEmpty(s)
    }

    fun isEmpty(s: String): Boolean {
        return s.isEmpty()
    }

}
