/*
 * Holds a reply's notice strings, with a message type defaulting to 9.
 */
package com.quavalor.vau.business.init.bean

import androidx.annotation.Keep

@Keep
data class OrderReplyData(
    val messageType: Int = 9,
    val notices: List<String>,
)
