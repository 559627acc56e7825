/*
 * A sealed two-case result with singleton Failure and Success cases and no payload.
 */
package com.zalmeza.android.fpjs_pro_internal

internal sealed class OutcomeBase {
    object Failure : OutcomeBase()

    object Success : OutcomeBase()
}
