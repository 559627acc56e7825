/*
 * Applies a sort option to an existing watch-list info and publishes it through the view model's
 * _watchListInfo LiveData.
 */
package com.quavalor.vau.trade.viewmodel

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import unnamed.SortOption

class PostWatchListInfo(
    private val current: TradeWatchListViewModel.WatchListInfo,
    private val mode: SortOption,
    private val model: TradeWatchListViewModel
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        val job = coroutineContext[Job]
        if (job != null && job.isCancelled) return

        current.sortHolder().setMode(this.mode)

        // Cancellation is checked again after setMode so a job cancelled in the meantime posts
        // nothing; postValue hands the value to the main thread.
        if (job != null && job.isCancelled) return

        model._watchListInfo.postValue(current)
    }
}
