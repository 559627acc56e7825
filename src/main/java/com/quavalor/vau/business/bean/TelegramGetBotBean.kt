/*
 * A response model extending BaseBean, whose nullable data field carries a
 * TelegramGetBotIdObjBean.
 */
package com.quavalor.vau.business.bean

import androidx.annotation.Keep
import com.quavalor.vau.common.model.BaseBean

@Keep
data class TelegramGetBotBean(
    val data: TelegramGetBotIdObjBean?
) : BaseBean()
