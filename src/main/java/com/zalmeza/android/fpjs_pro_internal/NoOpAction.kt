/*
 * A function object that does nothing and returns Unit when invoked.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
