/*
 * Carries auth settings: required-option names, TOTP bind and validation codes, phone and email
 * details; all nullable, none defaulted.
 */
package com.quavalor.vau.business.profile.bean

import androidx.annotation.Keep

@Keep
data class AuthConfigObjBean(
    val needAuthOptList: List<String>?,
    val totpBindStatus: Int?,
    val validateType: Int?,
    val phoneCountryCode: String?,
    val phoneCode: String?,
    val phone: String?,
    val email: String?
)
