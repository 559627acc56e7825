/*
 * Shared singleton exception whose fillInStackTrace skips capture, so it records no stack trace.
 */
package com.zalmeza.android.fpjs_pro_internal

object SilentException: Exception() {
    override fun fillInStackTrace(): Throwable {
        return this
    }
}
