/*
 * Turns a string result into a FileRequester signal. The key is decoded once, when the object
 * initialises. A success carries the string; a failure carries an error code.
 */
package com.zalmeza.android.fpjs_pro_internal

object ErrorAwareResultMapper {
    private val key: String = SingletonHolders.LatchHolder.instance.decodeKey()

    @JvmStatic
    fun mapResult(result: PartiallyImmutable2<String>): FileRequester =
        when (result) {
            is Success -> {
                val (value) = result
                FileRequester.SignalSuccess(key = key, value = value)
            }

            is Failure -> {
                val (error) = result
                // A ValidationException thrown directly, or wrapped once as the cause, gives
                // ValidationFailed. Any other error, including a more deeply wrapped one, gives
                // Failed.
                FileRequester.SignalFailure(
                    key = key,
                    errorDescription = null,
                    code = if (error is ValidationException || error.cause is ValidationException) ErrorCodes.Common.ValidationFailed else ErrorCodes.Common.Failed
                )
            }
        }
}
