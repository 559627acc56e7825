/*
 * Pairs a translation key with its translated text, and either may be null.
 */
package com.quavalor.vau.business.init.bean

import androidx.annotation.Keep

@Keep
data class TranslateData(
    val translationKey: String?,
    val translation: String?
)
