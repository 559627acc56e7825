/*
 * Holds a source id and a card id, both required non-null strings.
 */
package com.quavalor.vau.business.card.bean

import androidx.annotation.Keep

@Keep
data class ApplyCardViewTokenRequest(
    val srcId: String,
    val cardId: String
)
