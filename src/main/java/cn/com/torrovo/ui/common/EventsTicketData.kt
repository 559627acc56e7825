/*
 * Describes an event ticket or coupon payload as nested data classes: EventsTicketData holds Data,
 * which holds Obj, whose AdsenseContent list links to an AppJumpDefModel with Param, Titles and
 * Urls. Nearly every field is nullable, so readers must handle missing values at each level.
 */
package cn.com.torrovo.ui.common

import androidx.annotation.Keep
import cn.com.torrovo.common.base.BaseData

@Keep
data class EventsTicketData(
    val data: Data?
) : BaseData() {


    /**
     * userCouponId falls back to -1 and remainDays to 0 only when the constructor is called
     * without them; the var fields stay editable afterwards.
     */
    @Keep
    data class Obj(
        val adsenseContents: List<AdsenseContent>?,
        val couponId: String?,
        val rookieTicketAddress: String?,
        var userCouponId: Int = -1,
        var couponDes: String?,
        var aimUser: Int?,
        var couponType: String?,
        var remainDays: Int = 0,
        var infoUrl: String?,
        var amountDes: String?
    ) {

    }
    @Keep
    data class AppJumpDefModel(
        val openType: String?,
        val param: Param?,
        val titles: Titles?,
        val urls: Urls?,
        val viewType: String?
    )
    @Keep
    data class Data(
        val obj: Obj?
    ) 
    @Keep
    data class AdsenseContent(
        val appJumpDefModel: AppJumpDefModel?,
        val endTime: String?,
        val eventsStatus: Int?,
        val imgUrl: String?,
        val startTime: String?
    )

    /**
     * userId and userid are separate properties, so each is read on its own.
     */
    @Keep
    data class Param(
        val state: Int?,
        val token: String?,
        val txnSta: String?,
        val userId: String?,
        val userid: String?,
        val zone: String?
    )

    @Keep
    data class Titles(
        val en: String?,
        val zh: String?
    )

    /**
     * def is the only URL this model carries.
     */
    @Keep
    data class Urls(
        val def: String?
    )
}
