/*
 * Runs as a coroutine block: it sends one changed product with a watchlist action to the shared
 * watchlist handler and relays the handler's loading flag to the view model. If the handler
 * returned true and the job is not cancelled, it then runs ApplySearchSelection on the main
 * dispatcher.
 */
package com.quavalor.vau.trade.viewmodel

import com.quavalor.vau.business.init.bean.ShareProductData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import unnamed.PerpetualManager
import unnamed.WatchlistAction

class ChangeDataUpdater(
    private val action: WatchlistAction,
    private val changeData: ShareProductData,
    private val model: SearchProductViewModel,
    private val status: Boolean,
    private val symbol: String
) : (suspend CoroutineScope.() -> Unit) {
    override suspend fun invoke(scope: CoroutineScope) {
        val job = scope.coroutineContext[Job]
        val watchlistHandler = PerpetualManager.OrderCacheHolder.getInstance().getWatchlistHandler()
        val putToCallback =
            watchlistHandler.updateWatchlist(action, arrayListOf(changeData)) { loading -> postLoading(model, loading) }
        // Checked after the update returns, so a block cancelled in the meantime skips the
        // main-thread step; when the context holds no Job, nothing is checked.
        if (job != null && job.isCancelled) {
            return
        }
        if (putToCallback) {
            withContext(Dispatchers.Main, ApplySearchSelection(status, model, symbol))
        }
    }

    companion object {
        @JvmStatic
        private fun postLoading(model: SearchProductViewModel, loading: Boolean) {
            model.loadingChange.loadingState.postValue(loading)
        }
    }
}
