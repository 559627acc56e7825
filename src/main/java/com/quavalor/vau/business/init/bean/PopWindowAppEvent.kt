package com.quavalor.vau.business.init.bean

import androidx.annotation.Keep
import com.quavalor.vau.common.model.msg.PushBean

/**
 * pop window json
 */
@Keep
data class PopWindowAppEvent(
    val imgUrl: String = "",
    val eventId: String = "",
    val appJumpDefModel: PushBean,
    val eventsName: String?,
    val eventsDesc: String?,
    val imgType: Int?,
    val promoLibraryName: String?,
    val originalEventDesc: String?
)
