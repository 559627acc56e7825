/*
 * Turns a MeasurementState into an IdentifierResult under one fixed tag: a Success must hold a
 * Boolean, which is carried as the value, and a Failure becomes an error whose code depends on its
 * FailureReason.Kind.
 */
package com.zalmeza.android.fpjs_pro_internal

object BooleanResultMapper {
    private val tag = SingletonHolders.SignalHolder.instance.decodeKey()

    fun toResult(state: MeasurementState): IdentifierResult {
        return when (state) {
            is Success -> {
                val value = state.value as Boolean
                IdentifierResult.StringResult(
                    tag,
                    value,
                )
            }

            is Failure -> {
                val cause = state.cause as FailureReason.Kind
                // The when has no else, so adding a Kind will not compile until it is given its
                // own negative code here.
                val errorReason = when (cause) {
                    FailureReason.Kind.VpnStatus -> NegativeSentinel.MinusTwo.i
                    FailureReason.Kind.NoVpn -> NegativeSentinel.MinusOne.i
                }
                IdentifierResult.ErrorResult(
                    tag,
                    null,
                    i = errorReason,
                )
            }
        }
    }
}
