/*
 * Notification entry carrying body, key, type and data strings, each nullable.
 */
package com.quavalor.vau.business.init.bean

import androidx.annotation.Keep

@Keep
class SocketNotificationData(
    val body: String?,
    val key: String?,
    val type: String?,
    val data: String?,
)
