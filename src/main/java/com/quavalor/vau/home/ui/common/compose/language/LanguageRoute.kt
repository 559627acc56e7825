/*
 * Drives a language-selection screen from a view model. The route reads the view model's UI state
 * flow and its live language list, and sends a screen-entered intent when it first enters
 * composition. Back presses, search edits, search clears and item taps are all forwarded as
 * intents. The route picks which list to show and passes state, list and callbacks to a stateless
 * screen, which draws a header, a search bar and one of three bodies.
 */
package com.quavalor.vau.home.ui.common.compose.language

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.quavalor.vau.business.profile.bean.LanguageBean
import com.quavalor.vau.home.ui.common.compose.language.components.LanguageHeaderBar
import com.quavalor.vau.home.ui.common.compose.language.components.LanguageListItem
import com.quavalor.vau.home.ui.common.compose.language.components.LanguageNoDataView
import com.quavalor.vau.home.ui.common.compose.language.components.LanguageSkeletonView
import com.quavalor.vau.home.ui.common.compose.language.components.MergeSearchBar
import com.quavalor.vau.language.R

@Composable
fun LanguageRoute(
    viewModel: LanguageViewModel,
    modifier: Modifier = Modifier
) {
    // Collection pauses while the lifecycle is below STARTED, so state changes made in the
    // background show up only when the screen returns.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val languageList by viewModel.languageListLiveData.observeAsState()

    // The Unit key makes this run once each time the route enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.onIntent(LanguageIntent.ScreenEntered)
    }

    // System back sends the same intent as the header's back button, so the view model decides
    // both the same way.
    BackHandler {
        viewModel.onIntent(LanguageIntent.BackClicked)
    }

    // Search results are used only when there are some. For example, a search with zero hits falls
    // back to the full language list, and a list that has not been emitted yet (null) becomes
    // empty.
    val resultList = if (uiState.isSearchMode && uiState.searchResultList.isNotEmpty()) {
        uiState.searchResultList
    } else {
        languageList ?: emptyList()
    }

    LanguageScreen(
        state = uiState,
        list = resultList,
        onBackClick = { viewModel.onIntent(LanguageIntent.BackClicked) },
        onSearchTextChange = { viewModel.onIntent(LanguageIntent.SearchTextChanged(it)) },
        onClearSearchClick = { viewModel.onIntent(LanguageIntent.ClearSearchClicked) },
        onLanguageItemClick = { viewModel.onIntent(LanguageIntent.LanguageSelected(it)) },
        modifier = modifier
    )
}

@Composable
private fun LanguageScreen(
    state: LanguageUiState,
    list: List<LanguageBean>,
    onBackClick: () -> Unit,
    onSearchTextChange: (String) -> Unit,
    onClearSearchClick: () -> Unit,
    onLanguageItemClick: (LanguageBean) -> Unit,
    modifier: Modifier = Modifier
) {
    // Every body branch is weighted to fill the leftover height, so centering shows only when no
    // branch matches and the header and search bar sit alone.
    Column(
        modifier = modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        LanguageHeaderBar(
            titleRes = R.string.select_language,
            onBackClick = onBackClick,
        )

        MergeSearchBar(
            text = state.searchKey,
            onTextChange = onSearchTextChange,
            onClearClick = onClearSearchClick
        )

        // Branch order sets priority. No-data beats the list, which matters because a zero-hit
        // search still receives the full list. The list beats loading, so the skeleton appears
        // only while loading with an empty list.
        when {
            state.isSearchMode && state.showNoData -> {
                LanguageNoDataView(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(weight = 1f),
                )
            }

            list.isNotEmpty() -> {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = 8.dp,
                        )
                        .weight(weight = 1f)
                ) {
                    items(
                        items = list,
                        key = { it.languageCode + "_" + it.searchKey }
                    ) { language ->
                        LanguageListItem(
                            item = language,
                            modifier = Modifier.padding(
                                horizontal = dimensionResource(
                                    id = com.torrovo.ui.R.dimen.dimensions_spacing_inset_xl
                                ),
                                vertical = dimensionResource(
                                    id = com.torrovo.ui.R.dimen.dimensions_spacing_inset_lg
                                ),
                            ),
                            onClick = { onLanguageItemClick(language) },
                        )
                    }
                }
            }

            state.isLoading -> {
                LanguageSkeletonView(
                    isVisible = true,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = 16.dp,
                        )
                        .weight(weight = 1f),
                )
            }
        }
    }
}
