/*
 * Sets the shared resumed flag for any Throwable, null included, so resumers sharing that flag
 * skip resuming. The throwable itself is dropped.
 */
package com.zalmeza.android.fpjs_pro_internal

import java.util.concurrent.atomic.AtomicBoolean

private class ThrowableResumer(
    private val resumed: AtomicBoolean
) : ((Any?) -> Unit) {

    private fun markResumed(error: Throwable?) {
        resumed.set(true)
    }

    override fun invoke(p1: Any?) {
        markResumed(p1 as Throwable?)
    }

    fun handleThrowable(p1: Throwable?) {
        markResumed(p1)
    }
}
