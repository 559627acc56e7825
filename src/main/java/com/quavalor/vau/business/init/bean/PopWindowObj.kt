/*
 * Groups the optional pop-window sections carried by PopWindowData, one nullable field per
 * section.
 */
package com.quavalor.vau.business.init.bean

import androidx.annotation.Keep
import com.quavalor.vau.common.model.msg.PushBean

/**
 * Fields from supervise onward have no defaults, so each constructor call must pass all of them,
 * while the earlier ones may be omitted.
 */
@Keep
data class PopWindowObj(
    val appEvent: PopWindowAppEvent? = null,
    val appVersion: PopWindowAppVersion? = null,
    val demoAccount: PopWindowDemoAccount? = null,
    val tokenExpire: String? = null,
    //真实开通
    var realAccount: Boolean? = false,
   //审核
    var accountApply: PushBean?=null,
   //优惠券
   var  stopLossCoupon:StopLossCoupon?=null,
    var  supervise:String?,
    var  isID:String?,
    //新手礼包活动
    val newerGiftActivityV2:NewerGiftActivityBean?,
    //通知
    val bottomGuidePopUp:InAppBean.InAppData?,
    val display:Boolean?,
    val eeaCountry:Boolean?,
    val currentSwitch:Boolean?,
    val ucNotice: IpLimitNotifyPopup?
)
