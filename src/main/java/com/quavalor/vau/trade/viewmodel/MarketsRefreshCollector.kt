/*
 * On every refresh signal, whatever its string value, this resorts the CFD, hot and new market
 * lists in that order, passing null to each.
 */
package com.quavalor.vau.trade.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class MarketsRefreshCollector(
    private val model: MarketsDataInfosViewModel
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        onRefreshSignal(value)
    }

    private suspend fun onRefreshSignal(signal: String) {
        model.resortCfdsMarkets(null)
        model.resortHot(null)
        model.resortNew(null)
    }
}
