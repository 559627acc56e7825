/*
 * Maps a MeasurementState to an IdentifierResult keyed by a value decoded once at object
 * initialization: a successful Map passes through as the value, while a failure's Throwable
 * decides between two negative codes.
 */
package com.zalmeza.android.fpjs_pro_internal

/**
 * The object is responsible for mapping the result of the measurement to the desired type
 */
internal object MapMapper {
    private val addressInt = SingletonHolders.PrismHolder.instance.decodeKey()

    fun toResult(state: MeasurementState): IdentifierResult {
        return when (state) {
            is Success<*> -> {
                IdentifierResult.StringResult(addressInt, state.value as Map<*, *>)
            }

            is Failure -> {
                val exception = state.value as Throwable
                // Only the throwable and its immediate cause are checked: a RuntimeException
                // wrapping a ValidationException gives MinusTwo, but a ValidationException nested
                // two levels deep falls through to MinusOne.
                if (exception is ValidationException ||
                    exception.cause is ValidationException
                ) {
                    IdentifierResult.ErrorResult(
                        addressInt,
                        null,
                        ResultCodes.NegativeSentinel.MinusTwo
                    )
                } else {
                    IdentifierResult.ErrorResult(
                        addressInt,
                        null,
                        ResultCodes.NegativeSentinel.MinusOne
                    )
                }
            }
        }
    }
}
