/*
 * Account and notification list both default to null, so the constructor needs no arguments.
 */
package com.quavalor.vau.business.init.bean

import androidx.annotation.Keep

@Keep
data class WsSocketData(
    val account:String?=null,
    val message: List<SocketNotificationData>?=null,
)
