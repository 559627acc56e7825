/*
 * Suspends until the watch list state flow emits the first event that matches both the symbol and
 * the expected add or remove direction, then returns that event.
 */
package com.quavalor.vau.trade.viewmodel

import com.quavalor.vau.business.trade.ws.perpetual.entity.common.PerpWatchListEvent
import kotlinx.coroutines.flow.first
import unnamed.WatchListViewModel

private suspend fun awaitWatchListEvent(
    watchListDataCenter: WatchListViewModel,
    wasSelected: Boolean,
    symbol: String,
): PerpWatchListEvent {
    return watchListDataCenter.getState().first { event ->
        matchWatchListEvent(event, wasSelected, symbol)
    }
}
