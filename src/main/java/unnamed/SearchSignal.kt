/*
 * Lists the closed set of search-screen actions a store can receive, each carrying the search
 * text, account id or user and strategy ids it needs. Because the interface is sealed, a when over
 * SearchSignal can be exhaustive without an else branch.
 */
package unnamed

sealed interface SearchSignal : StoreAction {
    data class RefreshSearchSignal(val searchText: String): SearchSignal
    data class RefreshSearchStrategies(val searchText: String, val accountId: String): SearchSignal

    data class RefreshSearchStrategiesBySymbols(val searchText: String, val accountId: String): SearchSignal

    data class SubmitSearch(val searchText: String): SearchSignal


    data class LoadMoreSearchStrategies(val accountId: String): SearchSignal

    data class LoadMoreSearchStrategiesBySymbols(val accountId: String): SearchSignal

    data class LoadTopSignal(val stUserId: String?, val currentLoginAccountId: String?): SearchSignal

    data class LoadTopStrategies(val stUserId: String?): SearchSignal

    data class ClickStrategyItem(val strategyId: String?, val searchValue: String?, val resultCategory: String): SearchSignal

    data class ClickSignalItem(val stUserId: String?, val searchValue: String?): SearchSignal


    data class ClickTopSignalProvider(val stUserId: String?): SearchSignal

    /**
     * Carries no payload, so a single data object instance stands for every such action.
     */
    data object LoadMoreSearchSignal: SearchSignal

    data object ViewSearchPage: SearchSignal
}
