/*
 * Maps a payload state to an IdentifierResult tagged TAG. Success stores the string from
 * toIdentifierValue; failure becomes an ErrorResult with no value and the default error kind, and
 * the cause is dropped.
 */
package com.zalmeza.android.fpjs_pro_internal

object ResponseMapper {

    val TAG: String = EncodedString.RESPONSE_MAPPER_TAG.encoded.decode()

    fun toFetchResult(state: MeasurementState<ResponsePayload>): IdentifierResult {
        return when (state) {
            is MeasurementState.Success -> IdentifierResult.StringResult(
                TAG,
                toIdentifierValue(state.value)
            )
            is MeasurementState.Failure -> IdentifierResult.ErrorResult(
                TAG,
                null,
                ResultError.Kind.Default.value
            )
        }
    }
}
