package com.quavalor.vau.business.card.bean

import androidx.annotation.Keep
import com.quavalor.vau.common.model.BaseBean

/**
 * @Description: 看卡密码请求Token数据
 * @Class : com.quavalor.vau.business.card.bean.CardViewTokenData.class
 */
@Keep
data class CardViewTokenData(
    val viewToken: String?
) : BaseBean()
