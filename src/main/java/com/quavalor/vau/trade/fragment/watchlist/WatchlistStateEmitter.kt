package com.quavalor.vau.trade.fragment.watchlist

import kotlinx.coroutines.flow.FlowCollector
import unnamed.RequestState

/**
 * Watchlist state emitter
 * Receives watchlist state changes
 *
 * @property fragment Watchlist container fragment instance
 */
class WatchlistStateEmitter(
    private val fragment: WatchlistContainerFragment
) : FlowCollector<RequestState> {

    /**
     * Handle watchlist state change
     * Refreshes watchlist UI when state changes to Loaded or ErrorState
     */
    suspend fun handleState(state: RequestState) {
        // Loaded is matched by equality but ErrorState by type, so any error instance refreshes.
        // All other states are ignored.
        if (state == RequestState.Loaded || state is RequestState.ErrorState) {
            fragment.refreshWatchList()
        }
    }

    override suspend fun emit(value: RequestState) {
        handleState(value)
    }
}
