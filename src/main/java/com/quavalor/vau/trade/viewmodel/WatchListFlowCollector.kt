/*
 * Collects screen-state changes from the watch-list flow, logs each one under the TradeWatchList
 * category and calls refreshWatchListStatus with null, so every emission, null or not, leads to
 * the same call with no sort option.
 */
package com.quavalor.vau.trade.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import unnamed.LogCategory
import unnamed.ScreenState
import unnamed.d

class WatchListFlowCollector(private val model: TradeWatchListViewModel) :
    FlowCollector<ScreenState?> {
    private fun formatWatchListChange(value: ScreenState?): String {
        return "cfdWatchListJob watchListFlow change -> $value"
    }

    private suspend fun handleWatchListChange(value: ScreenState?) {
        LogCategory.TradeWatchList.d("TradeWatchListVM") {
            formatWatchListChange(value)
        }
        model.refreshWatchListStatus(null)
    }

    override suspend fun emit(value: ScreenState?) {
        this.handleWatchListChange(value)
    }
}
