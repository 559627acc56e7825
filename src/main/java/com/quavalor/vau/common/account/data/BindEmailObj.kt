/*
 * Carries the account details used when binding an email; every field is nullable, but only xtoken
 * has a default, so all the others must be passed.
 */
package com.quavalor.vau.common.account.data

import androidx.annotation.Keep

@Keep
data class BindEmailObj(
    var type: String?,
    var reserveUserId: String?,
    var deletedUserId: String?,
    var reserveUserToken: String?,
    var xtoken: String? = null,
    var userType: String?,
    val crmUserId: String?,
    val emailEventID: String?,
    val userRegion: String?,
    val accountRegion: String?,//账号区域
    val countryId: String?,
)
