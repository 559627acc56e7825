/*
 * Drives a product search screen that has two modes: an idle view with search history and hot
 * products, and a search view with results. Every intent goes through onIntent, which updates one
 * MutableStateFlow of UI state or sends one-off effects (navigation, toasts, cancel) through a
 * buffered channel. Searches run in searchJob, with a 300 ms debounce for typed text and none for
 * submitted text, and a result is written only if its query still matches the visible query in
 * SEARCH mode. A watchlist change that arrives while a search is running sets a flag, and the
 * refresh starts once that search block finishes. Hot products start as three blank placeholders,
 * are then rebuilt from the server "Def" list matched against local CFD products, and finally
 * trigger a week-trend request for base symbols not yet cached.
 */
package com.quavalor.vau.trade.viewmodel

import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.business.trade.bean.GroupedSymbolItem
import com.quavalor.vau.business.trade.bean.SymbolItemBean
import com.quavalor.vau.business.trade.bean.SymbolPerpItemBean
import com.quavalor.vau.common.model.BaseBean
import com.quavalor.vau.common.net.response.ApiResponse
import com.quavalor.vau.trade.search.SearchHistoryChipLayoutHelper
import com.quavalor.vau.trade.search.SearchProductHistoryEntry
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.AnalyticsLogger
import unnamed.AppContextProvider
import unnamed.EventReporter
import unnamed.MarketDataCenter
import unnamed.RequestResult
import unnamed.SearchHistoryRecorder
import unnamed.SearchMode
import unnamed.SearchProductEffect
import unnamed.SearchProductIntent
import unnamed.SearchProductRepository
import unnamed.SearchProductUiState
import unnamed.SearchResultState
import unnamed.SearchResultStatus
import unnamed.SensorsTracker
import unnamed.WatchlistAction
import unnamed.addPerpPreferredResult
import unnamed.launchRequest
import unnamed.localWatchlistProducts
import unnamed.removePerpPreferredResult
import unnamed.searchApi
import unnamed.updateCfdWatchlist

/**
 * Handlers run from onIntent; apart from the Default-dispatcher CFD watchlist update, they touch
 * shared fields on the caller's thread and in viewModelScope.
 */
class SearchProductViewModel : BaseViewModel() {

    /**
     * Every handler changes this state through update with copy, so collectors always see whole
     * immutable snapshots and never a half-applied change.
     */
    private val _uiState = MutableStateFlow(SearchProductUiState())

    val uiState: StateFlow<SearchProductUiState>  = _uiState.asStateFlow()

    /**
     * With a BUFFERED channel, effects sent while no one collects wait in the buffer until the
     * buffer fills, and only then does send suspend; receiveAsFlow hands each effect to just one
     * collector.
     */
    private val _effect = Channel<SearchProductEffect>(Channel.BUFFERED)
    val effect: Flow<SearchProductEffect> = _effect.receiveAsFlow()

    /**
     * Holds the most recently launched search; cancelAllSearchJobs cancels it and the watchlist
     * refresh job together.
     */
    private var searchJob: Job? = null
    private var watchlistRefreshJob: Job? = null

    /** 搜索任务进行中收到自选变化时，刷新稍后补做。*/
    private var pendingWatchlistRefresh = false

    /**
     * Set only after a repository search returns while its query is still active, and cleared when
     * the query becomes empty; it lets repeat searches for the same text skip the network when
     * results are already shown.
     */
    private var lastSearchedQuery: String = ""

    /**
     * Filled from the hot-products response; rebuildHotProducts reads only the "Def" key.
     */
    private val hotProductMap: HashMap<String, List<String>> = HashMap()

    /**
     * Keyed by base symbol; this class only adds to it, so collectWeekTrendSymbols requests just
     * the symbols that are not cached yet.
     */
    val weekTrendMap: HashMap<String, ArrayList<String>> = HashMap()

    fun onIntent(intent: SearchProductIntent) {
        when (intent) {
            SearchProductIntent.CancelClicked -> onCancelClicked()
            is SearchProductIntent.QueryChanged -> onQueryChanged(intent.query)
            is SearchProductIntent.QuerySubmitted -> onQuerySubmitted(intent.query)
            is SearchProductIntent.ResultItemClicked -> onResultItemClicked(intent.item, intent.index, intent.tabKey, intent.plate)
            is SearchProductIntent.ResultFollowClicked -> onResultFollowClicked(intent.item, intent.index,  intent.plate)
            is SearchProductIntent.HistoryItemClicked -> onHistoryItemClicked(intent.entry)
            is SearchProductIntent.HotItemClicked -> onHotItemClicked(intent.product)
            SearchProductIntent.ClearHistoryConfirmed -> onClearHistoryConfirmed()
            SearchProductIntent.ToggleHistoryExpanded -> onToggleHistoryExpanded()
            SearchProductIntent.LoadHotProducts -> onLoadHotProducts()
            is SearchProductIntent.CfdWatchlistChange -> updCfdOptionalProd(intent.symbol, intent.status)
            // Both market-data intents refresh only the state that matches their mode: idle
            // history and hot items for the first, the active query for the second.
            SearchProductIntent.IdleMarketDataChanged -> refreshIdleOnMarketData()
            SearchProductIntent.SearchMarketDataChanged -> refreshSearchOnMarketData()
            SearchProductIntent.WatchlistChanged -> refreshSearchOnWatchlist()
        }
    }

    /**
     * Clearing the flag here stops a refresh deferred by an abandoned search from starting later
     * against new results.
     */
    private fun cancelAllSearchJobs() {
        searchJob?.cancel()
        watchlistRefreshJob?.cancel()
        pendingWatchlistRefresh = false
    }

    /** 当前热门行已全是骨架时不重复替换 */
    private fun ensureHotSkeletonIfHadRealData() {
        // A blank symbol marks a placeholder, so a non-empty all-blank list is already the
        // skeleton; an empty list or any real item is replaced by three placeholders.
        val cur = _uiState.value.idleState.hotItems
        if (cur.isNotEmpty() && cur.all { it.symbol.isBlank() }) {
            return
        }
        applyHotItems(hotPlaceholderItems())
    }

    /**
     * selectedStatus true means the perp is already in the watchlist, so it is removed; false adds
     * it, and the pair carries the result plus an optional server message.
     */
    private suspend fun requestPerpWatchlistChange(symbol: String, selectedStatus: Boolean): Pair<RequestResult, String?> {
        return coroutineScope {
            if (selectedStatus) {
                removePerpPreferredResult(symbol)
            } else {
                addPerpPreferredResult(symbol)
            }
        }
    }

    /**
     * Removing looks first in the local watchlist and adding looks in the full market list, with
     * findProduct as a fallback for both; a null return makes updCfdOptionalProd stop without a
     * request.
     */
    private fun resolveCfdWatchlistChangeProduct(
        symbol: String,
        isCurrentlySelected: Boolean,
    ): ShareProductData? {
        // 取消前读本地自选整表，加前读市场表
        val localFirst = if (isCurrentlySelected) {
            localWatchlistProducts(MarketDataCenter.cfdData().watchlistStore())
        } else {
            MarketDataCenter.cfdData().productStore().allProducts()
        }
        return localFirst.firstOrNull { it.symbol == symbol }
            ?: MarketDataCenter.cfdData().productStore().findProduct(symbol)
    }

    private fun onQueryChanged(query: String) {
        val trimmed = query.trim()
        // Whitespace-only input counts as empty and returns the screen to IDLE, with results and
        // the last searched query wiped and history reloaded.
        if (trimmed.isEmpty()) {
            cancelAllSearchJobs()
            lastSearchedQuery = ""
            _uiState.update {
                it.copy(query = "", mode = SearchMode.IDLE ,
                    resultState = SearchResultState())
            }
            reloadIdleHistory()
            return
        }

        val current = _uiState.value
        // Typing "gold " after "gold" trims to the same text, so the running debounce or the shown
        // results are left alone and nothing restarts.
        if (current.mode == SearchMode.SEARCH && trimmed == current.query.trim()) {
            return
        }

        cancelAllSearchJobs()
        // FIRST_ENTER drops the old results at once, and result and follow clicks are ignored
        // until the new search writes its status.
        beginPendingSearch(trimmed)

        launchSearch {
            // 输入防抖
            delay(300.milliseconds)
            performSearch(query = trimmed, saveHistory = true)
        }
    }

    private fun onQuerySubmitted(query: String) {
        val trimmed = query.trim()
        if (trimmed.isEmpty()) {
            return
        }

        cancelAllSearchJobs()

        // If the same text already has results on screen, they stay visible instead of going back
        // to FIRST_ENTER, and performSearch then returns early at its first check, so no request
        // is made.
        if (trimmed == lastSearchedQuery &&
            _uiState.value.resultState.status == SearchResultStatus.HAS_RESULT
        ) {
            _uiState.update { it.copy(query = trimmed, mode = SearchMode.SEARCH) }
        } else {
            beginPendingSearch(trimmed)
        }


        launchSearch {
            performSearch(query = trimmed, saveHistory = true)
        }
    }

    /**
     * The flush runs only after the block finishes normally; a job cancelled at a suspension point
     * skips it, and cancelAllSearchJobs has already cleared the flag anyway.
     */
    private fun launchSearch(block: suspend () -> Unit) {
        searchJob = viewModelScope.launch {
            block()
            flushPendingWatchlistRefresh()
        }
    }

    /**
     * Replaces the previous result state with a fresh FIRST_ENTER one and keeps whatever idle
     * state was there.
     */
    private fun beginPendingSearch(trimmed: String) {
        _uiState.update {
            it.copy(
                query = trimmed,
                mode = SearchMode.SEARCH,
                resultState = SearchResultState(
                    status = SearchResultStatus.FIRST_ENTER
                )
            )
        }
    }
    /**
     * The query is checked against the UI state before the repository call, after it and again
     * inside update, because the user may type while the search runs; for example a result for
     * "eur" is dropped once the state query has become "eurusd". Only query and resultState are
     * replaced, and mode is kept as it is.
     */
    private suspend fun performSearch(query: String, saveHistory: Boolean) {
        // Every caller in this class passes saveHistory as true, so this check applies to all
        // searches started here.
        if (saveHistory && query == lastSearchedQuery &&
            _uiState.value.resultState.status == SearchResultStatus.HAS_RESULT
        ) {
            return
        }
        if (!isSearchQueryStillActive(query)) {
            return
        }
        val context = AppContextProvider.context()
        val searchResult = SearchProductRepository.search(context, query)
        if (!isSearchQueryStillActive(query)) {
            return
        }

        // This is set before the guarded update, once the post-call activity check has passed.
        lastSearchedQuery = query

        _uiState.update { state ->
            if (!isSearchQueryStillActive(query)) {
                state
            } else {
                state.copy(
                    query = query,
                    resultState = SearchResultState(
                        status = searchResult.status,
                        sections = searchResult.sections,
                        perpItems = searchResult.perpItems,
                        cfdItems = searchResult.cfdItems,
                    )
                )
            }
        }
    }

    /**
     * Reruns the search for the current query after market data changes, but only while SEARCH
     * mode shows a non-blank query; any pending search or refresh is cancelled first.
     */
    private fun refreshSearchOnMarketData() {
        val current = _uiState.value
        val trimmed = current.query.trim()
        if (current.mode != SearchMode.SEARCH || trimmed.isBlank()) {
            return
        }
        cancelAllSearchJobs()
        launchSearch { performSearch(query = trimmed, saveHistory = true) }
    }

    /**
     * Called at the end of each search job, so a watchlist change that came in during the search
     * is handled against the new results.
     */
    private fun flushPendingWatchlistRefresh() {
        if (!pendingWatchlistRefresh) {
            return
        }
        pendingWatchlistRefresh = false
        startWatchlistRefreshJob()
    }
    /**
     * A watchlist refresh only makes sense while results are shown; if a search is still running
     * it is deferred, because that search will bring fresh selection flags anyway.
     */
    private fun refreshSearchOnWatchlist() {
        val current = _uiState.value
        if (current.mode != SearchMode.SEARCH ||
            current.query.isBlank() ||
            current.resultState.status != SearchResultStatus.HAS_RESULT
        ) {
            return
        }
        val jobBusy = searchJob?.isActive == true
        if (jobBusy) {
            pendingWatchlistRefresh = true
            return
        }
        startWatchlistRefreshJob()
    }

    /**
     * The conditions are checked again because a deferred flush can run after the mode, query or
     * status has changed.
     */
    private fun startWatchlistRefreshJob() {
        val query = _uiState.value.query
        val state = _uiState.value
        if (state.mode != SearchMode.SEARCH ||
            query.isBlank() ||
            state.resultState.status != SearchResultStatus.HAS_RESULT
        ) {
            return
        }
        // Each call cancels the refresh still waiting in its 150 ms delay, so a burst of watchlist
        // changes leads to one repository search.
        watchlistRefreshJob?.cancel()
        watchlistRefreshJob = viewModelScope.launch {
            // 稍作延迟再刷新
            delay(150.milliseconds)
            if (!isSearchQueryStillActive(query)) {
                return@launch
            }
            val snapshot = SearchProductRepository.search(AppContextProvider.context(), query)
            // Only the perp and CFD item lists are replaced; sections and status from the full
            // search stay as they are.
            _uiState.update { s ->
                if (!isSearchQueryStillActive(query)) {
                    s
                } else {
                    s.copy(
                        resultState = s.resultState.copy(
                            perpItems = snapshot.perpItems,
                            cfdItems = snapshot.cfdItems,
                        )
                    )
                }
            }
        }
    }

    /**
     * Active means SEARCH mode with a trimmed state query equal to the given text; callers pass
     * already-trimmed text.
     */
    private fun isSearchQueryStillActive(query: String): Boolean {
        val state = _uiState.value
        return state.mode == SearchMode.SEARCH &&
            state.query.trim() == query
    }

    private fun onCancelClicked() {
        viewModelScope.launch {
            _effect.send(SearchProductEffect.Cancel)
        }
    }

    
    /**
     * Clicks are ignored while FIRST_ENTER is shown; a product failing canShow, or one the history
     * recorder cannot resolve, gives ProductUnavailable instead of navigation.
     */
    private fun onResultItemClicked(symbolItemBean: GroupedSymbolItem, indexClick : Int, tabName : String, fromPageName : String) {
        if (_uiState.value.resultState.status == SearchResultStatus.FIRST_ENTER) {
             return
        }
        
        // 记录之前，先读 query
        val query = _uiState.value.query
        if(symbolItemBean is SymbolPerpItemBean&&!(symbolItemBean as? SymbolPerpItemBean)!!.product.canShow()){
            viewModelScope.launch { _effect.send(SearchProductEffect.ProductUnavailable) }
            return
        }else if(symbolItemBean is SymbolItemBean&&!(symbolItemBean as? SymbolItemBean)!!.product.canShow()){
            viewModelScope.launch { _effect.send(SearchProductEffect.ProductUnavailable) }
            return
        }
        // resolveAndRecord both resolves the jump target and writes the history entry; a null
        // result means nothing is navigated to.
        val target = SearchHistoryRecorder.resolveAndRecord(symbolItemBean, tabName)
            ?: run {
                viewModelScope.launch { _effect.send(SearchProductEffect.ProductUnavailable) }
                return
            }
        // Reloaded at once so the idle history chips already show this entry when the user comes
        // back.
        reloadIdleHistory()
        // Both effects are sent from one coroutine, so a collector receives PrepareJump before
        // OpenKline.
        viewModelScope.launch {
            _effect.send(SearchProductEffect.PrepareJump)
            _effect.send(openKlineEffect(target = target, fromSearchResult = true))
        }
        // CFD clicks report three analytics events, while perp clicks send a single
        // SearchPerpetual event with the symbol.
        if(symbolItemBean is SymbolItemBean){
            trackCfdSearchResultJump(
                query = query,
                item = symbolItemBean,
                clickIndex = indexClick,
                fromPageName = fromPageName,
            )
        }else if(symbolItemBean is SymbolPerpItemBean){
            EventReporter.report(
                JSONObject().put("event_name", "SearchPerpetual")
                    .put("symbol_name", symbolItemBean.symbol)
            )
        }
        }
    
    /**
     * For a CFD item, the watchlist change is left to the effect collector and only the click is
     * tracked; for a perp item, the request is made here directly.
     */
    private fun onResultFollowClicked(symbolItemBean: GroupedSymbolItem, indexClick : Int, fromPageName : String) {
        if (_uiState.value.resultState.status == SearchResultStatus.FIRST_ENTER) {
            return
        }
        // The label shows what the tap will do: "Delete" when the item is already selected and
        // "Add" when it is not.
        val clickFollowWord = if (symbolItemBean.isSelected()) "Delete" else "Add"
        val key = _uiState.value.query
        when(symbolItemBean){
            is SymbolItemBean ->{
                viewModelScope.launch {
                    _effect.send(
                        SearchProductEffect.CfdFollowClicked(
                            symbol = symbolItemBean.symbol,
                            symbolIsSelect = symbolItemBean.isSelected(),
                            query = key,
                        )
                    )
                }
                // The rank is 1-based, so index 0 is reported as click_rank 1.
                sensorsSearchItemClick(
                    searchKey = key,
                    symbol = symbolItemBean.product.baseSymbol,
                    index = indexClick+1,
                    clickType = clickFollowWord,
                    fromPageName,
                )
            }
            is SymbolPerpItemBean ->{
                updPerpPreferred(symbolItemBean.symbol, symbolItemBean.isSelected())
            }
        }
    }

    /**
     * A blank symbol or one missing from the perp store ends the call with no loading and no
     * effect.
     */
    private fun updPerpPreferred(symbol: String, currentSymbolIsSelected: Boolean) {
        val trimmed = symbol.trim().ifEmpty { null } ?: return
        MarketDataCenter.perpData().perpStore().findPerp(trimmed) ?: return
        // Main.immediate shows the loading indicator without waiting for a dispatch; finally hides
        // it again after success, failure, an exception or cancellation.
        viewModelScope.launch(Dispatchers.Main.immediate) {
            loadingChange.showLoading.postValue(true)
            try {
                val (result, msg) = requestPerpWatchlistChange(trimmed, currentSymbolIsSelected)
                when (result) {
                    RequestResult.Success -> {
                        // On success the result list is flipped locally instead of searching
                        // again, and the effect carries the new selection state.
                        applySearchResultPerpSelection(trimmed, !currentSymbolIsSelected)
                        _effect.send(SearchProductEffect.PerpWatchlistResult(success = true,!currentSymbolIsSelected, msg))
                    }
                    else -> {
                        // Failures without a message are silent; the UI gets no effect.
                        if (!msg.isNullOrEmpty()) {
                            _effect.send(SearchProductEffect.PerpWatchlistResult(success = false,!currentSymbolIsSelected, msg))
                        }
                    }

                }
            } finally {
                loadingChange.showLoading.postValue(false)
            }
        }
    }

    /**
     * Only items whose symbol matches change; every other item stays the same instance.
     */
    private fun applySearchResultPerpSelection(symbol: String, isSelected: Boolean) {
        _uiState.update {
            val nextPerp =  it.resultState.perpItems.map { item ->
                item.toggleItemSelection(symbol, isSelected)
            }
            it.copy(
                resultState = it.resultState.copy(
                    perpItems = nextPerp,
                )
            )
        }
    }

    private fun applySearchResultCfdSelection(symbol: String, isSelected: Boolean) {
        _uiState.update {
            val nextCfd =  it.resultState.cfdItems.map { item ->
                item.toggleItemSelection(symbol, isSelected)
            }
            it.copy(
                resultState = it.resultState.copy(
                    cfdItems = nextCfd,
                )
            )
        }
    }

    /**
     * Returns the receiver unchanged for other symbols or for GroupedSymbolItem subtypes that are
     * neither CFD nor perp items.
     */
    private fun GroupedSymbolItem.toggleItemSelection(symbol: String, select: Boolean): GroupedSymbolItem {
        if (this.symbol != symbol) return this
        return when (this) {
            is SymbolItemBean -> this.copy(isPreferred = select)
            is SymbolPerpItemBean -> this.copy(isPreferred = select)
            else -> this

        }
    }

    /**
     * status true means the symbol is currently in the watchlist, so the action is Remove, and
     * success sets the item's selection to the opposite, false.
     */
    private fun updCfdOptionalProd(symbol: String, status: Boolean) {
        val action = if (status) WatchlistAction.Remove else WatchlistAction.Add
        val product = resolveCfdWatchlistChangeProduct(symbol, status) ?: return
        // Runs on Dispatchers.Default; MutableStateFlow.update is atomic, so applying the
        // selection from this thread is consistent with updates on the main thread.
        viewModelScope.launch(Dispatchers.Default) {
            if (updateCfdWatchlist(action, product)) {
                applySearchResultCfdSelection(symbol, !status)
            }
        }
    }

    /**
     * Unlike result clicks, this path does not record a history entry; it only resolves the target
     * and navigates.
     */
    private fun onHistoryItemClicked(entry: SearchProductHistoryEntry) {
        val target = SearchHistoryRecorder.resolveHistoryEntry(entry)
        if (target == null) {
            viewModelScope.launch { _effect.send(SearchProductEffect.ProductUnavailable) }
            return
        }
        viewModelScope.launch {
            _effect.send(openKlineEffect(target = target, fromSearchResult = false))
        }
        // Only CFD entries are tracked, with the base symbol from the product store, or an empty
        // string if the symbol is not found there.
        if (entry.productHostType == "CFDS") {
            val symbolBase = MarketDataCenter.cfdData().productStore()
                .findProduct(entry.symbol)?.baseSymbol.orEmpty()
            sensorsProductClick(contentType = "Recent", contentWord = symbolBase)
        }
    }

    /**
     * Hot items are always opened as CFDs and are added to history before the idle history is
     * reloaded.
     */
    private fun onHotItemClicked(product: ShareProductData) {
        SearchHistoryRecorder.addSymbolHistory(product.symbol)
        reloadIdleHistory()
        viewModelScope.launch {
            _effect.send(
                SearchProductEffect.OpenKline(
                    symbol = product.symbol,
                    productHostType = "CFDS",
                    fromHistory = false,
                    fromSearchResult = false,
                    forceRefresh = false,
                )
            )
        }
        sensorsProductClick(contentType = "Popular Markets", contentWord = product.baseSymbol ?: "")
    }

    private fun onClearHistoryConfirmed() {
        SearchHistoryChipLayoutHelper.clearHistory()
        reloadIdleHistory()
    }

    private fun onToggleHistoryExpanded() {
        _uiState.update {
            it.copy(
                idleState = it.idleState.copy(
                    historyExpanded = !it.idleState.historyExpanded,
                ),
            )
        }
    }

    /**
     * Placeholders go in first so the skeleton shows while the hot list request runs; the perp
     * cache is refreshed at the same time.
     */
    private fun onLoadHotProducts() {
        applyHotItems(hotPlaceholderItems())
        querySearchHot()
        MarketDataCenter.perpData().cacheStore().refresh()
    }

    /**
     * History is reloaded only in IDLE mode, but hot items are refreshed in either mode.
     */
    private fun refreshIdleOnMarketData() {
        if (_uiState.value.mode == SearchMode.IDLE) {
            applyIdleHistoryIfChanged()
        }
        refreshHotItemsOnMarketSuccess()
    }

    private fun openKlineEffect(
        target: SearchHistoryRecorder.SearchTarget,
        fromSearchResult: Boolean,
    ): SearchProductEffect.OpenKline {
        // CFD targets open with host type "CFDS" and perp targets with "PERP".
        val (symbol, productHostType) = when (target) {
            is SearchHistoryRecorder.SearchTarget.CfdKlineTarget -> target.symbol to "CFDS"
            is SearchHistoryRecorder.SearchTarget.PerpKlineTarget -> target.symbol to "PERP"
        }
        return SearchProductEffect.OpenKline(
            symbol = symbol,
            productHostType = productHostType,
            fromHistory = true,
            fromSearchResult = fromSearchResult,
            forceRefresh = false,
        )
    }

    /**
     * The state is kept unchanged when the stored history already matches, so collectors are not
     * woken for identical data.
     */
    private fun applyIdleHistoryIfChanged() {
        val loaded = SearchHistoryChipLayoutHelper.loadHistory()
        val hasPersisted = loaded.isNotEmpty()
        _uiState.update { state ->
            val h = state.idleState
            if (h.history == loaded && h.hasHistory == hasPersisted) {
                state
            } else {
                state.copy(
                    idleState = h.copy(
                        history = loaded,
                        hasHistory = hasPersisted,
                    ),
                )
            }
        }
    }

    private fun reloadIdleHistory() {
        applyIdleHistoryIfChanged()
    }

    /**
     * While only placeholders are shown, the list is rebuilt from the cached server map, since
     * newly loaded market data may now match its symbols; real items are swapped for fresh local
     * copies that pass canShow, otherwise the old item stays.
     */
    private fun refreshHotItemsOnMarketSuccess() {
        val cur = _uiState.value.idleState.hotItems
        if (cur.isEmpty() || cur.all { it.symbol.isBlank() }) {
            if (hotProductMap.isNotEmpty()) {
                rebuildHotProducts()
            }
            return
        }
        val localList = MarketDataCenter.cfdData().productStore().allProducts()
        val refreshed = cur.map { p ->
            if (p.symbol.isBlank()) {
                p
            } else {
                localList.firstOrNull { it.symbol == p.symbol && it.canShow() } ?: p
            }
        }
        applyHotItems(refreshed)
    }

    /**
     * Three blank products act as the loading skeleton; a blank symbol is the marker the other
     * hot-item methods test for.
     */
    private fun hotPlaceholderItems(): List<ShareProductData> =
        List(3) { ShareProductData() }

    private fun applyHotItems(products: List<ShareProductData>) {
        _uiState.update { state ->
            state.copy(
                idleState = state.idleState.copy(
                    hotItems = products,
                ),
            )
        }
    }

    private fun querySearchHot() {
        launchRequest(
            request = {
                searchApi().querySearchHot()
            },
            callback = { response: ApiResponse ->
                querySearchHotResult(response)
            },
        )
    }

    /**
     * A failed response leaves the previous map as it was; a successful one clears it before
     * merging.
     */
    private fun querySearchHotResult(response: ApiResponse) {
        if (!response.isSuccess()) {
            return
        }

        hotProductMap.clear()
        val listBean = response.data() as List<Map<String, List<String>>>?
        if (!listBean.isNullOrEmpty()) {
            // Later maps overwrite earlier keys, so [{"Def": [a, b]}, {"Def": [c]}] leaves Def as
            // [c].
            for (map in listBean) {
                hotProductMap.putAll(map)
            }
        }
        rebuildHotProducts()
    }

    /**
     * An empty set skips the request; otherwise the base symbols are sent under "baseSymbols".
     */
    private fun queryWeekTrend(prods: Set<String>) {
        if (prods.isEmpty()) {
            return
        }
        val map = HashMap<String, Any>()
        map["baseSymbols"] = prods
        launchRequest(
            request = {
                searchApi().queryWeekTrend(map)
            },
            callback = { response: ApiResponse ->
                queryWeekTrendResult(response)
            },
        )
    }

    /**
     * Trends are merged into the shared map, which is not part of the state, so weekTrendVersion
     * is raised to make the emitted state differ and lead collectors to redraw the trend lines.
     */
    private fun queryWeekTrendResult(response: ApiResponse) {
        if (!response.isSuccess()) {
            return
        }
        val trend = response.data() as HashMap<String, ArrayList<String>>? ?: return
        if (trend.isEmpty()) {
            return
        }
        weekTrendMap.putAll(trend)
        val productsAfterMapUpdate = _uiState.value.idleState.hotItems
        _uiState.update { state ->
            val h = state.idleState
            state.copy(
                idleState = h.copy(
                    hotItems = if (productsAfterMapUpdate.any { it.symbol.isNotBlank() }) productsAfterMapUpdate else h.hotItems,
                    weekTrendVersion = h.weekTrendVersion + 1,
                ),
            )
        }
    }

    /**
     * Only base symbols with no cached trend are collected, so repeated rebuilds do not ask again
     * for trends already held.
     */
    private fun collectWeekTrendSymbols(products: List<ShareProductData>): Set<String> {
        val prods = HashSet<String>()
        for (p in products) {
            if (weekTrendMap[p.baseSymbol] == null) {
                prods.add(p.baseSymbol)
            }
        }
        return prods
    }

    /**
     * Each "Def" code first looks for an exact visible symbol and then for the first visible
     * symbol that contains it; duplicates are skipped and the first three matches are kept. For
     * example, with Def [XAUUSD, EURUSD] and only "XAUUSD.s" held locally, the fallback picks
     * "XAUUSD.s" and EURUSD is left out.
     */
    private fun rebuildHotProducts() {
        val symbolList = hotProductMap["Def"]
        if (symbolList.isNullOrEmpty()) {
            ensureHotSkeletonIfHadRealData()
            return
        }
        val cfdList = MarketDataCenter.cfdData().productStore().allProducts()
        val authList = ArrayList<ShareProductData>()
        for (codeId in symbolList) {
            val localData = cfdList.firstOrNull { it.symbol == codeId && it.canShow() }
            if (localData != null) {
                if (!authList.contains(localData)) {
                    authList.add(localData)
                }
            } else {
                val backup = cfdList.firstOrNull { it.symbol.contains(codeId) && it.canShow() }
                if (backup != null && !authList.contains(backup)) {
                    authList.add(backup)
                }
            }
        }
        // When no code matches a visible local product, the skeleton is kept or restored instead
        // of showing an empty row.
        if (authList.isEmpty()) {
            ensureHotSkeletonIfHadRealData()
            return
        }
        // subList returns a view backed by authList, holding at most the first three matches.
        val showList = if (authList.size > 3) authList.subList(0, 3) else authList
        applyHotItems(showList)
        queryWeekTrend(collectWeekTrendSymbols(showList))
    }

    /**
     * 搜索结果点击埋点 Search_ResultClick
     * */
    private fun sensorsSearchItemClick(searchKey: String, symbol: String, index :Int,clickType :String,currPageName: String){
        // The JSON properties are built and then sent under the Search_ResultClick event name.
        JSONObject().run {
            put("original_key_word", searchKey)
            put("click_word", symbol)
            put("click_rank", index)
            put("action_name", clickType)
            put("current_page_name", currPageName)
            SensorsTracker.track(
                "Search_ResultClick",
                this
            )
        }
    }

    /**
     * Reports one analytics log event and two tracker events for a CFD result jump, all using the
     * base symbol or an empty string.
     */
    private fun trackCfdSearchResultJump(
        query: String,
        item: SymbolItemBean,
        clickIndex: Int,
        fromPageName: String,
    ) {
        val symbolBase = item.product.baseSymbol.orEmpty()
        AnalyticsLogger.logEvent(
            eventName = "general_search_action_button_click",
            parameters = bundleOf(
                "Position" to "trade",
                "Value" to query,
            ),
        )
        sensorsProductClick(
            contentType = "Manual Search",
            contentWord = symbolBase,
        )
        sensorsSearchItemClick(
            searchKey = query,
            symbol = symbolBase,
            index = clickIndex + 1,
            clickType = "Jump",
            currPageName = fromPageName,
        )
    }

    /**
     * 搜索页产品点击埋点
     * */
    private fun sensorsProductClick(contentType : String, contentWord: String?){
        // contentWord may be null and is put into the JSON properties as passed.
        JSONObject().run {
            put("content_type", contentType)
            put("content_word", contentWord)
            SensorsTracker.track(
                "App_home_search_click",
                this
            )
        }
    }

    /**
     * The token is left out of the request when it is an empty string, and the response callback
     * does nothing.
     */
    fun addSearchRecord(token: String, code: String, type: String?) {
        val map = HashMap<String, String>()
        if ("" != token) {
            map["token"] = token
        }
        map["code"] = code
        launchRequest(request = { searchApi().addSearchRecord(map) }, callback = { _: BaseBean -> })
    }

    companion object {
        private const val PERP_WATCHLIST_TIMEOUT_MS = 20000L
    }
}
