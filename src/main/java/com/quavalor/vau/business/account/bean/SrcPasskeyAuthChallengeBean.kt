/*
 * Immutable holder of passkey authentication challenge fields, each nullable and defaulting to
 * null.
 */
package com.quavalor.vau.business.account.bean

import androidx.annotation.Keep

@Keep
data class SrcPasskeyAuthChallengeBean(
    val providerCode: String? = null,
    val authRequestId: String? = null,
    val w3cGetAssertionRequest: String? = null,
)
