/*
 * Carries an IV, an encrypted payload and a signature string, each null unless set.
 */
package com.quavalor.vau.business.card.bean

import androidx.annotation.Keep

@Keep
data class ThreddEncryptedPayload(
    val iv: String? = null,
    val encryptedPayload: String? = null,
    val signatureOfPayloadAndIv: String? = null
)
