/*
 * Holds a binding-apply result: enabled flag, identifiers, next verification steps, and optional
 * masked phone or email.
 */
package com.quavalor.vau.business.card.bean

import androidx.annotation.Keep

@Keep
data class UserLiveInformationBindingApplyData(
    val enabled: Boolean?,
    val srcId: String?,
    val businessId: String?,
    val nextVerifyList: List<String>?,
    val maskedPhone: String? = null,
    val maskedEmail: String? = null,
)
