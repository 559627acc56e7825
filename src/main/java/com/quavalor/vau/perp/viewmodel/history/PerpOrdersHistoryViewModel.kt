/*
 * Backs the perpetual order history list: it holds the filter state (contract symbol, order kind,
 * one status filter per kind, margin mode, time range), turns it into filter-chip specs and chip
 * texts for the UI, and loads pages of orders. A filter change updates state, refreshes the chip
 * texts and calls refreshFirstPage, which goes through loadRows to fetchRemoteHistoryPage and then
 * to handleLoadSuccess or handleLoadFailure. Filtered rows are published through rows, and paging
 * progress goes through effects. currentPage, hasMoreRemote and loadJob are shared by every load
 * path. applyInitialFilters takes effect only once and does not start a load itself.
 */
package com.quavalor.vau.perp.viewmodel.history

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.trade.bean.perpetual.PerpHistoryOrdersRequest
import com.quavalor.vau.business.trade.bean.perpetual.PerpLimitOrderData
import com.quavalor.vau.business.trade.bean.perpetual.PerpPlanOrderListOrdersRequest
import com.quavalor.vau.business.trade.bean.perpetual.PerpStopOrderListOrdersRequest
import com.quavalor.vau.business.trade.bean.perpetual.PerpTPSLOrderData
import com.quavalor.vau.business.trade.bean.perpetual.PerpTriggerOrderData
import com.quavalor.vau.language.R
import com.quavalor.vau.perp.constant.PerpHistoryLimitStatusFilter
import com.quavalor.vau.perp.constant.PerpHistoryMarginFilter
import com.quavalor.vau.perp.constant.PerpHistoryOrderType
import com.quavalor.vau.perp.constant.PerpHistoryTpSlStatusFilter
import com.quavalor.vau.perp.constant.PerpHistoryTriggerStatusFilter
import com.quavalor.vau.perp.constant.PerpTpSlOrderState
import com.quavalor.vau.trade.history.data.ItemSymbolData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppContainer
import unnamed.FilterOption
import unnamed.FilterTabSpec
import unnamed.LoadState
import unnamed.Logger4
import unnamed.RetrofitClient
import unnamed.StringResourceLookup
import unnamed.TimeFilterUpdateApi
import unnamed.TimeRangeUtils
import unnamed.asLiveData
import unnamed.formatDisplayRange
import unnamed.getListOrNull
import unnamed.getSymbol
import unnamed.isFeatureEnabled
import unnamed.resolvePerpetualBaseCurrencyName
import unnamed.withProduct

/**
 * 合约订单历史列表页 ViewModel。
 *
 * - `FilterOption.value` 使用强类型的订单类型 / 状态对象。
 * - 各订单类型的状态筛选值分别保存。
 */
class PerpOrdersHistoryViewModel : BaseViewModel(), TimeFilterUpdateApi {
    /**
     * Rows are kept as Any because the list holds whichever order class the current kind returns,
     * after product binding.
     */
    private val _rows = MutableLiveData<List<Any>>()
    val rows: LiveData<List<Any>> = _rows.asLiveData()

    /**
     * A SharedFlow with no replay, so a LoadState emitted while nothing collects is dropped. The
     * extra buffer lets up to 8 events queue for a slow collector before emit suspends.
     */
    private val _effects = MutableSharedFlow<LoadState>(extraBufferCapacity = 8)
    val effects = _effects.asSharedFlow()

    private val _symbolFilterChipText = MutableLiveData<String>()
    val symbolFilterChipText = _symbolFilterChipText.asLiveData()

    /**
     * One-shot signal: it is set true after a time range is confirmed, and the UI resets it
     * through consumeCloseTimeFilterPanelFlag so it does not fire again on re-observation.
     */
    private val _closeTimeFilterPanel = MutableLiveData(false)
    val closeTimeFilterPanel: LiveData<Boolean> = _closeTimeFilterPanel

    private val _timeFilterChipText = MutableLiveData<String>()
    val timeFilterChipText = _timeFilterChipText.asLiveData()

    private val _orderKindChipText = MutableLiveData<String>()
    val orderKindChipText = _orderKindChipText.asLiveData()

    private val _statusFilterChipText = MutableLiveData<String>()
    val statusFilterChipText = _statusFilterChipText.asLiveData()

    /**
     * 0 means no page is loaded yet. The first request is page 1, and each append asks for
     * currentPage + 1.
     */
    private var currentPage = 0
    private var filterSymbolContract: String? = null
    private var marginModeFilter: PerpHistoryMarginFilter = PerpHistoryMarginFilter.ALL
    /**
     * The selected kind decides which endpoint is called and which of the three status filters
     * below is in effect.
     */
    private var filterOrderKind: PerpHistoryOrderType = PerpHistoryOrderType.LIMIT_MARKET_ORDER
    /**
     * Each kind keeps its own status filter. Only the one matching filterOrderKind is read, and
     * all three go back to ALL whenever the kind changes.
     */
    private var limitStatusFilter: PerpHistoryLimitStatusFilter = PerpHistoryLimitStatusFilter.ALL
    private var tpSlStatusFilter: PerpHistoryTpSlStatusFilter = PerpHistoryTpSlStatusFilter.ALL
    private var planStatusFilter: PerpHistoryTriggerStatusFilter = PerpHistoryTriggerStatusFilter.ALL
    /**
     * "customized" means the query uses startDataStr/endDataStr. Any other mode has its range
     * computed when a query is made.
     */
    private var timeFilterMode: String = "7D"
    /**
     * Date strings in DATETIME_FORMAT, used for the chip text, the dialog preselection and
     * custom-range queries.
     */
    private var startDataStr = ""
    private var endDataStr = ""
    /**
     * The latest load coroutine. It is cancelled by a refresh and checked by loadMore to avoid
     * overlapping appends.
     */
    private var loadJob: Job? = null
    /**
     * Derived from the raw size of the last page received. Once false, loadMore reports no more
     * data without a request.
     */
    private var hasMoreRemote = true
    /**
     * Makes applyInitialFilters a one-time operation for this ViewModel instance.
     */
    private var hasAppliedInitialFilters = false

    init {
        // Seeds the default 7D range strings so the time chip and the time dialog have values
        // before the user picks anything. No load is started here.
        val defaultDateRange = TimeRangeUtils.dateRangeForMode("7D")
        startDataStr = defaultDateRange.first
        endDataStr = defaultDateRange.second
        _symbolFilterChipText.value = StringResourceLookup.getString(R.string.symbols)
        _timeFilterChipText.value = timeFilterChipDisplayText
        refreshFilterChipTexts()
    }

    /**
     * Resets paging so the next request is page 1 and appends are allowed again.
     */
    fun refreshFirstPage() {
        currentPage = 0
        hasMoreRemote = true
        loadRows(reset = true)
    }

    /**
     * Both early exits still emit an effect, so the UI's load-more indicator always gets an
     * answer. The emits are launched because emit suspends.
     */
    fun loadMore() {
        if (!hasMoreRemote) {
            viewModelScope.launch {
                _effects.emit(LoadState.Failed(noMore = true))
            }
            return
        }
        // If a load is in flight, a second append would read the same currentPage and request the
        // same page twice, duplicating rows. It is answered with Failed(noMore = false) instead.
        if (loadJob?.isActive == true) {
            viewModelScope.launch {
                _effects.emit(LoadState.Failed(noMore = false))
            }
            return
        }
        loadRows(reset = false)
    }

    /**
     * 仅在首次调用时写入订单类型与合约预筛选。
     */
    fun applyInitialFilters(
        contractSymbol: String?,
        typeValue: String?,
    ) {
        // The flag is set before the inputs are checked, so a call with null or blank arguments
        // still uses up the single application.
        if (hasAppliedInitialFilters) return
        hasAppliedInitialFilters = true

        // A blank symbol leaves the symbol filter unset. Otherwise the chip shows the resolved
        // base currency name instead of the raw contract.
        contractSymbol
            ?.takeIf { it.isNotBlank() }
            ?.let { symbol ->
                filterSymbolContract = symbol
                _symbolFilterChipText.value = resolvePerpetualBaseCurrencyName(symbol)
            }

        // If fromValue gives null for the string, the default kind and status filters are kept.
        PerpHistoryOrderType.fromValue(typeValue)?.let { type ->
            filterOrderKind = type
            resetAllStatusFiltersToAll()
            refreshFilterChipTexts()
        }
    }

    /**
     * The "all" entry clears the contract filter and restores the generic chip title. A specific
     * pick shows baseSymbol, or the contract symbol when baseSymbol is blank. Either way the list
     * reloads from page 1.
     */
    fun applySymbolPickFromSearch(picked: ItemSymbolData) {
        if (picked.allTag) {
            filterSymbolContract = null
            _symbolFilterChipText.value = StringResourceLookup.getString(R.string.symbols)
        } else {
            filterSymbolContract = picked.symbol
            _symbolFilterChipText.value = picked.baseSymbol.ifBlank { picked.symbol }
        }
        refreshFirstPage()
    }

    /**
     * 顶部筛选芯片区数据：合约、订单类型、状态、时间。
     */
    fun buildFilterTabSpecs(): List<FilterTabSpec> {
        val kindItems = orderKindFilterOptions()
        val statusItems = statusFilterOptions()
        val initialSymbol = currentSymbolChipText()
        // indexOfFirst gives -1 when nothing matches. Coercing to 0 preselects the first option
        // instead of an invalid index.
        val initialKindIndex = kindItems.indexOfFirst { it.value == filterOrderKind }.coerceAtLeast(0)
        val selectedStatusPayload = currentSelectedStatusPayload()
        // Options carry the filter objects themselves, so the match depends on equality between
        // the stored status filter and FilterOption.value.
        val initialStatusIndex = statusItems.indexOfFirst { it.value == selectedStatusPayload }.coerceAtLeast(0)
        val initialTime = timeFilterChipDisplayText

        return listOf(
            FilterTabSpec.createChip(
                key = "perp_trade_filter_symbol",
                title = StringResourceLookup.getString(R.string.symbols),
                currentChipText = initialSymbol,
            ),
            FilterTabSpec.createSelect(
                key = "perp_trade_filter_order_type",
                title = StringResourceLookup.getString(R.string.order_type),
                options = kindItems,
                initialSelectedIndex = initialKindIndex,
                currentChipText = resolveOrderKindChipText(),
            ),
            FilterTabSpec.createSelect(
                key = "perp_trade_filter_status",
                title = StringResourceLookup.getString(R.string.status),
                options = statusItems,
                initialSelectedIndex = initialStatusIndex,
                currentChipText = resolveStatusFilterChipText(),
            ),
            FilterTabSpec.createTimeChip(
                key = "perp_trade_filter_time",
                title = StringResourceLookup.getString(R.string.time_period),
                currentChipText = initialTime,
            ),
        )
    }

    /**
     * The order is start string, end string, then mode, matching what updateTimeFilter stores.
     */
    fun timeFilterSelectionForDialog(): Triple<String, String, String> =
        Triple(startDataStr, endDataStr, timeFilterMode)

    /** 当前已确认时间筛选的展示文案。 */
    val timeFilterChipDisplayText: String
        get() = formatDisplayRange(
            timeFilterMode = timeFilterMode,
            startDataStr = startDataStr,
            endDataStr = endDataStr,
            dateFormat = DATETIME_FORMAT,
        )

    fun currentFilterSymbolContract(): String? = filterSymbolContract

    /**
     * Called by the UI after it has closed the panel, so a later observer does not see a stale
     * true.
     */
    fun consumeCloseTimeFilterPanelFlag() {
        _closeTimeFilterPanel.value = false
    }

    /**
     * Stores the confirmed range and mode, updates the chip text, asks the UI to close the panel,
     * and reloads from page 1. For example, a custom range arrives with mode "customized", and
     * loads then parse these strings.
     */
    override fun updateTimeFilter(
        time: Pair<String, String>,
        selectedTimeType: String,
    ) {
        startDataStr = time.first
        endDataStr = time.second
        timeFilterMode = selectedTimeType
        _timeFilterChipText.value = timeFilterChipDisplayText
        _closeTimeFilterPanel.value = true
        refreshFirstPage()
    }

    /**
     * Status options differ per kind, so every status filter is reset to ALL before the chip texts
     * are rebuilt and the list reloads.
     */
    fun onOrderKindFilterSelected(kind: PerpHistoryOrderType) {
        filterOrderKind = kind
        resetAllStatusFiltersToAll()
        refreshFilterChipTexts()
        refreshFirstPage()
    }

    /** 将所选状态写入当前订单类型对应的状态筛选；类型不匹配时忽略。 */
    fun onStatusFilterSelected(selected: FilterOption) {
        // Each branch returns from the whole function when the payload belongs to a different kind
        // than the one selected. For example, a TP/SL status chosen while LIMIT_MARKET_ORDER is
        // active changes nothing and starts no reload. Unknown payload types fall to false and are
        // ignored too.
        val applied = when (val payload = selected.value) {
            is PerpHistoryLimitStatusFilter -> {
                if (filterOrderKind != PerpHistoryOrderType.LIMIT_MARKET_ORDER) return
                limitStatusFilter = payload
                true
            }

            is PerpHistoryTpSlStatusFilter -> {
                if (filterOrderKind != PerpHistoryOrderType.TP_SL_ORDER) return
                tpSlStatusFilter = payload
                true
            }

            is PerpHistoryTriggerStatusFilter -> {
                if (filterOrderKind != PerpHistoryOrderType.TRIGGER_ORDER) return
                planStatusFilter = payload
                true
            }

            else -> false
        }
        if (!applied) return
        refreshFilterChipTexts()
        refreshFirstPage()
    }

    /**
     * 加载一页历史订单；reset 为 true 时取消进行中的请求并从第 1 页开始。
     */
    private fun loadRows(reset: Boolean) {
        // A refresh cancels the previous load, whether refresh or append, before launching its
        // own. loadJob then always points to the newest load.
        if (reset) {
            loadJob?.cancel()
        }
        loadJob =
            viewModelScope.launch {
                if (reset) {
                    // Only refreshes announce Loading. Appends rely on the load-more indicator the
                    // UI already shows.
                    _effects.emit(LoadState.Loading)
                }
                // Without the feature enabled, no request is made and the list is shown as empty
                // with no further pages.
                if (!isFeatureEnabled()) {
                    showEmptyBecauseAccountNotOpened(reset)
                    return@launch
                }
                val (startMs, endMs) = resolveQueryTimeMillis()
                // Example: with currentPage = 2 an append requests page 3, while any refresh
                // requests page 1 whatever currentPage holds.
                val nextPage = if (reset) 1 else currentPage + 1
                val result =
                    fetchRemoteHistoryPage(
                        page = nextPage,
                        startMs = startMs,
                        endMs = endMs,
                    )
                // null means the request threw, and the exception has already been logged. An
                // empty list is a successful, empty page.
                if (result == null) {
                    handleLoadFailure(reset)
                    return@launch
                }
                handleLoadSuccess(reset = reset, nextPage = nextPage, result = result)
            }
    }

    /**
     * 按当前订单类型请求一页历史订单，失败时记录异常并返回 null。
     */
    private suspend fun fetchRemoteHistoryPage(
        page: Int,
        startMs: Long,
        endMs: Long,
    ): List<Any>? =
        withContext(Dispatchers.Default) {
            // Runs on Dispatchers.Default. Any throwable from building the request or calling the
            // API is logged and turned into null.
            runCatching {
                when (filterOrderKind) {
                    PerpHistoryOrderType.LIMIT_MARKET_ORDER -> {
                        // Limit/market history sends the limit status filter as a states query
                        // string along with the symbol, time range and page.
                        RetrofitClient.perpetualTradeApi
                            .getHistoryOrders(
                                buildLimitMarketHistoryOrdersRequest(
                                    nextPage = page,
                                    startMs = startMs,
                                    endMs = endMs,
                                ).toQueryMap(),
                            ).getListOrNull { it.orEmpty() }
                    }

                    // Trigger orders use the plan-order endpoint with the plan status filter's
                    // query string.
                    PerpHistoryOrderType.TRIGGER_ORDER -> {
                        RetrofitClient.perpetualTradeApi
                            .getPlanOrders(
                                buildPlanOrderHistoryListRequest(
                                    nextPage = page,
                                    startMs = startMs,
                                    endMs = endMs,
                                ).toQueryMap(),
                            ).getListOrNull { it.orEmpty() }
                    }

                    // TP/SL orders use the stop-order endpoint. The request shape depends on the
                    // TP/SL status filter.
                    PerpHistoryOrderType.TP_SL_ORDER -> {
                        RetrofitClient.perpetualTradeApi
                            .getStopOrders(
                                buildTpSlHistoryStopListRequest(
                                    nextPage = page,
                                    startMs = startMs,
                                    endMs = endMs,
                                ).toQueryMap(),
                            ).getListOrNull { it.orEmpty() }
                    }

                }
            }.onFailure { Logger4.logThrowable(it) }
                .getOrNull()
        }

    /** 未开通账户：刷新时清空列表，并标记没有更多数据。 */
    private suspend fun showEmptyBecauseAccountNotOpened(reset: Boolean) {
        // Clearing hasMoreRemote makes later loadMore calls stop immediately.
        hasMoreRemote = false
        if (reset) {
            // On an append the rows already shown are left in place.
            _rows.value = emptyList()
        }
        emitPageLoadEffect(reset, noMore = true)
    }

    /**
     * 处理请求失败时的分页状态
     * - 刷新首页失败：发出 Error 并清空列表
     * - 加载更多失败：仅发出 NoMore
     */
    private suspend fun handleLoadFailure(reset: Boolean) {
        // A failed append leaves currentPage and hasMoreRemote unchanged, so the next loadMore
        // asks for the same page again.
        if (!reset) {
            _effects.emit(LoadState.NoMore)
            return
        }
        // A failed refresh shows an error state and empties the list. currentPage is already 0
        // from refreshFirstPage.
        _effects.emit(LoadState.Error)
        _rows.value = emptyList()
    }

    /** 处理请求成功：合并列表并更新分页状态。 */
    private suspend fun handleLoadSuccess(
        reset: Boolean,
        nextPage: Int,
        result: List<Any>,
    ) {
        // Local filters run on each page before it is merged, so a page can add fewer rows than
        // the server returned.
        val filteredResult = applyLocalFiltersAndBindProduct(result)
        // A refresh replaces the list, and an append concatenates onto the current value.
        _rows.value = if (reset) filteredResult else (_rows.value.orEmpty() + filteredResult)
        currentPage = nextPage
        // Uses the raw page size and not the filtered size, because 20 is the requested page size.
        // For example, 20 returned with 5 filtered out still allows another page, while 19
        // returned ends paging. A final page of exactly 20 costs one more request, which returns
        // fewer rows and ends paging.
        hasMoreRemote = result.size >= 20
        emitPageLoadEffect(reset, noMore = !hasMoreRemote)
    }

    /** 发射与下拉刷新 / 上拉加载对齐的 [LoadState]。 */
    private suspend fun emitPageLoadEffect(refresh: Boolean, noMore: Boolean) {
        // A refresh always completes with Success. An append completes through Failed, whose
        // noMore flag tells the UI whether further pages exist.
        if (refresh) {
            _effects.emit(LoadState.Success)
        } else {
            _effects.emit(LoadState.Failed(noMore))
        }
    }

    /**
     * 对后端返回结果执行本地筛选，并绑定合约信息。
     *
     * @param rows 后端返回的分页数据
     * @return 本地筛选后的订单列表
     */
    private fun applyLocalFiltersAndBindProduct(rows: List<Any>): List<Any> {
        // A row is kept only if it passes all three checks: margin mode, order class and selected
        // status.
        val filteredRows = rows.filter { row ->
            matchesModeFilter(row) &&
                matchesOrderKindFilter(row) &&
                matchesSelectedStatusFilter(row)
        }
        // Product binding runs after filtering, so only rows that will be shown are bound.
        return bindProductInfoForHistoryRows(filteredRows)
    }

    /**
     * 给带合约代码的订单项绑定合约配置。
     *
     * @param rows 过滤后的订单列表
     * @return 已绑定 product 的订单列表
     */
    private fun bindProductInfoForHistoryRows(rows: List<Any>): List<Any> {
        // An empty page returns early without getting the trade module.
        if (rows.isEmpty()) return rows
        // Fetched once and reused for every row's product lookup.
        val perpetualMarketViewModel = AppContainer.perpetual().getTradeModule()
        return rows.map { row ->
            val symbol = row.getSymbol()
                ?.trim()
                .orEmpty()
            // Rows with no symbol, or a blank one after trimming, are kept without a product.
            if (symbol.isEmpty()) {
                row
            } else {
                row.withProduct(perpetualMarketViewModel.fetchProduct(symbol))
            }
        }
    }

    /**
     * 本地保证金模式筛选；止盈止损单及其他数据仅在“全部”时保留。
     */
    private fun matchesModeFilter(item: Any): Boolean =
        when (item) {
            is PerpLimitOrderData -> marginModeFilter.matchesLimitOrPlanRowOpenType(item.openType)
            is PerpTriggerOrderData -> marginModeFilter.matchesLimitOrPlanRowOpenType(item.openType)
            is PerpTPSLOrderData -> marginModeFilter == PerpHistoryMarginFilter.ALL
            else -> marginModeFilter == PerpHistoryMarginFilter.ALL
        }

    /** 本地订单类型筛选，只保留当前订单类型的数据。 */
    private fun matchesOrderKindFilter(item: Any): Boolean =
        when (filterOrderKind) {
            // Keeps only the data class that belongs to the selected kind. Rows of any other class
            // are dropped.
            PerpHistoryOrderType.LIMIT_MARKET_ORDER -> item is PerpLimitOrderData
            PerpHistoryOrderType.TP_SL_ORDER -> item is PerpTPSLOrderData
            PerpHistoryOrderType.TRIGGER_ORDER -> item is PerpTriggerOrderData
        }

    /** 本地状态筛选，只接受当前订单类型对应的强类型状态值。 */
    private fun matchesSelectedStatusFilter(item: Any): Boolean =
        when (filterOrderKind) {
            // The status check needs the row to be the selected kind's class. Any other row gives
            // false, so it is also dropped.
            PerpHistoryOrderType.LIMIT_MARKET_ORDER ->
                (item as? PerpLimitOrderData)?.let { limitStatusFilter.matchesRowState(it.state) } ?: false
            PerpHistoryOrderType.TP_SL_ORDER ->
                (item as? PerpTPSLOrderData)?.let { tpSlStatusFilter.matchesRowState(it.state) } ?: false
            PerpHistoryOrderType.TRIGGER_ORDER ->
                (item as? PerpTriggerOrderData)?.let { planStatusFilter.matchesRowState(it.state) } ?: false
        }

    /**
     * Falls back to the generic symbols title if the chip LiveData has no value yet.
     */
    private fun currentSymbolChipText(): String =
        _symbolFilterChipText.value ?: StringResourceLookup.getString(R.string.symbols)

    /** 当前订单类型下的状态过滤选项。 */
    private fun statusFilterOptions(): List<FilterOption> =
        when (filterOrderKind) {
            // The list order here defines the option indexes used by buildFilterTabSpecs.
            PerpHistoryOrderType.LIMIT_MARKET_ORDER -> limitStatusFilterOptions()
            PerpHistoryOrderType.TP_SL_ORDER -> tpSlStatusFilterOptions()
            PerpHistoryOrderType.TRIGGER_ORDER -> triggerStatusFilterOptions()
        }

    /** 限价/市价单状态选项。 */
    private fun limitStatusFilterOptions(): List<FilterOption> =
        listOf(
            FilterOption(PerpHistoryLimitStatusFilter.ALL, StringResourceLookup.getString(R.string.all)),
            FilterOption(PerpHistoryLimitStatusFilter.FILLED, StringResourceLookup.getString(R.string.filled)),
            FilterOption(PerpHistoryLimitStatusFilter.CANCELLED, StringResourceLookup.getString(R.string.canceled)),
        )

    /** 计划委托状态选项。 */
    private fun triggerStatusFilterOptions(): List<FilterOption> =
        listOf(
            FilterOption(PerpHistoryTriggerStatusFilter.ALL, StringResourceLookup.getString(R.string.all)),
            FilterOption(PerpHistoryTriggerStatusFilter.TRIGGERED, StringResourceLookup.getString(R.string.triggered)),
            FilterOption(PerpHistoryTriggerStatusFilter.CANCELED, StringResourceLookup.getString(R.string.canceled)),
        )

    /** 止盈止损状态选项。 */
    private fun tpSlStatusFilterOptions(): List<FilterOption> =
        listOf(
            FilterOption(PerpHistoryTpSlStatusFilter.ALL, StringResourceLookup.getString(R.string.all)),
            FilterOption(PerpHistoryTpSlStatusFilter.EXECUTED, StringResourceLookup.getString(R.string.executed)),
            FilterOption(PerpHistoryTpSlStatusFilter.CANCELED, StringResourceLookup.getString(R.string.canceled)),
            FilterOption(PerpHistoryTpSlStatusFilter.FAILED, StringResourceLookup.getString(R.string.failed)),
        )

    /** 订单类型筛选选项。 */
    private fun orderKindFilterOptions(): List<FilterOption> =
        PerpHistoryOrderType.all().map { type ->
            FilterOption(
                value = type,
                label =
                    when (type) {
                        // The labels come from string resources, one per order kind.
                        // resolveOrderKindChipText uses the same list.
                        PerpHistoryOrderType.LIMIT_MARKET_ORDER -> StringResourceLookup.getString(R.string.limit_market)
                        PerpHistoryOrderType.TP_SL_ORDER -> StringResourceLookup.getString(R.string.tp_sl)
                        PerpHistoryOrderType.TRIGGER_ORDER -> StringResourceLookup.getString(R.string.trigger_order_type)
                    },
            )
        }

    /** 构建限价/市价历史委托请求。 */
    private fun buildLimitMarketHistoryOrdersRequest(
        nextPage: Int,
        startMs: Long,
        endMs: Long,
    ): PerpHistoryOrdersRequest =
        PerpHistoryOrdersRequest(
            limitSymbol = filterSymbolContract,
            orderType = null,
            openType = null,
            limitsFilterQueryParams =
                limitStatusFilter.toHistoryStatesQueryString(),
            side = null,
            startTime = startMs,
            endTime = endMs,
            pageNo = nextPage,
            pageSize = 20,
        )

    /** 构建计划委托请求。 */
    private fun buildPlanOrderHistoryListRequest(
        nextPage: Int,
        startMs: Long,
        endMs: Long,
    ): PerpPlanOrderListOrdersRequest =
        PerpPlanOrderListOrdersRequest(
            planSymbol = filterSymbolContract,
            planStates = planStatusFilter.toPlanStatesQueryString(),
            planKinds = null,
            startTime = startMs,
            endTime = endMs,
            pageNo = nextPage,
            pageSize = 20,
        )

    /** 构建止盈止损历史请求。 */
    private fun buildTpSlHistoryStopListRequest(
        nextPage: Int,
        startMs: Long,
        endMs: Long,
    ): PerpStopOrderListOrdersRequest =
        when (tpSlStatusFilter) {
            // “全部”只带 closed=1，不带 state。
            PerpHistoryTpSlStatusFilter.ALL ->
                PerpStopOrderListOrdersRequest(
                    query = filterSymbolContract,
                    closed = 1,
                    state = null,
                    startTime = startMs,
                    endTime = endMs,
                    pageNo = nextPage,
                    pageSize = 20,
                )

            // Each specific TP/SL status sends its own state value and leaves closed null. Only
            // ALL uses closed = 1 without a state.
            PerpHistoryTpSlStatusFilter.EXECUTED ->
                PerpStopOrderListOrdersRequest(
                    query = filterSymbolContract,
                    closed = null,
                    state = PerpTpSlOrderState.EXECUTED.value,
                    startTime = startMs,
                    endTime = endMs,
                    pageNo = nextPage,
                    pageSize = 20,
                )

            // Same request shape as EXECUTED, with the failed state value.
            PerpHistoryTpSlStatusFilter.FAILED ->
                PerpStopOrderListOrdersRequest(
                    query = filterSymbolContract,
                    closed = null,
                    state = PerpTpSlOrderState.FAILED.value,
                    startTime = startMs,
                    endTime = endMs,
                    pageNo = nextPage,
                    pageSize = 20,
                )

            // Same request shape as EXECUTED, with the canceled state value.
            PerpHistoryTpSlStatusFilter.CANCELED ->
                PerpStopOrderListOrdersRequest(
                    query = filterSymbolContract,
                    closed = null,
                    state = PerpTpSlOrderState.CANCELED.value,
                    startTime = startMs,
                    endTime = endMs,
                    pageNo = nextPage,
                    pageSize = 20,
                )
        }

    /**
     * Both chip texts depend on filterOrderKind and the matching status filter, so it runs after
     * either one changes.
     */
    private fun refreshFilterChipTexts() {
        _orderKindChipText.value = resolveOrderKindChipText()
        _statusFilterChipText.value = resolveStatusFilterChipText()
    }

    /**
     * Builds the option list and looks for the selected kind. If none matches, it uses the last
     * option's label.
     */
    private fun resolveOrderKindChipText(): String =
        orderKindFilterOptions()
            .firstOrNull { it.value == filterOrderKind }
            ?.label
            ?: orderKindFilterOptions().last().label

    /**
     * When the status is ALL, the chip shows the generic "status" title instead of "All".
     * Otherwise it shows the selected option's label, falling back to the title if no option
     * matches.
     */
    private fun resolveStatusFilterChipText(): String =
        if (isStatusAllSelected()) {
            StringResourceLookup.getString(R.string.status)
        } else {
            statusFilterOptions()
                .firstOrNull { it.value == currentSelectedStatusPayload() }
                ?.label
                ?: StringResourceLookup.getString(R.string.status)
        }

    /** 当前所选状态是否为“全部”。 */
    private fun isStatusAllSelected(): Boolean =
        when (filterOrderKind) {
            // Only the status filter of the selected kind is checked, because the other two may
            // still hold leftover values.
            PerpHistoryOrderType.LIMIT_MARKET_ORDER -> limitStatusFilter == PerpHistoryLimitStatusFilter.ALL
            PerpHistoryOrderType.TP_SL_ORDER -> tpSlStatusFilter == PerpHistoryTpSlStatusFilter.ALL
            PerpHistoryOrderType.TRIGGER_ORDER -> planStatusFilter == PerpHistoryTriggerStatusFilter.ALL
        }

    /** 返回当前订单类型下已选中的状态协议值。 */
    private fun currentSelectedStatusPayload(): Any =
        when (filterOrderKind) {
            // Returns the filter object itself so it can be compared directly with
            // FilterOption.value.
            PerpHistoryOrderType.LIMIT_MARKET_ORDER -> limitStatusFilter
            PerpHistoryOrderType.TP_SL_ORDER -> tpSlStatusFilter
            PerpHistoryOrderType.TRIGGER_ORDER -> planStatusFilter
        }
    /**
     * Called whenever the order kind changes, so a status chosen for one kind never carries over
     * to another.
     */
    private fun resetAllStatusFiltersToAll() {
        limitStatusFilter = PerpHistoryLimitStatusFilter.ALL
        tpSlStatusFilter = PerpHistoryTpSlStatusFilter.ALL
        planStatusFilter = PerpHistoryTriggerStatusFilter.ALL
    }

    /**
     * A custom range parses the stored strings with DATETIME_FORMAT. Preset modes are turned into
     * milliseconds when each query is built, so a preset window is worked out again on every load.
     */
    private fun resolveQueryTimeMillis(): Pair<Long, Long> =
        if (timeFilterMode == "customized") {
            TimeRangeUtils.customRangeMillis(startDataStr, endDataStr, DATETIME_FORMAT)
        } else {
            TimeRangeUtils.rangeMillisForMode(timeFilterMode)
        }

    companion object {
        /**
         * The format for the stored start and end strings, used both for displaying and for
         * parsing custom ranges.
         */
        private const val DATETIME_FORMAT = "yyyy-MM-dd HH:mm:ss"
    }
}
