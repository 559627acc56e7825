/*
 * A list predicate that returns false for every list, whatever its contents.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object ListCheck : (List<*>) -> Boolean {

    override fun invoke(list: List<*>): Boolean {
        return check(list)
    }

    fun check(list: List<*>): Boolean {
        return false
    }

}
