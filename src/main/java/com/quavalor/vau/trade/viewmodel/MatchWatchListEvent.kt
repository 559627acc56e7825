/*
 * Decides whether a watch list event answers a toggle for the given symbol.
 */
package com.quavalor.vau.trade.viewmodel

import com.quavalor.vau.business.trade.ws.perpetual.entity.common.PerpWatchListEvent

private fun matchWatchListEvent(
    event: PerpWatchListEvent,
    wasSelected: Boolean,
    symbol: String,
): Boolean {
    // A previously selected symbol expects RemoveWatchList and an unselected one expects
    // AddWatchList; events for other symbols never match.
    return if (wasSelected) {
        event is PerpWatchListEvent.RemoveWatchList && event.symbol == symbol
    } else {
        event is PerpWatchListEvent.AddWatchList && event.symbol == symbol
    }
}
