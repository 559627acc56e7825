/*
 * Carries one nullable flag for showing the card entrance; it is null when absent.
 */
package com.quavalor.vau.business.wallet

import androidx.annotation.Keep

@Keep
data class ShowCardEntranceData(
    val showCardEntrance: Boolean? = null,
)
