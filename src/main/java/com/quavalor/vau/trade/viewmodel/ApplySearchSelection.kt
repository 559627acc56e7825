/*
 * Inverts status, applies it to the symbol's search selection, then emits it as an effect.
 */
package com.quavalor.vau.trade.viewmodel

import unnamed.SearchEffect

private suspend fun SearchProductViewModel.applySearchSelection(
    status: Boolean,
    symbol: String,
) {
    applySearchResultCfdSelection(symbol, !status)
    _effect.send(SearchEffect.SelectionChanged(!status))
}
