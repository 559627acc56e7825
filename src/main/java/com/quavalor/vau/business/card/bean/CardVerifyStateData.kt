package com.quavalor.vau.business.card.bean

import androidx.annotation.Keep

/**
 * @Description: 卡验证状态响应数据
 * @Class : com.quavalor.vau.business.card.bean.CardVerifyStateData.class
 */
@Keep
data class CardVerifyStateData(
    val verifyMethod: Int,
    val authToken: String? = null
)
