/*
 * Forwards mode-change events to the markets model. It resorts all lists only when the model's
 * source is MARKET and the event scope equals the market watchlist value; every other event is
 * ignored.
 */
package com.quavalor.vau.trade.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import unnamed.ModeChangeEvent
import unnamed.WatchlistScope

class MarketInfoCollector(
    private val model: MarketsDataInfosViewModel
) : FlowCollector<ModeChangeEvent> {
    override suspend fun emit(value: ModeChangeEvent) {
        onMarketInfo(value)
    }

    private suspend fun onMarketInfo(event: ModeChangeEvent) {
        if (model.source == MarketsDataInfosViewModel.Source.MARKET && event.scope == WatchlistScope.Market.value) {
            model.resortAll(event.data)
        }
    }
}
