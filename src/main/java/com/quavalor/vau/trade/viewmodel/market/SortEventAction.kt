/*
 * Sends a sort-mode change to the rank list model. Either of the two "none" options rebuilds the
 * list, and any other option resorts it.
 */
package com.quavalor.vau.trade.viewmodel.market

import unnamed.ModeChangeEvent
import unnamed.SortOption

/**
 * Process sorting
 */
suspend fun sortEventAction(sortEvent: ModeChangeEvent, model: MarketsRankListViewModel) {
    val sortOption = sortEvent.sortOption
    if (sortOption == SortOption.None || sortOption == SortOption.RiseFallRateNone) {
        model.rebuild()
    } else {
        model.resort(sortEvent.sortOption)
    }
}
