/*
 * Holds the logged-in user's account fields; only regulator and twoFactorUser are nullable.
 */
package cn.com.torrovo.page.user.loginPwd.bean

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class and its properties.
 */
@Keep
data class LoginObjBean(
    var userId: String,
    var token: String,
    var countryCode: String,
    var code: String,
    var userTel: String,
    var email: String,
    var userNick: String,
    var pic: String,
    var fastCloseState: String,//是否开通一键平仓功能
    var status: String,
    var accountMN: LoginUserInfoBean,
    var regulator: String?,
    var twoFactorUser: Boolean?,
)
