/*
 * Runs block, then always flushes the pending watch list refresh, even when block throws or is
 * cancelled.
 */
package com.quavalor.vau.trade.viewmodel

private suspend fun SearchProductViewModel.runWithWatchListRefresh(
    block: suspend () -> Unit,
) {
    try {
        block()
    } finally {
        flushPendingWatchlistRefresh()
    }
}
