/*
 * Holds the fields of a logged-in account as one value object that Parcelize makes Parcelable, so
 * it can travel inside an Intent or Bundle between Android components.
 */
package com.quavalor.vau.common.account.data

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Keep stops code shrinking from renaming or removing the class. Only countryId and
 * srcApplyAuthResp default to null, so every other argument must be passed. The nested bean fields
 * must themselves be parcelable for Parcelize to compile.
 */
@Keep
@Parcelize
data class LoginObjBean(
    var userId: String?,
    var token: String?,
    var xtoken: String?,
    var countryCode: String?,
    var code: String?,
    var userTel: String?,
    var email: String?,
    var userNick: String?,
    var pic: String?,
    var fastCloseState: String?,
    var status: String?,
    var accountMN: LoginUserInfoBean?,
    var regulator: String?,
    var twoFactorUser: Boolean?,
    val emailEventID: String?,
    val crmUserId: String?,
    var fastCloseCopyOrder: String?,
    var orderConfirmation: String?,
    var needAuthOptList: List<String>?,
    var validateType: Int?,
    var screenShare: String?,
    val userRegion: String?,
    val accountRegion: String?,
    val countryId: String? = null,
    var srcApplyAuthResp: SrcApplyAuthData? = null,
) : Parcelable
