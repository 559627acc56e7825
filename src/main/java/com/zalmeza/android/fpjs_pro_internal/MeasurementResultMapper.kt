/*
 * Maps a MeasurementState to an IdentifierResult under one fixed tag: a Success must hold a
 * ProbeResult, whose value comes from ValueConverter.toStatusCodeChecked, while every Failure
 * yields an error with code MinusOne regardless of its cause.
 */
package com.zalmeza.android.fpjs_pro_internal

object MeasurementResultMapper {
    private val tag = SingletonHolders.CaptureHolder.instance.decodeKey()

    fun toResult(state: MeasurementState): IdentifierResult {
        return when (state) {
            is Success -> {
                val result = state.value as ProbeResult
                IdentifierResult.StringResult(
                    tag,
                    ValueConverter.toStatusCodeChecked(result),
                )
            }

            is Failure -> {
                val cause = state.cause as Throwable
                IdentifierResult.ErrorResult(
                    tag,
                    null,
                    i = NegativeSentinel.MinusOne.i,
                )
            }
        }
    }
}
