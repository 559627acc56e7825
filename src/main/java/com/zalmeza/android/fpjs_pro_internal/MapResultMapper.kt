/*
 * Converts a successful list of StringPair into a key-to-value map under a key decoded once, and
 * reports any failure as MinusOne.
 */
package com.zalmeza.android.fpjs_pro_internal

/**
 * The object is responsible for mapping the result of the measurement to the desired type
 */
internal object MapResultMapper {
    private val layoutParamsInt = SingletonHolders.FilterHolder.instance.decodeKey()

    fun toResult(state: MeasurementState): IdentifierResult {
        return when (state) {
            is Success<*> -> {
                // associate keeps the last value for a repeated key, so pairs (a,1) and (a,2) give
                // {a=2}; an empty list gives an empty map.
                val mapResult = (state.value as List<StringPair>).associate { stringPair ->
                    stringPair.key to stringPair.value
                }
                IdentifierResult.StringResult(layoutParamsInt, mapResult)
            }

            is Failure -> {
                val errorMessage = state.value as Throwable
                IdentifierResult.ErrorResult(layoutParamsInt, null, ResultCodes.NegativeSentinel.MinusOne)
            }
        }
    }
}
