/*
 * Caps the watch list event wait at 20 seconds; withTimeout cancels the wait and throws
 * TimeoutCancellationException if no matching event arrives by then.
 */
package com.quavalor.vau.trade.viewmodel

import com.quavalor.vau.business.trade.ws.perpetual.entity.common.PerpWatchListEvent
import kotlinx.coroutines.withTimeout
import kotlin.time.Duration.Companion.milliseconds
import unnamed.WatchListViewModel

private suspend fun awaitWatchListEventWithTimeout(
    watchListDataCenter: WatchListViewModel,
    wasSelected: Boolean,
    symbol: String,
): PerpWatchListEvent {
    return withTimeout(20000L.milliseconds) {
        awaitWatchListEvent(watchListDataCenter, wasSelected, symbol)
    }
}
