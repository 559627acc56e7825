/*
 * Pairs a default language code with a nullable, mutable list of language entries.
 */
package com.quavalor.vau.business.profile.bean

import androidx.annotation.Keep

@Keep
data class LanguageObjBean(
        val defaultLanguageCode: String?,
        val availableLanguages: MutableList<LanguageBean>?
)
