/*
 * Message envelope: a type string plus an optional SocketDataBean payload and notification list.
 */
package com.quavalor.vau.business.init.bean

import androidx.annotation.Keep

@Keep
data class SocketData(
    val messageType: String? = "",
    val data: SocketDataBean? = null,
    val message: List<SocketNotificationData>? = null,
)
