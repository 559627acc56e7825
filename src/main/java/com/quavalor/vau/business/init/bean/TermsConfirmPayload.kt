/*
 * Groups language strings, translated title, content and button text, and an optional button list,
 * all nullable.
 */
package com.quavalor.vau.business.init.bean

import androidx.annotation.Keep

@Keep
data class TermsConfirmPayload(
    val reqLanguage: String?,
    val respLanguage: String?,
    val title: TranslateData?,
    val content: TranslateData?,
    val button: TranslateData?,
    val buttons: List<TermsConfirmButton>?
)
