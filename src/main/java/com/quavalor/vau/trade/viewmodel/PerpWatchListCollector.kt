/*
 * Receives perpetual watch-list events from a flow, logs each one under the TradeWatchList
 * category, and calls refreshWatchListStatus on the owning view model with null, so the event's
 * content reaches only the log message.
 */
package com.quavalor.vau.trade.viewmodel

import com.quavalor.vau.business.trade.ws.perpetual.entity.common.PerpWatchListEvent
import kotlinx.coroutines.flow.FlowCollector
import unnamed.LogCategory
import unnamed.d

class PerpWatchListCollector(private val model: TradeWatchListViewModel) :
    FlowCollector<PerpWatchListEvent?> {
    private fun formatPerpWatchListEvent(value: PerpWatchListEvent?): String {
        return "perpWatchListJob event change: $value"
    }

    private suspend fun handlePerpWatchListEvent(value: PerpWatchListEvent?) {
        LogCategory.TradeWatchList.d("TradeWatchListVM") {
            formatPerpWatchListEvent(value)
        }
        model.refreshWatchListStatus(null)
    }

    override suspend fun emit(value: PerpWatchListEvent?) {
        this.handlePerpWatchListEvent(value)
    }
}
