/*
 * Suspend callable that forwards a sort option, which may be null, to refreshWatchListInternal on
 * the view model.
 */
package com.quavalor.vau.trade.viewmodel

import unnamed.SortOption

class RefreshWatchListCoroutine(private val model: TradeWatchListViewModel) {
    suspend operator fun invoke(sortOption: SortOption?) {
        this.model.refreshWatchListInternal(sortOption)
    }
}
