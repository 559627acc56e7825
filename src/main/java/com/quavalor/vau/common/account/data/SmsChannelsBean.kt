/*
 * One nullable channel string; without a default, callers must pass it.
 */
package com.quavalor.vau.common.account.data

import androidx.annotation.Keep

@Keep
data class SmsChannelsBean(
    val channel: String?,
)
