/*
 * Wraps a string as an IdentifierResult under TAG. Null and empty strings both become an
 * ErrorResult with the default kind, while a blank string such as " " still succeeds.
 */
package com.zalmeza.android.fpjs_pro_internal

object StringResultMapper {

    val TAG: String = EncodedString.STRING_RESULT_TAG.encoded.decode()

    fun fromString(valueOrNull: String?): IdentifierResult {
        return valueOrNull
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                IdentifierResult.StringResult(
                    TAG,
                    it
                )
            } ?: IdentifierResult.ErrorResult(TAG, null, ResultError.Kind.Default.value)
    }
}
