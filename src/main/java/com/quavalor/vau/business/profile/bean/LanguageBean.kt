/*
 * Holds one language entry: its code, three name forms, a mutable selection flag and a required
 * search key.
 */
package com.quavalor.vau.business.profile.bean

import androidx.annotation.Keep

@Keep
data class LanguageBean(
        val languageCode: String?,
        val sourceLanguageName: String?,
        val translatedLanguageName: String?,
        val appLanguageName: String?,
        var isSelected: Boolean = false,
        var searchKey: String
)
