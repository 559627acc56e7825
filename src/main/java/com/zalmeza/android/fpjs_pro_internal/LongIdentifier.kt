/*
 * Wraps a nullable Long as an IdentifierResult under a decoded tag: null becomes an ErrorResult
 * with code MinusTwo, and any value becomes a StringResult holding its decimal text.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object LongIdentifier {
    // Counters that drive opaque branches.
    var flowCounter: Int = 0
    var flowStep: Int = 1
    var initCounter: Int = 0
    val tag = EncodedString.LongIdentifierTag.value.decode()
    var initStep: Int = 1

    init {
        val counter = initCounter
        // The sum equals counter + 0x7b; from 0 it is 123, which is odd, so initialization does
        // not throw and initStep becomes 123.
        val sum = (counter and 0x7b) + (counter or 0x7b)
        initStep = sum % 128
        if (sum % 2 == 0) {
            throw NullPointerException()
        }
    }

    fun create(result: Long?): IdentifierResult {
        val counter = flowCounter
        // The same as counter + 0x3f.
        flowStep = (((counter or 0x3f) shl 1) - (counter xor 0x3f)) % 128
        if (result == null) {
            val errorResult = IdentifierResult.ErrorResult(
                tag,
                null,
                ErrorCode.NegativeSentinel.MinusTwo.code
            )
            val next = flowStep + 87
            flowCounter = next % 128
            if (next % 2 != 0) {
                val quotient = 92 / 0
            }
            return errorResult
        }
        // Uses decimal text, so -5 becomes "-5".
        val identifierResult = IdentifierResult.StringResult(tag, result.toString())
        flowStep = (flowCounter + 11) % 128
        return identifierResult
    }
}
