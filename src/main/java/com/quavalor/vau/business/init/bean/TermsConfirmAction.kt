/*
 * Pairs nullable type and popup-code strings with an optional payload.
 */
package com.quavalor.vau.business.init.bean

import androidx.annotation.Keep

@Keep
data class TermsConfirmAction(
    val type: String?,
    val popupCode: String?,
    val payload: TermsConfirmPayload?
)
