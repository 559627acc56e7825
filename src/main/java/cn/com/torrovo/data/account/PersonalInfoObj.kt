/*
 * Holds a user's profile and contact fields, each nullable with a default, so an absent value is
 * null, or 0 and 1 for facebookStatus and telegramStatus. The companion constants name the 0/1/2
 * binding codes that telegramStatus and emailStatus carry.
 */
package cn.com.torrovo.data.account

import androidx.annotation.Keep

/**
 * Keep stops this class from being removed when code is minified.
 */
@Keep
data class PersonalInfoObj(
    var signcontent: String? = null,
    var country: String? = null,
    var pic: String? = null,
    var userNick: String? = null,
    var userAddr2: String? = null,
    var userAddr3: String? = null,
    var userAddr1: String? = null,
    var birthday: String? = null,
    var username: String? = null,
    var email: String? = null,
    var facebook: String? = null,
    var facebookStatus: Int? = 0,
    var phoneNum: String? = null,
    var phoneNumDesensitization: String? = null,
    var regulator: String? = null,
    var crmUserId: String? = null,
    var telegramStatus: Int? = 1, //当前 Telegram 状态： 0 未绑定；1 已绑定未验证；2 已验证

    val emailStatus: Int? = null,                   // 0 未绑定，1 已绑定未验证，2 已验证
    val phoneStatus: Int? = null,
    val emailStr: String? = null,
    val phoneStr: String? = null,
    val phoneCode: String? = null,                  // 86
    val phoneCountryCode: String? = null,           // CN
) {
    /**
     * Codes rise from unbound to verified, so telegramStatus's default of 1 reads as bound but not
     * verified.
     */
    companion object {
        const val UNBOUND = 0          // 未绑定
        const val BOUND_NOT_VERIFIED = 1       // 已绑定未验证
        const val BOUND_VERIFIED = 2           // 已验证
    }
}
