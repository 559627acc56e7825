/*
 * Closed set of singleton UI states for a history list, grouped into refresh, load-more,
 * filter-closing and empty outcomes; because the class is sealed, a when over it can cover every
 * case without an else branch.
 */
package com.quavalor.vau.trade.history.data.uiStatus

import androidx.annotation.Keep

@Keep
sealed class HistoryStatus {
    data object Initial : HistoryStatus()

    data object Refreshing : HistoryStatus()
    data object RefreshingEnd : HistoryStatus()
    data object RefreshingFailed : HistoryStatus()

    data object LoadingMore : HistoryStatus()
    data object LoadingMoreEnd : HistoryStatus()
    data object LoadingMoreFailed : HistoryStatus()
    data object NoMore : HistoryStatus()

    data object CloseSymbolFilter : HistoryStatus()
    data object CloseTimeFilter : HistoryStatus()

    data object Empty : HistoryStatus()
}
