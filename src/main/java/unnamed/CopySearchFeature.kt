/*
 * Drives the state of a copy search screen. reduceState turns each user signal into a request
 * launch plus an immediate state change. The network callbacks then emit result or failure
 * signals, and the same reduceState copies those into CopySearchState. Five kinds of request each
 * keep one Job field, which is cancelled before a new request of that kind starts. The three paged
 * searches keep a keyword and a page number in state; load more reads them, and the success
 * callbacks merge earlier items with the new page and say which page to store. Click, submit and
 * page-view signals emit tracking effects through FlowCache and leave state as it is, except
 * SubmitSearch, which stores the keyword.
 */
package unnamed

import com.torrovo.kmp.network.ktor.model.copy.RawJsonString
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Copy Search 页面 Feature。
 *
 * [reduceState] 处理用户意图；网络请求通过 launchRequest 异步回调提交内部 Action，
 * 再由 reduce 写入 State。
 */
class CopySearchFeature(
    appCoroutineScope: CoroutineScope,
) : StateSyncHolder<CopySearchState, SearchSignal>(
    initialState = CopySearchState(),
    appCoroutineScope = appCoroutineScope,
    logLogicTag = "CopySearch"
) {

    /**
     * Returns the next state for each signal. Branches that start a request launch it first and
     * return a loading state at once. The result and failure branches further down are where the
     * asynchronous outcomes from the callbacks arrive.
     */
    override suspend fun reduceState(
        state: CopySearchState,
        intent: SearchSignal
    ): CopySearchState {
        return when (intent) {
            is SearchSignal.LoadTopStrategies -> {
                // If top strategies are already loaded, the state stays loaded through asLoaded
                // instead of going back to Loading, so a repeated load does not reset data already
                // held.
                startTopStrategies(intent.stUserId)
                state.copy(
                    topStrategies = if (state.topStrategies.isLoaded) {
                        state.topStrategies.asLoaded()
                    } else {
                        LoadState.Loading
                    }
                )
            }

            is SearchSignal.LoadTopSignal -> {
                startTopSignal(intent.stUserId, intent.currentLoginAccountId)
                state.copy(
                    topSignal = if (state.topSignal.isLoaded) {
                        state.topSignal.asLoaded()
                    } else {
                        LoadState.Loading
                    }
                )
            }

            is SearchSignal.RefreshSearchStrategies -> {
                // A refresh always asks for page 1 with an empty list to merge into, so the
                // success callback builds Empty or RefreshSuccess rather than appending.
                startStrategiesSearch(intent.searchText, SearchSortType.NICKNAME, 1, intent.accountId, emptyList())
                // searchKeyword is shared with the nickname search and with SubmitSearch, so
                // whichever of them set it last decides what the next load more of either search
                // queries.
                state.copy(searchStrategies = LoadState.Loading, searchKeyword = intent.searchText)
            }

            is SearchSignal.LoadMoreSearchStrategies -> {
                val current = state
                // When hasMore is false, no request is launched and the state is returned
                // unchanged.
                if (!current.searchStrategies.hasMore) return current
                // Example: with searchStrategiesPage at 2, this requests page 3 and hands over the
                // items already held so the callback can append the new page to them.
                val nextPage = current.searchStrategiesPage + 1
                startStrategiesSearch(current.searchKeyword, SearchSortType.NICKNAME, nextPage, intent.accountId, current.searchStrategies.items)
                current.copy(searchStrategies = current.searchStrategies.toLoadingMore())
            }

            is SearchSignal.RefreshSearchSignal -> {
                // The nickname search sends no sort choice or account id; it starts again from
                // page 1 with nothing to merge into.
                startSearch(intent.searchText, 1, emptyList())
                state.copy(searchSignal = LoadState.Loading, searchKeyword = intent.searchText)
            }

            // Load more for the nickname search reads searchKeyword and searchSignalPage, and
            // unlike the other load more signals it carries no account id.
            SearchSignal.LoadMoreSearchSignal -> {
                val current = state
                if (!current.searchSignal.hasMore) return current
                val nextPage = current.searchSignalPage + 1
                startSearch(current.searchKeyword, nextPage, current.searchSignal.items)
                current.copy(searchSignal = current.searchSignal.toLoadingMore())
            }

            is SearchSignal.RefreshSearchStrategiesBySymbols -> {
                // Symbol search keeps its own keyword in symbolSearchText, so it does not change
                // the searchKeyword used by the other two searches.
                startSymbolsSearch(intent.searchText, 1, intent.accountId, emptyList())
                state.copy(searchStrategiesBySymbols = LoadState.Loading, symbolSearchText = intent.searchText)
            }

            is SearchSignal.LoadMoreSearchStrategiesBySymbols -> {
                val current = state
                if (!current.searchStrategiesBySymbols.hasMore) return current
                val nextPage = current.searchStrategiesBySymbolsPage + 1
                startSymbolsSearch(current.symbolSearchText, nextPage, intent.accountId, current.searchStrategiesBySymbols.items)
                current.copy(searchStrategiesBySymbols = current.searchStrategiesBySymbols.toLoadingMore())
            }

            is SearchSignal.ClickStrategyItem -> {
                // The click report is fire and forget: its Job is not kept, so it is never
                // cancelled, and no error handler is passed.
                launchRequest(
                    request = { ProviderFactory.getSecondaryProvider().recordStrategyClick(intent.strategyId) },
                    onSuccess = ::onReportStrategyDone,
                    logicTag = "CopySearch.reportStrategyClick"
                )

                // The tracking effect is emitted right after the request is launched, without
                // waiting for the request, and the result of tryEmit is not checked.
                FlowCache.instance.tryEmit(CopySearchTrackClickEffect(intent.searchValue, intent.resultCategory, intent.strategyId))
                state
            }

            is SearchSignal.ClickSignalItem -> {
                launchRequest(
                    request = { ProviderFactory.getSecondaryProvider().recordUserClick(intent.stUserId) },
                    onSuccess = ::onReportUserDone,
                    logicTag = "CopySearch.reportUserClick"
                )

                // For a signal provider click, the result category is fixed here rather than taken
                // from the signal.
                FlowCache.instance.tryEmit(CopySearchTrackClickEffect(intent.searchValue, "Signal_provider", intent.stUserId))
                state
            }

            is SearchSignal.ClickTopSignalProvider -> {
                FlowCache.instance.tryEmit(CopySearchTrackTopSignalClickEffect(intent.stUserId))
                state
            }


            is SearchSignal.SubmitSearch -> {
                // Submitting records the keyword without starting a search; a later load more of
                // strategies or nicknames will query with it.
                FlowCache.instance.tryEmit(CopySearchTrackButtonClickEffect(intent.searchText))
                state.copy(searchKeyword = intent.searchText)
            }

            SearchSignal.ViewSearchPage -> {
                FlowCache.instance.tryEmit(CopySearchViewPageEffect)
                state
            }

            is TopStrategiesResult -> {
                // The top result signals replace the whole top list state, whether it holds a
                // success, Empty or Error.
                state.copy(topStrategies = intent.result)
            }

            is TopSignalResult -> {
                state.copy(topSignal = intent.result)
            }

            is InternalSearchStrategiesResult -> {
                // A null resolvedPageNum, which the callback sends for LoadEnd, keeps the old
                // page. For example, with page 2 stored and an empty page 3, the page stays 2.
                val newPage = intent.resolvedPageNum ?: state.searchStrategiesPage
                state.copy(searchStrategies = intent.result, searchStrategiesPage = newPage)
            }

            is SearchSignalResult -> {
                val newPage = intent.resolvedPageNum ?: state.searchSignalPage
                state.copy(searchSignal = intent.result, searchSignalPage = newPage)
            }

            is SymbolSearchResult -> {
                val newPage = intent.resolvedPageNum ?: state.searchStrategiesBySymbolsPage
                state.copy(searchStrategiesBySymbols = intent.result, searchStrategiesBySymbolsPage = newPage)
            }

            is SearchStrategiesFailure -> {
                // Search failures are applied onto the current state through withError, whereas
                // top list failures replace their state with a bare LoadState.Error.
                state.copy(searchStrategies = state.searchStrategies.withError(intent.message))
            }

            is SearchSignalFailure -> {
                state.copy(searchSignal = state.searchSignal.withError(intent.message))
            }

            is SearchStrategiesBySymbolsFailure -> {
                state.copy(searchStrategiesBySymbols = state.searchStrategiesBySymbols.withError(intent.message))
            }
        }
    }

    // ========== 网络请求入口 ==========

    private fun startTopStrategies(stUserId: String?) {
        // Cancelling the previous Job before replacing the reference means at most one top
        // strategies request is tracked at a time.
        topStrategiesJob?.cancel()
        topStrategiesJob = launchRequest(
            request = {
                ProviderFactory.getSecondaryProvider()
                    .getTopClickStrategies(stUserId)
            },
            onSuccess = ::onTopStrategiesSuccess,
            onKnownError = ::onTopStrategiesError,
            logicTag = "CopySearch.topStrategies"
        )
    }

    private fun startTopSignal(stUserId: String?, currentLoginAccountId: String?) {
        topSignalJob?.cancel()
        topSignalJob = launchRequest(
            request = {
                ProviderFactory.getSecondaryProvider()
                    .getTopClickSignals(stUserId, currentLoginAccountId)
            },
            onSuccess = ::onTopSignalSuccess,
            onKnownError = ::onTopSignalError,
            logicTag = "CopySearch.topSignal"
        )
    }

    /**
     * Refresh and load more of strategy search both call this, so a new refresh cancels a pending
     * load more and the reverse.
     */
    private fun startStrategiesSearch(
        searchText: String?,
        sortBy: SearchSortType,
        pageNum: Int,
        accountId: String?,
        currentItems: List<BinanceCopyTradeRaw>
    ) {
        strategiesJob?.cancel()
        // The callback captures pageNum and currentItems, so the merge uses the list as it was
        // when the request started, not the state at the time of the reply.
        strategiesJob = launchRequest(
            request = {
                ProviderFactory.getSecondaryProvider()
                    .searchSignals(buildSortedQuery(searchText, sortBy, pageNum, accountId))
            },
            onSuccess = { code, result ->
                onSearchStrategiesSuccess(pageNum, currentItems, code, result)
            },
            onKnownError = { code, message, data, error ->
                onSearchStrategiesError(code, message, data, error)
            },
            logicTag = "CopySearch.searchStrategies"
        )
    }

    /**
     * Sends the nickname query to searchUsers. searchJob is shared by refresh and load more, so
     * each cancels the other.
     */
    private fun startSearch(
        searchText: String?,
        pageNum: Int,
        currentItems: List<BinanceCopyTradeRaw>
    ) {
        searchJob?.cancel()
        searchJob = launchRequest(
            request = {
                ProviderFactory.getSecondaryProvider()
                    .searchUsers(buildNicknameQuery(searchText, pageNum))
            },
            onSuccess = { code, result ->
                onSearchSignalSuccess(pageNum, currentItems, code, result)
            },
            onKnownError = { code, message, data, error ->
                onSearchSignalError(code, message, data, error)
            },
            logicTag = "CopySearch.searchSignal"
        )
    }

    /**
     * Uses the same searchSignals endpoint as strategy search but sorts by PRODUCT and keeps its
     * own symbolsJob, so symbol and strategy searches never cancel each other.
     */
    private fun startSymbolsSearch(
        searchText: String?,
        pageNum: Int,
        accountId: String?,
        currentItems: List<BinanceCopyTradeRaw>
    ) {
        symbolsJob?.cancel()
        symbolsJob = launchRequest(
            request = {
                ProviderFactory.getSecondaryProvider()
                    .searchSignals(buildSortedQuery(searchText, SearchSortType.PRODUCT, pageNum, accountId))
            },
            onSuccess = { code, result ->
                onSearchStrategiesBySymbolsSuccess(pageNum, currentItems, code, result)
            },
            onKnownError = { code, message, data, error ->
                onSearchStrategiesBySymbolsError(code, message, data, error)
            },
            logicTag = "CopySearch.searchStrategiesBySymbols"
        )
    }

    // ========== 成功回调 ==========

    private fun onTopStrategiesSuccess(code: String?, result: List<BinanceCopyTradeRaw>?) {
        // A null or empty list becomes Empty, and any other list becomes RefreshSuccess; the code
        // argument is not used.
        emitEvent(TopStrategiesResult(
            result = if (result.isNullOrEmpty()) LoadState.Empty
            else LoadState.RefreshSuccess(result)
        ))
    }

    private fun onTopSignalSuccess(code: String?, result: List<BinanceCopyTradeRaw>?) {
        emitEvent(TopSignalResult(
            result = if (result.isNullOrEmpty()) LoadState.Empty
            else LoadState.RefreshSuccess(result)
        ))
    }

    private fun onSearchStrategiesSuccess(
        pageNum: Int,
        currentItems: List<BinanceCopyTradeRaw>,
        code: String?,
        result: List<BinanceCopyTradeRaw>?
    ) {
        // Page 1 chooses between Empty and RefreshSuccess. On later pages, a non-empty result is
        // appended to currentItems, and an empty or null one gives LoadEnd with the earlier items
        // kept. Example: 20 held items and 15 new ones give LoadMoreSuccess of 35; 20 held and
        // none new give LoadEnd of 20, with no page number so the stored page does not advance.
        val newResult = when {
            pageNum == 1 && result.isNullOrEmpty() -> LoadState.Empty
            pageNum == 1 -> LoadState.RefreshSuccess(result)
            !result.isNullOrEmpty() -> LoadState.LoadMoreSuccess(currentItems + result)
            else -> LoadState.LoadEnd(currentItems)
        }
        // 写回同步指令，不写 State
        emitEvent(InternalSearchStrategiesResult(result = newResult, resolvedPageNum = if (newResult is LoadState.LoadEnd) null else pageNum))
    }

    private fun onSearchSignalSuccess(
        pageNum: Int,
        currentItems: List<BinanceCopyTradeRaw>,
        code: String?,
        result: List<BinanceCopyTradeRaw>?
    ) {
        // Same page rule as the strategy search callback, sent back as SearchSignalResult.
        val newResult = when {
            pageNum == 1 && result.isNullOrEmpty() -> LoadState.Empty
            pageNum == 1 -> LoadState.RefreshSuccess(result)
            !result.isNullOrEmpty() -> LoadState.LoadMoreSuccess(currentItems + result)
            else -> LoadState.LoadEnd(currentItems)
        }
        // 写回同步指令，不写 State
        emitEvent(SearchSignalResult(result = newResult, resolvedPageNum = if (newResult is LoadState.LoadEnd) null else pageNum))
    }

    private fun onSearchStrategiesBySymbolsSuccess(
        pageNum: Int,
        currentItems: List<BinanceCopyTradeRaw>,
        code: String?,
        result: List<BinanceCopyTradeRaw>?
    ) {
        // Same page rule again, sent back as SymbolSearchResult so only the symbol search state
        // and page change.
        val newResult = when {
            pageNum == 1 && result.isNullOrEmpty() -> LoadState.Empty
            pageNum == 1 -> LoadState.RefreshSuccess(result)
            !result.isNullOrEmpty() -> LoadState.LoadMoreSuccess(currentItems + result)
            else -> LoadState.LoadEnd(currentItems)
        }
        // 写回同步指令，不写 State
        emitEvent(SymbolSearchResult(result = newResult, resolvedPageNum = if (newResult is LoadState.LoadEnd) null else pageNum))
    }

    // ========== 错误回调 ==========

    private fun onTopStrategiesError(code: String?, message: String?, data: List<*>?, error: Throwable?) {
        // Only code and message go into the error text; data and error are not passed on.
        emitTopStrategiesError(combineErrorMessage(code, message))
    }

    private fun onTopSignalError(code: String?, message: String?, data: List<*>?, error: Throwable?) {
        emitTopSignalError(combineErrorMessage(code, message))
    }

    private fun onSearchStrategiesError(code: String?, message: String?, data: List<*>?, error: Throwable?) {
        emitSearchStrategiesError(combineErrorMessage(code, message))
    }

    private fun onSearchSignalError(code: String?, message: String?, data: List<*>?, error: Throwable?) {
        emitSearchSignalError(combineErrorMessage(code, message))
    }

    private fun onSearchStrategiesBySymbolsError(code: String?, message: String?, data: List<*>?, error: Throwable?) {
        emitSearchStrategiesBySymbolsError(combineErrorMessage(code, message))
    }

    /**
     * Success callback for the strategy click report; the response is not read and no state or
     * event follows.
     */
    private fun onReportStrategyDone(ignored: String?, raw: RawJsonString?) {
        // 上报行为，静默处理
    }

    private fun onReportUserDone(ignored: String?, raw: RawJsonString?) {
        // 上报行为，静默处理
    }

    // ========== 辅助方法 ==========

    private fun emitTopStrategiesError(message: String) {
        // Top list errors travel inside the ordinary result signal as LoadState.Error, so
        // reduceState replaces the top strategies state outright.
        emitEvent(TopStrategiesResult(result = LoadState.Error(message)))
    }

    private fun emitTopSignalError(message: String) {
        emitEvent(TopSignalResult(result = LoadState.Error(message)))
    }

    private fun emitSearchStrategiesError(message: String) {
        // Search errors use a separate failure signal carrying only the message, so reduceState
        // can apply it onto the current list state instead of replacing it.
        emitEvent(SearchStrategiesFailure(message))
    }

    private fun emitSearchSignalError(message: String) {
        emitEvent(SearchSignalFailure(message))
    }

    private fun emitSearchStrategiesBySymbolsError(message: String) {
        emitEvent(SearchStrategiesBySymbolsFailure(message))
    }

    /**
     * pageNum and the page size of 20 are written as JSON strings, a null searchText becomes an
     * empty string, and no account id is sent.
     */
    private fun buildNicknameQuery(searchText: String?, pageNum: Int): String {
        return buildJsonObject {
            put("searchText", searchText ?: "")
            put("sortBy", "NICKNAME")
            put("pageNum", pageNum.toString())
            put("pageSize", "20")
        }.toString()
    }

    private fun buildSortedQuery(
        searchText: String?,
        sortBy: SearchSortType,
        pageNum: Int,
        accountId: String?
    ): String {
        return buildJsonObject {
            put("searchText", searchText ?: "")
            put("sortBy", sortBy.name)
            put("pageNum", pageNum.toString())
            put("pageSize", "20")
            // A null accountId is written as JSON null rather than being left out, since put with
            // a null String stores JsonNull.
            put("accountId", accountId)
        }.toString()
    }

    // ==================== Job 引用 ====================

    private var topStrategiesJob: Job? = null
    private var topSignalJob: Job? = null
    /**
     * Each Job field is read only to cancel the previous request of its kind before the next
     * launch. searchJob belongs to the nickname search; strategiesJob and symbolsJob belong to the
     * two searchSignals queries.
     */
    private var searchJob: Job? = null
    private var strategiesJob: Job? = null
    private var symbolsJob: Job? = null

    companion object {
    }
}
