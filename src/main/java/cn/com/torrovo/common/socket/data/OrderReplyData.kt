/*
 * Holds notices; messageType is 9 unless a Kotlin caller passes another.
 */
package cn.com.torrovo.common.socket.data

import androidx.annotation.Keep

@Keep
data class OrderReplyData(
    val messageType: Int = 9,
    val notices: List<String>
)
