/*
 * Runs paged searches for users and signals and loads top-clicked lists, publishing each result as
 * a ListUiState into its own replaying shared flow. Each search request block fills the shared map
 * with search text, sort key, page number and page size, then sends it as JSON. The success
 * callback turns the page number and whether data is empty into NoMore, SuccessState, EmptyState
 * or AppendState. Page counters and search text come from StSignalSearchBaseViewModel, so callers
 * set them before calling a search method. Failures show a toast and emit ErrorState, while the
 * click-recording calls ignore their results.
 */
package com.quavalor.vau.copytrading.biz.search.viewmodel

import androidx.lifecycle.viewModelScope
import com.quavalor.vau.common.util.GsonUtil
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import unnamed.AccountManager
import unnamed.ListUiState
import unnamed.NetRequestHelper
import unnamed.ToastHelper
import unnamed.UserSession

class StSignalSearchKmpViewModel:StSignalSearchBaseViewModel() {

    /**
     * Shared by all three search methods; each request block clears it before filling it, so keys
     * from an earlier request (such as accountId, which searchSignal never sets) are not carried
     * into the next JSON body.
     */
    private val map = mutableMapOf<String, String?>()

    /**
     * replay = 1 lets a collector that subscribes after an emission still receive the latest state
     * at once; the other four flows below follow the same pattern.
     */
    private val _topStrategiesUiState = MutableSharedFlow<ListUiState>(replay = 1)
    val topStrategiesUiState: SharedFlow<ListUiState> = _topStrategiesUiState.asSharedFlow()

    private val _topSignalUiState = MutableSharedFlow<ListUiState>(replay = 1)
    val topSignalUiState: SharedFlow<ListUiState> = _topSignalUiState.asSharedFlow()

    private val _searchStrategiesUiState = MutableSharedFlow<ListUiState>(replay = 1)
    val searchStrategiesUiState: SharedFlow<ListUiState> = _searchStrategiesUiState.asSharedFlow()

    private val _searchSignalUiState = MutableSharedFlow<ListUiState>(replay = 1)
    val searchSignalUiState: SharedFlow<ListUiState> = _searchSignalUiState.asSharedFlow()

    private val _searchStrategiesBySymbolsUiState = MutableSharedFlow<ListUiState>(replay = 1)
    val searchStrategiesBySymbolsUiState: SharedFlow<ListUiState> =
        _searchStrategiesBySymbolsUiState.asSharedFlow()

    // ── helpers: emit a state into the matching flow from the view model scope ──
    private fun emitSearchSignal(state: ListUiState) {
        // emit is a suspend call, so it is launched in viewModelScope, which lets the network
        // callbacks post states without suspending; these launches stop when the view model is
        // cleared.
        viewModelScope.launch {
            _searchSignalUiState.emit(state)
        }
    }

    private fun emitSearchStrategies(state: ListUiState) {
        viewModelScope.launch {
            _searchStrategiesUiState.emit(state)
        }
    }

    private fun emitSearchStrategiesBySymbols(state: ListUiState) {
        viewModelScope.launch {
            _searchStrategiesBySymbolsUiState.emit(state)
        }
    }

    private fun emitTopSignal(state: ListUiState) {
        viewModelScope.launch {
            _topSignalUiState.emit(state)
        }
    }

    private fun emitTopStrategies(state: ListUiState) {
        viewModelScope.launch {
            _topStrategiesUiState.emit(state)
        }
    }

    /**
     * Requests one page of 20 users matching the current input text, sorted by nickname, with the
     * page number taken from searchSignalPage.
     */
    fun searchSignal(showLoading: Boolean = false) {
        NetRequestHelper.launchRequest(
            this, {
                map.clear()
                map["searchText"] = inputSearchLiveData.value?.toString()
                map["sortBy"] = "NICKNAME"
                map["pageNum"] = searchSignalPage.toString()
                map["pageSize"] = "20"
                return@launchRequest NetRequestHelper.httpService().searchUsers(GsonUtil.createGson().toJson(map))
            }, { _, data ->
                if (data.isNullOrEmpty() && searchSignalPage == 1) {
                    // An empty first page means nothing matches at all, so NoMore is emitted
                    // instead of an empty success.
                    emitSearchSignal(ListUiState.NoMore)
                } else {
                    // Page 1 with data emits SuccessState; later pages emit AppendState when they
                    // bring data and EmptyState when they don't. For example, page 3 with 20 items
                    // emits AppendState, and page 3 with none emits EmptyState.
                    if (searchSignalPage == 1) {
                        emitSearchSignal(ListUiState.SuccessState(data))
                    } else {
                        if (data.isNullOrEmpty()) {
                            emitSearchSignal(ListUiState.EmptyState(data))
                        } else {
                            emitSearchSignal(ListUiState.AppendState(data))
                        }
                    }
                }
            }, { msg, _, _, _ ->
                ToastHelper.show(msg)
                // The message is shown before ErrorState goes out, so the error state does not
                // carry the message.
                emitSearchSignal(ListUiState.ErrorState())
            }, showLoading = showLoading
        )
    }

    /**
     * Same paging and state mapping as searchSignal, but it calls searchSignals, reads
     * searchStrategiesPage and adds the account id.
     */
    fun searchStrategies(showLoading: Boolean = false) {
        NetRequestHelper.launchRequest(
            this, {
                map.clear()
                map["searchText"] = inputSearchLiveData.value?.toString()
                map["sortBy"] = "NICKNAME"
                map["pageNum"] = searchStrategiesPage.toString()
                // accountId is sent only for a logged-in user; otherwise the key is present with
                // an empty string.
                map["accountId"] = if (AccountManager.getInstance().isLogin())
                    UserSession.current().accountId() else ""
                map["pageSize"] = "20"
                return@launchRequest NetRequestHelper.httpService().searchSignals(GsonUtil.createGson().toJson(map))
            }, { _, data ->
                if (data.isNullOrEmpty() && searchStrategiesPage == 1) {
                    emitSearchStrategies(ListUiState.NoMore)
                } else {
                    if (searchStrategiesPage == 1) {
                        emitSearchStrategies(ListUiState.SuccessState(data))
                    } else {
                        if (data.isNullOrEmpty()) {
                            emitSearchStrategies(ListUiState.EmptyState(data))
                        } else {
                            emitSearchStrategies(ListUiState.AppendState(data))
                        }
                    }
                }
            }, { msg, _, _, _ ->
                ToastHelper.show(msg)
                emitSearchStrategies(ListUiState.ErrorState())
            }, showLoading = showLoading
        )
    }

    /**
     * Sorts by PRODUCT and uses the base searchText field rather than the live input, with
     * searchStrategiesBySymbolsPage as its page counter.
     */
    fun searchStrategiesBySymbols(showLoading: Boolean = false) {
        NetRequestHelper.launchRequest(
            this, {
                map.clear()
                map["searchText"] = searchText
                map["sortBy"] = "PRODUCT"
                map["pageNum"] = searchStrategiesBySymbolsPage.toString()
                map["accountId"] = if (AccountManager.getInstance().isLogin())
                    UserSession.current().accountId() else ""
                map["pageSize"] = "20"
                return@launchRequest NetRequestHelper.httpService().searchSignals(GsonUtil.createGson().toJson(map))
            }, { _, data ->
                if (data.isNullOrEmpty() && searchStrategiesBySymbolsPage == 1) {
                    emitSearchStrategiesBySymbols(ListUiState.NoMore)
                } else {
                    if (searchStrategiesBySymbolsPage == 1) {
                        emitSearchStrategiesBySymbols(ListUiState.SuccessState(data))
                    } else {
                        if (data.isNullOrEmpty()) {
                            emitSearchStrategiesBySymbols(ListUiState.EmptyState(data))
                        } else {
                            emitSearchStrategiesBySymbols(ListUiState.AppendState(data))
                        }
                    }
                }
            }, { msg, _, _, _ ->
                ToastHelper.show(msg)
                emitSearchStrategiesBySymbols(ListUiState.ErrorState())
            }, showLoading = showLoading
        )
    }

    /**
     * Records a strategy click. The success callback discards the response and no failure callback
     * is passed, so nothing is emitted either way.
     */
    fun strategyClickApi(strategyId: String? = null) {
        NetRequestHelper.launchRequest(
            this,
            { NetRequestHelper.httpService().recordStrategyClick(strategyId) }, { _, _ -> })
    }

    /**
     * Not paged: every success emits SuccessState, even when the list is empty, and there is no
     * NoMore or Append case.
     */
    fun topSignal(showLoading: Boolean = false) {
        NetRequestHelper.launchRequest(
            this, {
                // Both ids come from the copy account, not from UserSession, so this works without
                // the login check the searches make.
                val stUserId = AccountManager.getInstance().getCopyAccount().stUserId()
                val accountId = AccountManager.getInstance().getCopyAccount().accountId()
                return@launchRequest NetRequestHelper.httpService().getTopClickSignals(
                    stUserId, accountId
                )
            }, { _, data ->
                emitTopSignal(ListUiState.SuccessState(data))
            }, { msg, _, _, _ ->
                ToastHelper.show(msg)
                emitTopSignal(ListUiState.ErrorState())
            }, showLoading = showLoading
        )
    }

    /**
     * Same flow as topSignal, but only the copy account's stUserId is sent.
     */
    fun topStrategies(showLoading: Boolean = false) {
        NetRequestHelper.launchRequest(
            this, {
                val stUserId = AccountManager.getInstance().getCopyAccount().stUserId()
                return@launchRequest NetRequestHelper.httpService().getTopClickStrategies(stUserId)
            }, { _, data ->
                emitTopStrategies(ListUiState.SuccessState(data))
            }, { msg, _, _, _ ->
                ToastHelper.show(msg)
                emitTopStrategies(ListUiState.ErrorState())
            }, showLoading = showLoading
        )
    }

    /**
     * Same pattern as strategyClickApi, but it records a click on a user through recordUserClick
     * and also ignores the result.
     */
    fun userClickApi(stUserId: String? = null) {
        NetRequestHelper.launchRequest(
            this,
            { NetRequestHelper.httpService().recordUserClick(stUserId) }, { _, _ -> })
    }
}
