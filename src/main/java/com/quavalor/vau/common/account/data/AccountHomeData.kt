/*
 * Holds the account home payload as nested data classes: AccountHomeData carries an Obj, which
 * pairs the MyHome profile and settings with an account application status. Every property has a
 * default, so each class can be built with no arguments.
 */
package com.quavalor.vau.common.account.data

import androidx.annotation.Keep
import com.quavalor.vau.common.model.BaseBean
import com.quavalor.vau.common.model.msg.PushBean

@Keep
data class AccountHomeData(
    var data: Obj? = null
) : BaseBean() {

    @Keep
    data class Data(
        var obj: Obj? = null
    )

    @Keep
    data class Obj(
        var myHome: MyHome? = null,
        // 账户申请状态
        var accountApply: PushBean? = null
    )

    /**
     * Defaults differ: most strings start empty, while advert, isShowMp and the mp, reward,
     * mission and url fields start null, and telegramStatus starts at 1. The last four properties
     * are val, so they cannot change after construction.
     */
    @Keep
    data class MyHome(
        var accountType: Int = 0,
        var facebookStatus: Int = 0,
        var mt4AccountId: String? = "",
        var pic: String? = "",
        var userRealName: String? = "",
        var userNickName: String? = "",
        var crmUserId: String? = "",
        var isIB: Boolean? = false,
        var isShowReferFriend: Boolean? = false,
        var referFriendUrl: String? = "",
        var advert: MutableList<ProfileAdvertData>? = null,
        var currency: String? = "", //交易币种
        var leverage: Int = 0,//杠杆
        var isShowMp: Boolean? = null,
        var mpProfilePic: String? = null,
        var mpPic: String? = null,
        var vantageRewardUrl: String? = null,
        var missionCenterUrl: String? = null,
        var telegramStatus: Int? = 1,
        val transferUrl: String? = null,//转账入口url
        val hasVipCustomerService: Boolean = false,
        val hasVipService: Boolean = false,   // true   拥有vip服务
        val vipServiceJumpUrl: String? = null
    )
}
