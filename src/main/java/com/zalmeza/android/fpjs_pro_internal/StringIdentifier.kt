/*
 * Converts a Result into an IdentifierResult under a decoded tag. A success value is cast to
 * String, and every failure becomes an ErrorResult with code MinusTwo; unlike ExceptionIdentifier,
 * validation failures are not told apart.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object StringIdentifier {

    // Counters that drive opaque branches.
    var flowCounter: Int = 0
    var flowStep: Int = 1
    var initStep: Int = 1
    val tag = EncodedString.StringIdentifierTag.value.decode()
    var initCounter: Int = 0

    init {
        val step = initStep
        // The sum equals step + 0x4f; from 1 it is 80, which is even, so initialization does not
        // throw and initCounter becomes 80.
        val sum = (step and 0x4f) + (step or 0x4f)
        initCounter = sum % 128
        if (sum % 2 != 0) {
            throw NullPointerException()
        }
    }

    fun create(result: Result<*, *>): IdentifierResult {
        val counter = flowCounter
        // The same as counter + 0x23.
        flowStep = ((counter and 0x23) + (counter or 0x23)) % 128
        if (result is Success<*>) {
            return IdentifierResult.StringResult(tag, result.value as String)
        }
        if (result !is Failure<*>) {
            throw NoWhenBranchMatchedException()
        }
        val errorResult = IdentifierResult.ErrorResult(
            tag,
            null,
            ErrorCode.NegativeSentinel.MinusTwo.code
        )
        val step = flowStep
        // The same as step + 13.
        val next = (step xor 0xd) + ((step and 0xd) shl 1)
        flowCounter = next % 128
        if (next % 2 != 0) {
            val quotient = 28 / 0
        }
        return errorResult
    }
}
