package com.quavalor.vau.wallet.card.sensitive.model

import androidx.annotation.Keep

/**
 * 卡敏感信息模型
 */

@Keep
data class CardSensitiveInfo(
    val cardholderName: String?,
    val cardNumber: String?,
    val expiryDate: String?,
    val cvv: String?
)
