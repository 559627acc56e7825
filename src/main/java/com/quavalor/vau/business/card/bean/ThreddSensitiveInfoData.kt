/*
 * Pairs an encrypted payload with a plain cardholder name and expiry date, and all three default
 * to null.
 */
package com.quavalor.vau.business.card.bean

import androidx.annotation.Keep

@Keep
data class ThreddSensitiveInfoData(
    val encrypted: ThreddEncryptedPayload? = null,
    val cardholderName: String? = null,
    val expiryDate: String? = null
)
