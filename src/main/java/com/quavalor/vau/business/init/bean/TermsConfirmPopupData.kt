/*
 * Nullable matched flag with an optional action, so callers must handle null for both.
 */
package com.quavalor.vau.business.init.bean

import androidx.annotation.Keep

@Keep
data class TermsConfirmPopupData(
    val matched: Boolean?,
    val action: TermsConfirmAction?
)
