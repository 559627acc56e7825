/*
 * Accepts an Error, either as a function or through handleError, and discards it without effect.
 */
package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro.Error

private object NoOpErrorHandler : ((Any?) -> Unit) {

    private fun completePath(error: Error) = Unit

    override fun invoke(p1: Any?) = completePath(p1 as Error)

    fun handleError(p1: Error) = completePath(p1)
}
