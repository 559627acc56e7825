/*
 * Pairs a sender's UserId with its Attributes; @Keep stops shrinking from renaming them.
 */
package com.quavalor.vau.live.data

import androidx.annotation.Keep

@Keep
data class Sender(
    val Attributes: Attributes,
    val UserId: String
)
