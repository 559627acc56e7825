/*
 * Wraps a request payload or an optional long into identifier results, each under its own tag, and
 * gives an error result carrying the minus-one sentinel when the payload is empty or the value is
 * null.
 */
package com.zalmeza.android.fpjs_pro_internal

object ResultFactory {
    private val payloadTag = SingletonHolders.MirrorHolder.instance.decodeKey()

    fun toResult(params: RequestParams): IdentifierResult {
        if (params.payload.isEmpty()) return IdentifierResult.ErrorResult(payloadTag, null, i = NegativeSentinel.MinusOne.i)
        return IdentifierResult.StringResult(payloadTag, params.payload)
    }

    private val tag = ConfigHolder.YieldHolder.ProbeKeys.decodeKey()

    fun create(value: Long?): IdentifierResult {
        return when (value) {
            null -> IdentifierResult.ErrorResult(tag, null, Sentinel.NegativeSentinel.MinusOne)
            else -> IdentifierResult.StringResult(tag, value.toString())
        }
    }}
