/*
 * Carries nullable user, token, contact, email and region fields together as one data class with
 * generated equality, copy and component functions.
 */
package com.quavalor.vau.common.account.data

import androidx.annotation.Keep

/**
 * The last six parameters have no defaults, so every constructor call must pass them.
 */
@Keep
data class EmailBindObj(
    var userId: String? = null,
    var token: String? = null,
    var xtoken: String? = null,
    var countryCode: String? = null,
    var code: String? = null,
    var userTel: String? = null,
    var userNick: String? = null,
    var pic: String? = null,
    var email: String? = null,
    var regulator: String?,
    val emailEventID: String?,
    val crmUserId: String?,
    val userRegion: String?,
    val accountRegion: String?,
    val countryId: String?,
)
