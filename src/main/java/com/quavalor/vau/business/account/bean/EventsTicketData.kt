/*
 * Holds an events-and-coupon payload nested as data, then obj, which carries coupon fields and a
 * list of ad entries; every level is nullable, so readers null-check down the chain.
 */
package com.quavalor.vau.business.account.bean

import androidx.annotation.Keep
import com.quavalor.vau.common.model.BaseBean
import com.quavalor.vau.common.model.msg.PushBean

@Keep
data class EventsTicketData(
    val data: Data?
): BaseBean(){
    @Keep
    data class Data(
        val obj: Obj?
    )

    @Keep
    data class Obj(
        val adsenseContents: List<AdsenseContent>?,//广告信息
        val couponId: String?,//活动ID
        val rookieTicketAddress: String?,//新手券地址
        var userCouponId:Int = -1,//优惠券ID
        var couponDes:String?,//劵描述?
        var aimUser:Int?, //目标用户?
        var couponType:String?,//优惠券类型
        var remainDays:Int = 0,//有效天数
        var infoUrl:String?,//详情地址
        var amountDes:String? //金额信息
    )

    @Keep
    data class AdsenseContent(
        val appJumpDefModel: PushBean?,//push跳转？
        val endTime: String?,//结束时间
        val eventsStatus: Int?, //活动状态
        val imgUrl: String?,//图片地址
        val startTime: String?,//开始时间
    )

    @Keep
    data class Titles(
        val en: String?,
        val zh: String?
    )

}
