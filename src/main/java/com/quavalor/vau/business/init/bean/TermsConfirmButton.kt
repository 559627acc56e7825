/*
 * Button with translated text plus action and style strings, all nullable.
 */
package com.quavalor.vau.business.init.bean

import androidx.annotation.Keep

@Keep
data class TermsConfirmButton(
    val text: TranslateData?,
    val action: String?,
    val style: String?
)
