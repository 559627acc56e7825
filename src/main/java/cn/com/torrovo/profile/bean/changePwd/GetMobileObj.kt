/*
 * Holds three nullable Strings: code, phoneCountryCode and phoneNum, each possibly absent.
 */
package cn.com.torrovo.profile.bean.changePwd

import androidx.annotation.Keep

@Keep
data class GetMobileObj(
    val code: String?,
    val phoneCountryCode: String?,
    val phoneNum: String?
)
