package unnamed

/**
 * UI state for the SearchProduct page: the query, the current search mode
 * and the idle and search sub-states.
 */
data class SearchProductUiState(
    val query: String = "",
    val mode: SearchMode = SearchMode.IDLE,
    val idle: SearchProductIdleState = SearchProductIdleState(),
    val search: SearchProductSearchState = SearchProductSearchState()
)
