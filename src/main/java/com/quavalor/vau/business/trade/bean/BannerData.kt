/*
 * Holds one banner entry in nullable fields: an event id, a PushBean jump model, three image URLs
 * and two titles.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep
import com.quavalor.vau.common.model.msg.PushBean

@Keep
data class BannerData(
    val eventId:String?,
    val appJumpDefModel:PushBean?,
    val imgUrl:String?,
    val lightThemeBannerUrl:String?,
    val darkThemeBannerUrl:String?,
    val bannerTitle:String?,
    val bannerSubtitle:String?
)
