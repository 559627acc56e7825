/*
 * Wraps a nullable Boolean into an IdentifierResult tagged with a key from QuotaHolder.
 */
package com.zalmeza.android.fpjs_pro_internal

object BooleanResultFactory {
    private val tag = SingletonHolders.QuotaHolder.decodeKey()

    @JvmStatic
    fun buildResult(value: kotlin.Boolean?): IdentifierResult {
        return if (value != null) {
            IdentifierResult.StringResult(tag, value)
        } else {
            // Null becomes an error with MissingValue and no payload.
            IdentifierResult.ErrorResult(tag, null, ErrorReason.Generic.MissingValue)
        }
    }
}
