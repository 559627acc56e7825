/*
 * Carries a code and message, plus a srcId that may be null.
 */
package com.quavalor.vau.business.card.bean

import androidx.annotation.Keep

@Keep
data class SrcOTPSendVerifyFailedNoticeBean(
    val code: String,
    val message: String,
    val srcId: String?
)
