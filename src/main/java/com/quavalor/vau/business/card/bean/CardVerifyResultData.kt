/*
 * Carries an optional integer result, which is null when not given.
 */
package com.quavalor.vau.business.card.bean

import androidx.annotation.Keep

@Keep
data class CardVerifyResultData(
    val result:Int? = null
)
