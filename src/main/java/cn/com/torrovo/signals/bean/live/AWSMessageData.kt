/*
 * Holds one chat message under capitalized property names. Only messageType can change after
 * construction, and it starts at 0. Unlike the bean classes, it is not Serializable.
 */
package cn.com.torrovo.signals.bean.live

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
    var messageType: Int = 0
)
