/*
 * Immutable banner message carrying a type tag, icon value, title, content and a state that
 * defaults to normal.
 */
package com.quavalor.vau.common.widget.bannermessage.data

import androidx.annotation.Keep

@Keep
data class MessageItem(
    val type: String = "default",
    val icon: Int,
    val title: String,
    val content: String,
    @MessageState val messageState: Int = MessageState.MESSAGE_STATE_NORMAL,
)
