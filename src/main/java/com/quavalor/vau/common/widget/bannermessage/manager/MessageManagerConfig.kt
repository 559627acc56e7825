/*
 * Holds banner limits: how many messages may show and each message's display duration.
 */
package com.quavalor.vau.common.widget.bannermessage.manager

import androidx.annotation.Keep

@Keep
data class MessageManagerConfig(
    val maxDisplayMessages: Int = 5,
    val displayDuration: Long = 2000,
)
