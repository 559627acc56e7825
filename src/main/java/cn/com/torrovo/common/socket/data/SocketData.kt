/*
 * Envelope of each socket push; messageType decides whether data or message is read.
 */
package cn.com.torrovo.common.socket.data

import androidx.annotation.Keep

@Keep
data class SocketData(
    val messageType :String?,
    val data: SocketDataBean?,
    val message: MutableList<SocketNotificationData>?,
)
