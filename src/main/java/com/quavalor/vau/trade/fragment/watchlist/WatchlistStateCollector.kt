package com.quavalor.vau.trade.fragment.watchlist

import unnamed.WatchListViewModel
import unnamed.nm7

/**
 * Watchlist state collector
 * Collects watchlist state changes and refreshes UI
 *
 * @property perpWatchList Watchlist ViewModel
 * @property fragment Watchlist container fragment instance
 */
class WatchlistStateCollector(
    private val perpWatchList: WatchListViewModel,
    private val fragment: WatchlistContainerFragment
) {
    /**
     * Collect watchlist state changes
     * Refreshes UI on each state change
     */
    suspend fun collect() {
        // Collects the flow returned by nm7.a, not events directly. Suspends until that flow ends
        // or the coroutine is cancelled.
        nm7.a(perpWatchList.events).collect(WatchlistStateEmitter(fragment))
    }
}
