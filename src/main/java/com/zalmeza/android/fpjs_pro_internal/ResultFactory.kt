package com.zalmeza.android.fpjs_pro_internal

object ResultFactory {
    private val tag = ConfigHolder.YieldHolder.ProbeKeys.decodeKey()

    fun create(value: Long?): IdentifierResult {
        return when (value) {
            // Null yields an error marked MinusOne, and other values become decimal strings.
            null -> IdentifierResult.ErrorResult(tag, null, Sentinel.NegativeSentinel.MinusOne)
            else -> IdentifierResult.StringResult(tag, value.toString())
        }
    }}
