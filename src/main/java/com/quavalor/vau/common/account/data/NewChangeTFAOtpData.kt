/*
 * Two read-only nullable strings, null by default, so either can be omitted.
 */
package com.quavalor.vau.common.account.data

import androidx.annotation.Keep

@Keep
data class NewChangeTFAOtpData(
    val txId: String? = null,
    val smsCodeId: String? = null
)
