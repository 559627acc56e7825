package com.quavalor.vau.home.ui.card.sensitive.model

import androidx.annotation.Keep

/**
 * 卡敏感信息数据类
 * 统一不同渠道的返回结构
 */
@Keep
data class CardSensitiveInfo(
    val cardholderName: String?, // 持卡人姓名
    val cardNumber: String?, // 完整卡号
    val expiryDate: String?, // 有效期
    val cvv: String? // CVV 码
)
