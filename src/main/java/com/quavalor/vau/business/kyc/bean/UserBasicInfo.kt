/*
 * Carries a nullable integer userId that defaults to zero, not null, when omitted.
 */
package com.quavalor.vau.business.kyc.bean

import androidx.annotation.Keep

@Keep
data class UserBasicInfo(
    val userId: Int? = 0
)
