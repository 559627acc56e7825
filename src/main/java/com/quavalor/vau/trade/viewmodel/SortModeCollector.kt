/*
 * Collects sort-mode change events, ignores those not scoped to the trade watch list, logs the
 * rest and passes their new mode to the view model's refreshWatchListStatus.
 */
package com.quavalor.vau.trade.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import unnamed.LogCategory
import unnamed.ModeChangeEvent
import unnamed.WatchlistScope
import unnamed.d

class SortModeCollector(private val model: TradeWatchListViewModel) :
    FlowCollector<ModeChangeEvent> {
    private fun formatSortModeChange(value: ModeChangeEvent): String {
        return "sortModeJob marketSortMode change -> " + value.getMode()
    }

    private suspend fun handleSortModeChange(value: ModeChangeEvent) {
        // Events for other watch-list scopes return here, before logging, so they cause no refresh
        // call.
        if (value.getScope() != WatchlistScope.TradeWatchList) return
        LogCategory.TradeWatchList.d("TradeWatchListVM") {
            formatSortModeChange(value)
        }
        model.refreshWatchListStatus(value.getMode())
    }

    override suspend fun emit(value: ModeChangeEvent) {
        this.handleSortModeChange(value)
    }
}
