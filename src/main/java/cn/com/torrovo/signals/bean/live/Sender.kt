/*
 * Kept holder that pairs a user id with that user's Attributes value.
 */
package cn.com.torrovo.signals.bean.live

import androidx.annotation.Keep

@Keep
data class Sender(
    val Attributes: Attributes,
    val UserId: String,
)
