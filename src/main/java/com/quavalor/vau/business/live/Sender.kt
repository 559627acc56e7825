/*
 * Pairs a UserId with its Attributes; AWSMessageData nests one as Sender.
 */
package com.quavalor.vau.business.live

import androidx.annotation.Keep

@Keep
data class Sender(
    val Attributes: Attributes,
    val UserId: String
)
