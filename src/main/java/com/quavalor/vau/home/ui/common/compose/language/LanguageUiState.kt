/*
 * Holds the state of a language picker: loading flag, full list, search text, matched results, and
 * flags for empty results and search mode.
 */
package com.quavalor.vau.home.ui.common.compose.language

import com.quavalor.vau.business.profile.bean.LanguageBean

data class LanguageUiState(
    val isLoading: Boolean = true,
    val languageList: List<LanguageBean> = emptyList(),
    val searchKey: String = "",
    val searchResultList: List<LanguageBean> = emptyList(),
    val showNoData: Boolean = false,
    val isSearchMode: Boolean = false,
)
