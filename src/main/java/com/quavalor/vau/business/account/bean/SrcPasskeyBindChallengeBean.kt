/*
 * Immutable holder of passkey binding challenge fields, each nullable and defaulting to null.
 */
package com.quavalor.vau.business.account.bean

import androidx.annotation.Keep

@Keep
data class SrcPasskeyBindChallengeBean(
    val providerCode: String? = null,
    val challengeId: String? = null,
    val w3cMakeCredentialRequest: String? = null,
)
