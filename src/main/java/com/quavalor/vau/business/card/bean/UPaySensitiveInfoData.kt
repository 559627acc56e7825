package com.quavalor.vau.business.card.bean

import androidx.annotation.Keep

/**
 * 卡面敏感信息
 *
 * @param encrypted 加密的卡信息
 * @param cardholderName 持卡人
 */
@Keep
data class UPaySensitiveInfoData(
    val encrypted: String? = null,
    val cardholderName: String? = null
)
