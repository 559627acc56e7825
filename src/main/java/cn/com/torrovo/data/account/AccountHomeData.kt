/*
 * Models an account home response as nested layers: AccountHomeData holds Data, Data holds Obj,
 * and Obj carries the MyHome profile plus an accountApply PushBean. Every field is nullable or has
 * a default, so a field missing from the response keeps its default.
 */
package cn.com.torrovo.data.account

import androidx.annotation.Keep

import cn.com.torrovo.data.BaseBean
import cn.com.torrovo.home.bean.push.PushBean

@Keep
data class AccountHomeData(
    var data: Data? = null
) : BaseBean() {
    @Keep
    data class Data(
        var obj: Obj? = null
    )

    @Keep
    data class Obj(
        var myHome: MyHome? = null,
        var accountApply: PushBean? = null,
    )

    /**
     * Int fields default to 0 except telegramStatus, which defaults to 1.
     */
    @Keep
    data class MyHome(
        var accountType: Int = 0,
        var facebookStatus: Int = 0,
        var mt4AccountId: String? = "",
        // 头像
        var pic: String? = "",
        //用户名
        var userRealName: String? = "",
        //用户昵称
        var userNickName: String? = "",
        var crmUserId: String? = "",
        var isIB: Boolean? = false,
        var isShowReferFriend: Boolean? = false,
        var referFriendUrl: String? = "",
        var advert: MutableList<ProfileAdvertData>? = null,
        var currency: String? = "",
        var leverage: Int = 0,
        var isShowMp: Boolean? = null,
        var mpProfilePic: String? = null,
        var mpPic: String? = null,
        var vantageRewardUrl: String? = null,
        var missionCenterUrl: String? = null,
        var telegramStatus: Int? = 1,      // 不返回字段时默认为 1
        val showWallet: Boolean = false, //展示钱包入口
        val walletUrl: String? = null,
        val showWalletSsNew: Boolean = false, //展示钱包入口
        val h5WalletTransferUrl: String? = null,
        val transferUrl: String? = null
    )
}
