/*
 * Models the events a language-selection screen can send, from screen entry and back navigation to
 * search edits, each carrying only the data it needs.
 */
package com.quavalor.vau.home.ui.common.compose.language

import com.quavalor.vau.business.profile.bean.LanguageBean

interface LanguageIntent {
    data object ScreenEntered : LanguageIntent

    data object BackClicked : LanguageIntent

    data object SystemBackPressed : LanguageIntent

    data class SearchTextChanged(
        val text: String,
    ) : LanguageIntent

    data object ClearSearchClicked : LanguageIntent

    data class LanguageSelected(
        val bean: LanguageBean,
    ) : LanguageIntent
}
