/*
 * Turns a pending thread interrupt into InterruptedException, clearing the interrupt flag as it
 * checks.
 */
package com.zalmeza.android.fpjs_pro.tools.threading

object SafeWithTimeoutProContext {

    fun checkNotInterrupted() {
        if (Thread.interrupted()) {
            throw InterruptedException()
        }
    }
}
