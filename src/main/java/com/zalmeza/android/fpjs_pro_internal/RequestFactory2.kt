/*
 * Wraps an optional Long into an IdentifierResult tagged with baseId, which is computed once when
 * the object loads.
 */
package com.zalmeza.android.fpjs_pro_internal

object RequestFactory2 {
    @JvmField
    val baseId: String = SingletonHolders.PulseHolder.instance.decodeKey()

    @JvmStatic
    fun wrapLong(value: Long?): IdentifierResult {
        if (value == null) return IdentifierResult.ErrorResult(baseId, null, NegativeSentinel.MinusOne.Holder.value)
        // For example, 42L gives "42".
        return IdentifierResult.StringResult(baseId, value.toString())
    }
}
