/*
 * Pages through the users watching a strategy. It reads the strategy id from saved state and loads
 * the first page on creation. Each call to watchedRelationListFansWithAccountKmp resets pageNum to
 * 1 on refresh or advances it otherwise, then requests 20 entries. The response is mapped to
 * ListUiState values on a replaying shared flow, and the total count goes to a StateFlow when the
 * first page has entries. On failure pageNum steps back, so the next load-more retries the same
 * page.
 */
package com.quavalor.vau.copytrading.biz.strategy.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import unnamed.ListUiState
import unnamed.MoneyFormatUtils
import unnamed.NetRequestHelper
import unnamed.defaultIfNull

internal class StStrategyDetailsWatchersViewModel(
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {
    private var pageNum = 1
    private val pageSize = 20

    private val _uiListKmpUi = MutableSharedFlow<ListUiState>(replay = 1)
    val uiListKmpUi: SharedFlow<ListUiState> = _uiListKmpUi.asSharedFlow()

    /**
     * Starts empty and changes only on a non-empty first page, so an empty refresh keeps the
     * previous count.
     */
    private val _countKmpState = MutableStateFlow<String?>("")
    val countKmpState: StateFlow<String?> = _countKmpState.asStateFlow()

    private var strategyId: String? = null

    init {
        // This must be read before the initial load, which sends it.
        strategyId = savedStateHandle["strategy_id"]
        watchedRelationListFansWithAccountKmp(true)
    }

    private fun emitWatchersListKmpUi(state: ListUiState) {
        viewModelScope.launch {
            _uiListKmpUi.emit(state)
        }
    }

    fun watchedRelationListFansWithAccountKmp(isRefresh: Boolean) {
        if (isRefresh) {
            pageNum = 1
        } else {
            pageNum++
        }
        val params = buildMap<String, String> {
            // A null strategyId leaves the key out rather than sending null.
            strategyId?.let { put("strategyId", it) }
            put("pageNum", pageNum.toString())
            put("pageSize", pageSize.toString())
        }

        NetRequestHelper.request(this@StStrategyDetailsWatchersViewModel, {
            NetRequestHelper.httpService.getFansWithAccount(params)
        }, { _, bean ->
            val list = bean?.fansList
            // The page number, not isRefresh, picks the branch. For example, after a refresh a
            // load-more moves pageNum to 2; if that fails it drops back to 1, and the next
            // load-more asks for page 2 again.
            if (pageNum == 1) {
                if (list.isNullOrEmpty()) {
                    emitWatchersListKmpUi(ListUiState.EmptyState)
                } else {
                    emitWatchersListKmpUi(ListUiState.SuccessState(list))
                    _countKmpState.value = bean?.let {
                        // A missing totalCount is shown as "0".
                        it.totalCount.defaultIfNull("0")
                    }
                }
            } else {
                if (!list.isNullOrEmpty()) {
                    emitWatchersListKmpUi(ListUiState.LoadMoreSuccessState(list))
                } else {
                    // The null or empty list is passed through to signal the end of the data.
                    emitWatchersListKmpUi(ListUiState.LoadMoreEmptyState(list))
                }
            }
        }, { message, type, code, isNetworkError ->
            MoneyFormatUtils.showToast(message)
            // step back to the page that loaded last, never below the first
            pageNum--
            pageNum = pageNum.coerceAtLeast(1)
            // Refresh and load-more failures emit the same error state.
            emitWatchersListKmpUi(ListUiState.ErrorState())
        })
    }
}
