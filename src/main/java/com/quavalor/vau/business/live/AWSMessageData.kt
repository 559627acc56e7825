/*
 * Groups a message's content, ids, send time and Sender; only messageType is mutable, defaulting
 * to 0.
 */
package com.quavalor.vau.business.live

import androidx.annotation.Keep

@Keep
data class AWSMessageData(
    val Attributes: MessageAttributes,
    val Content: String,
    val Id: String,
    val RequestId: String,
    val SendTime: String,
    val Sender: Sender,
    val Type: String,
    val EventName: String?,
    var messageType: Int = 0
)
