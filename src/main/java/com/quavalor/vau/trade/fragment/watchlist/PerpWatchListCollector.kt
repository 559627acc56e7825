package com.quavalor.vau.trade.fragment.watchlist

import unnamed.WatchListViewModel

/**
 * Perpetual watchlist event collector
 * Collects perpetual watchlist events and refreshes UI
 *
 * @property perpWatchList Perpetual watchlist ViewModel
 * @property fragment Watchlist container fragment instance
 */
class PerpWatchListCollector(
    private val perpWatchList: WatchListViewModel,
    private val fragment: WatchlistContainerFragment
) {
    /**
     * Collect perpetual watchlist events
     * Refreshes UI on each event
     */
    suspend fun collect() {
        // Suspends until the flow completes or the calling coroutine is cancelled, refreshing once
        // per emitted value.
        perpWatchList.state.collect(PerpWatchListEventHandler(fragment))
    }
}
