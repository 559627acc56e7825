/*
 * Holds the photo and userName strings that Sender nests under its Attributes.
 */
package com.quavalor.vau.business.live

import androidx.annotation.Keep

@Keep
data class Attributes(
    val photo: String,
    val userName: String
)
