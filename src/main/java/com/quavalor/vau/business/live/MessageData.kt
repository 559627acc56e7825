/*
 * A plain class, not a data class, so equals compares references rather than field values.
 */
package com.quavalor.vau.business.live

import androidx.annotation.Keep

@Keep
class MessageData(
    val id: String,
    val RequestId: String,
    val action: String,
    val content: String,
    val attributes: MessageAttributes
)
