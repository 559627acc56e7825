/*
 * Holds one event or banner entry, with every field nullable and defaulting to null so a partly
 * filled record can still be built. Only the four banner title, subtitle and theme URL fields can
 * be changed after construction.
 */
package com.quavalor.vau.business.trade.bean.copytrading

import androidx.annotation.Keep
import com.quavalor.vau.common.model.msg.PushBean

@Keep
data class EventsData(
    val appJumpDefModel: PushBean? = null,
    val displayLocation: String? = null,
    val displayTime: Int? = null,
    val endTime: String? = null,
    val eventId: Int? = null,
    val eventsDesc: String? = null,
    val eventsHot: Int? = null,
    val eventsName: String? = null,
    val eventsStatus: Int? = null,
    val frequency: String? = null,
    val id: Int? = null,
    val imgLanguage: String? = null,
    val imgType: Int? = null,
    val imgUrl: String? = null,
    val longTerm: Int? = null,
    val originalEventDesc: String? = null,
    val startTime: String? = null,
    val uploadType: Int? = null,
    val urlType: Int? = null,
    val userFilter: String? = null,
    var bannerSubtitle: String? = null,
    var bannerTitle: String? = null,
    var darkThemeBannerUrl: String? = null,
    var lightThemeBannerUrl: String? = null,
)
