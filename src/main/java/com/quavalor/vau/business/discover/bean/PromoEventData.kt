/*
 * Holds one promotion event; every field is nullable, and only eventsName and eventsDesc can be
 * reassigned after construction.
 */
package com.quavalor.vau.business.discover.bean

import androidx.annotation.Keep
import com.quavalor.vau.common.model.msg.PushBean

@Keep
class PromoEventData(
    val eventId: String?,
    val appJumpDefModel: PushBean?,
    val imgUrl: String?,
    val startTime: String?,
    val endTime: String?,
    val eventsStatus: Int?,
    val eventsHot: Int?,
    val longTerm: String?,
    var eventsName: String?,
    var eventsDesc: String?,
)
