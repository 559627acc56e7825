/*
 * Holds nullable user id, token, phone, nickname, picture and email strings; only regulator has no
 * default and must be passed.
 */
package cn.com.torrovo.page.user.loginBind.bean

import androidx.annotation.Keep

@Keep
data class EmailBindObj(
    var userId: String? = null,
    var token: String? = null,
    var countryCode: String? = null,
    var code: String? = null,
    var userTel: String? = null,
    var userNick: String? = null,
    var pic: String? = null,
    var email: String? = null,
    var regulator: String?
)
