package com.quavalor.vau.business.card.bean

import androidx.annotation.Keep

/**
 * Both fields may be null, so callers must handle either missing.
 */
@Keep
data class OTPVerifyResponseBean(
    val authFlag: Boolean?, //- True if OTP authentication passes, False if OTP authentication fails
    val nextVerifyList: MutableList<String>?,
)
