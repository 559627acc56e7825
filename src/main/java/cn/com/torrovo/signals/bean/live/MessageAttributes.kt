/*
 * Kept data holder pairing optional custom metadata with an optional reply user name.
 */
package cn.com.torrovo.signals.bean.live

import androidx.annotation.Keep

@Keep
data class MessageAttributes(
    val CustomMetadata: String?,
    val replyUserName: String?
)
