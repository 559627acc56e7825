/*
 * Four nullable verification flags default to false, so readers must treat null separately from
 * false.
 */
package com.quavalor.vau.business.kyc.bean

import androidx.annotation.Keep

@Keep
data class BasicVerificationStatus(
    val mobileVerified: Boolean? = false,
    val emailVerified: Boolean? = false,
    val twoFaBound: Boolean? = false,
    val level1Completed: Boolean? = false
)
