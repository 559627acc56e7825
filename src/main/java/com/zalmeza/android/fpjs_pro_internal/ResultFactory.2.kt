package com.zalmeza.android.fpjs_pro_internal

object ResultFactory {
    private val tag = SingletonHolders.MirrorHolder.instance.decodeKey()

    fun toResult(params: RequestParams): IdentifierResult {
        // An empty payload becomes an error result carrying the MinusOne sentinel and no value.
        if (params.payload.isEmpty()) return IdentifierResult.ErrorResult(tag, null, i = NegativeSentinel.MinusOne.i)
        return IdentifierResult.StringResult(tag, params.payload)
    }
}
