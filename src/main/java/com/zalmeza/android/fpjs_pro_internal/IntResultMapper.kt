package com.zalmeza.android.fpjs_pro_internal

/**
 * The object is responsible for mapping the result of the measurement to the desired type
 */
internal object IntResultMapper {
    private val protectorInt = SingletonHolders.BridgeHolder.instance.decodeKey()

    fun toResult(state: MeasurementState): IdentifierResult {
        return when (state) {
            is Success<*> -> {
                // Any Number is narrowed with toInt, so a Long loses its high bits and a Double
                // loses its fraction.
                IdentifierResult.StringResult(protectorInt, (state.value as Number).toInt())
            }

            is Failure -> {
                val errorMessage = state.value as Throwable
                // All failures collapse to MinusOne, and the throwable is not passed on.
                IdentifierResult.ErrorResult(protectorInt, null, ResultCodes.NegativeSentinel.MinusOne)
            }
        }
    }
}
