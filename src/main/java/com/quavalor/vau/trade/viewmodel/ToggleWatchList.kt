/*
 * Requests a watch list change for a symbol and waits up to 20 seconds for the matching event,
 * returning that event's state and message.
 */
package com.quavalor.vau.trade.viewmodel

import com.quavalor.vau.business.trade.ws.perpetual.entity.common.PerpWatchListEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import unnamed.AppContainer
import unnamed.RequestState

private suspend fun CoroutineScope.toggleWatchList(
    wasSelected: Boolean,
    symbol: String,
): Pair<RequestState, String?> {
    val watchListDataCenter = AppContainer.perpetual().getAccountBalanceModule()
    // Start listening before the change is requested so the resulting event is not missed.
    val resultDeferred = async(start = CoroutineStart.UNDISPATCHED) {
        awaitWatchListEventWithTimeout(watchListDataCenter, wasSelected, symbol)
    }

    if (wasSelected) {
        watchListDataCenter.addSymbol(symbol)
    } else {
        watchListDataCenter.removeSymbol(symbol)
    }

    // runCatching turns a timeout or any other failure in the wait into null, so the caller gets
    // ErrorState(null) with no message rather than an exception.
    return when (val event = runCatching { resultDeferred.await() }.getOrNull()) {
        is PerpWatchListEvent.AddWatchList -> event.state to event.message
        is PerpWatchListEvent.RemoveWatchList -> event.state to event.message
        else -> RequestState.ErrorState(null) to null
    }
}
