/*
 * A singleton no-argument callback whose invocation has no effect at all.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object NoOpCallback : () -> Unit {
    override fun invoke() {}
}
