/*
 * Holds two nullable strings, CustomMetadata and replyUserName, so either may be absent.
 */
package com.quavalor.vau.business.live

import androidx.annotation.Keep

@Keep
data class MessageAttributes(
    val CustomMetadata: String?,
    val replyUserName: String?
)
