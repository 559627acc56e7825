/*
 * Mutable data class of six nullable strings, each defaulting to null, so a no-argument
 * construction works.
 */
package com.quavalor.vau.business.bean

import androidx.annotation.Keep

@Keep
data class KycSyncData (
    var phoneCode: String? = null,
    var phone: String? = null,
    var phoneCountryCode: String? = null,//手机地区编号
    var email:String? = null,
    var token: String? = null,
    var isBind:String? = null
    )
