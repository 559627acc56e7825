/*
 * Maps a MeasurementState to an IdentifierResult under a key decoded once when the object is first
 * used: a success carries a Boolean value, and a failure carries a negative code chosen from its
 * FailureReason.Wrapper.
 */
package com.zalmeza.android.fpjs_pro_internal

/**
 * The object is responsible for mapping the result of the measurement to the desired type
 */
internal object FailureMapper {
    private val storageInt = SingletonHolders.FlagHolder.instance.decodeKey()

    fun toResult(state: MeasurementState): IdentifierResult {
        return when (state) {
            is Success<*> -> {
                // Any value that is not a Boolean, null included, makes this cast throw.
                IdentifierResult.StringResult(
                    storageInt,
                    state.value as Boolean
                )
            }

            is Failure -> {
                // UNSUPPORTED yields MinusTwo and FAILED yields MinusOne, and the error result
                // always carries null as its second argument.
                val errorCode = when (state.value as FailureReason.Wrapper) {
                    FailureReason.Wrapper.UNSUPPORTED -> ResultCodes.NegativeSentinel.MinusTwo
                    FailureReason.Wrapper.FAILED -> ResultCodes.NegativeSentinel.MinusOne
                }
                IdentifierResult.ErrorResult(
                    storageInt,
                    null,
                    errorCode
                )
            }
        }
    }
}
