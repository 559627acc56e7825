/*
 * Toggles one product's watchlist membership and keeps the chosen sort mode for a watchlist
 * screen. toggleWatchlist picks Add or Remove from the product's current flag and runs the
 * data-center update on the IO dispatcher. The update's callback feeds the shared loading state. A
 * toast is shown on the main thread only when the update succeeds and the coroutine was not
 * cancelled. Sort mode lives in currentSortMode and is mirrored to a replaying shared flow, so a
 * new collector gets the latest mode that was set.
 */
package com.quavalor.vau.trade.viewmodel.watchlist

import androidx.lifecycle.viewModelScope
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.language.R
import com.quavalor.vau.resources.R.drawable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import unnamed.AppContainer
import unnamed.SensorsTracker
import unnamed.SortOption
import unnamed.ToastHelper2
import unnamed.WatchListAction

class AddWatchListViewModel : BaseViewModel() {

    /**
     * Replay of 1 hands a late collector the last emitted mode. The extra buffer slot gives
     * tryEmit room beyond the replay slot while a collector is still busy.
     */
    private val _sortModeFlow = MutableSharedFlow<SortOption>(replay = 1, extraBufferCapacity = 1)
    val sortModeFlow = _sortModeFlow.asSharedFlow()
    /**
     * Starts at None, which is never emitted, so the flow stays empty until a different mode is
     * set.
     */
    private var currentSortMode: SortOption = SortOption.None

    fun toggleWatchlist(product: ShareProductData) {
        val action =
            if (!product.isInWatchList) {
                WatchListAction.Add
            } else {
                WatchListAction.Remove
            }
        viewModelScope.launch(Dispatchers.IO) {
            // Read before the suspending update so this coroutine's state can be checked once the
            // update returns.
            val job = coroutineContext[Job]
            val isSuccess =
                AppContainer.getInstance().getCfdDataCenter()
                    .updateWatchList(action, arrayListOf(product)) {
                        // Posted rather than set because this callback runs off the main thread.
                        loadingChange.loadingState.postValue(it)
                    }

            // 协程已取消则不再提示
            if (job != null && job.isCancelled) {
                return@launch
            }

            if (isSuccess) {
                // 回到 UI 线程
                withContext(Dispatchers.Main) {
                    if (action == WatchListAction.Add) {
                        ToastHelper2.showText(
                            getString(R.string.old_added_to_watchlist),
                            icon = drawable.ic_inset_success,
                        )
                    } else {
                        ToastHelper2.showText(getString(R.string.old_removed_from_watchlist))
                    }
                }
            }
        }

        // Runs right after the launch, without waiting for the result, so the event is recorded
        // even if the update later fails or is cancelled.
        trackCollection(action, product.symbol)
    }

    private fun trackCollection(
        action: WatchListAction,
        symbolName: String,
    ) {
        SensorsTracker.trackWithProperties(
            "Markets_WatchlistManage_Collection",
            JSONObject().apply {
                put("symbol_name", symbolName)
                // Add maps to "collection" and Remove to "cancel", matching the action chosen at
                // the top of toggleWatchlist.
                put(
                    "button_type",
                    when (action) {
                        WatchListAction.Add -> "collection"
                        WatchListAction.Remove -> "cancel"
                    },
                )
            },
        )
    }

    /**
     * The parameter shadows the field, hence the explicit this. Passing the same mode twice emits
     * only once.
     */
    fun updateSortMode(currentSortMode: SortOption) {
        if (currentSortMode == this.currentSortMode) {
            return // 避免相同模式重复排序
        }
        this.currentSortMode = currentSortMode
        // The field is updated before emitting, so getCurrentSortMode already returns the new mode
        // when collectors react.
        _sortModeFlow.tryEmit(currentSortMode)
    }

    fun getCurrentSortMode() = currentSortMode
}
