package com.quavalor.vau.business.trade.ws.perpetual.entity.common

import unnamed.LoadState

/**
 * Models watch-list add and remove events for a single symbol or a list of symbols, each carrying
 * a LoadState and an optional message that defaults to null. Because the class is sealed, a when
 * over it can cover all four cases without an else.
 */
sealed class PerpWatchListEvent {
    data class AddWatchList(val symbol: String, val state: LoadState, val message: String? = null) : PerpWatchListEvent()
    data class RemoveWatchList(val symbol: String, val state: LoadState, val message: String? = null) : PerpWatchListEvent()
    data class BatchAddWatchList(val symbols: List<String>, val state: LoadState, val message: String? = null) : PerpWatchListEvent()
    data class BatchRemoveWatchList(val symbols: List<String>, val state: LoadState, val message: String? = null) : PerpWatchListEvent()
}
