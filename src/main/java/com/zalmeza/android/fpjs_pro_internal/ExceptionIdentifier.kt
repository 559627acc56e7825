/*
 * Turns a Result into an IdentifierResult under a tag decoded at object init. A success value is
 * cast to String, and a failure becomes an ErrorResult whose code depends on whether validation
 * failed.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object ExceptionIdentifier {

    var flowStep = 1
    val tag = EncodedString.ExceptionIdentifierTag.value.decode()
    var flowCounter: Int = 0

    init {
        val step = flowStep
        // The expression equals step + 0x33, so it gives 52 for the starting step of 1.
        flowCounter = (((step or 0x33) shl 1) - (step xor 0x33)) % 128
    }

    fun create(result: Result<*, *>): IdentifierResult {
        if (result is Success<*>) {
            return IdentifierResult.StringResult(tag, result.value as String)
        }
        if (result !is Failure<*>) {
            throw NoWhenBranchMatchedException()
        }
        val error = result.exception as Throwable
        // Only a ValidationException itself or as the direct cause gets MinusOne; one nested
        // deeper, or any other error, gets MinusTwo.
        val code = if (error !is ValidationException && error.cause !is ValidationException) {
            ErrorCode.NegativeSentinel.MinusTwo.code
        } else {
            ErrorCode.NegativeSentinel.MinusOne.code
        }
        return IdentifierResult.ErrorResult(tag, null, code)
    }
}
