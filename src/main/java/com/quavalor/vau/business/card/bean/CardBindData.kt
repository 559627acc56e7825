package com.quavalor.vau.business.card.bean

import androidx.annotation.Keep

/**
 * @description 卡的绑定状态
 */
@Keep
data class CardBindData(
    val deviceId: String? = null,
    val deviceType: Int? = null,
    val faceIdBind: Boolean? = null,
    val touchIdBind: Boolean? = null,
    val userId: String? = null
)
