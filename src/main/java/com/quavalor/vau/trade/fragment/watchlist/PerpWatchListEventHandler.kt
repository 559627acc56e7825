package com.quavalor.vau.trade.fragment.watchlist

import com.quavalor.vau.business.trade.ws.perpetual.entity.common.PerpWatchListEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Perpetual watchlist event handler
 * Handles perpetual watchlist events
 *
 * @property fragment Watchlist container fragment instance
 */
class PerpWatchListEventHandler(
    private val fragment: WatchlistContainerFragment
) : FlowCollector<PerpWatchListEvent> {

    /**
     * Handle perpetual watchlist event
     * Refreshes watchlist UI
     */
    suspend fun handleEvent(event: PerpWatchListEvent) {
        // The event's contents are not read; every emitted event triggers a full watchlist
        // refresh.
        fragment.refreshWatchList()
    }

    /**
     * Collecting a flow with this handler routes each value through handleEvent.
     */
    override suspend fun emit(value: PerpWatchListEvent) {
        handleEvent(value)
    }
}
