/*
 * Turns a MeasurementState into an IdentifierResult under one tag, decoded when the object
 * initialises. A success carries its value as a string result, and a failure becomes an error
 * result with the unavailable code.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object ResultMapper2 {

    val defaultTag: String = ConfigHolder.ResultTag.entry.decodeKey()

    fun mapResult(state: MeasurementState): IdentifierResult {
        return when (state) {
            is SuccessState -> IdentifierResult.StringResult(defaultTag, state.value)
            is FailureState -> IdentifierResult.ErrorResult(defaultTag, null, ErrorCodes.General.Defaults.unavailable)
        }
    }
}
