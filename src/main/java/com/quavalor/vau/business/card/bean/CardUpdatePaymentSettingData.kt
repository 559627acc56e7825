/*
 * Carries an optional boolean result, which is null when not given.
 */
package com.quavalor.vau.business.card.bean

import androidx.annotation.Keep

@Keep
data class CardUpdatePaymentSettingData(
    val result:Boolean? = null
)
