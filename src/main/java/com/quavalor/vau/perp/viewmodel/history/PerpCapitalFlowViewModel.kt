/*
 * A view model that pages through perpetual account flow records, filtered by symbol, type and
 * time range. Each filter setter stores its state, updates a chip-text LiveData and calls
 * refreshFirstPage, which resets paging and starts loadRows(reset = true). loadMore calls
 * loadRows(reset = false) unless paging has ended or a load is still running. loadRows runs one
 * coroutine, held in loadJob, that builds a request from the current filter fields, fetches it on
 * the IO dispatcher and hands the result to the success or failure handler. Those handlers update
 * rows and emit LoadState effects for the list UI.
 */
package com.quavalor.vau.perp.viewmodel.history

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.trade.bean.perpetual.PerpCapitalFlowBookRequest
import com.quavalor.vau.business.trade.bean.perpetual.PerpCapitalFlowPageData
import com.quavalor.vau.business.trade.bean.perpetual.PerpCapitalFlowRecordData
import com.quavalor.vau.language.R
import com.quavalor.vau.perp.constant.PerpCapitalFlowType
import com.quavalor.vau.trade.history.data.ItemSymbolData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ApiClient5
import unnamed.ApiResponseUtils
import unnamed.DateRanges
import unnamed.DeviceInfo
import unnamed.FilterTabSpec
import unnamed.LiveDataConverter
import unnamed.LoadState
import unnamed.Logger4
import unnamed.PerpetualUnitResolver
import unnamed.TimeFilterUpdateApi
import unnamed.TypeFilterOption

/**
 * 合约账户流水（Book）列表。请求失败时：刷新首页则提示错误并清空列表，加载更多则结束加载。
 * 成功后 [currentPage] 跟 [PerpCapitalFlowPageData.currentPage]，朝 [PerpCapitalFlowPageData.totalPage] 增页；无效总页数时按每页条数兜底。
 */
class PerpCapitalFlowViewModel : BaseViewModel(), TimeFilterUpdateApi {

    companion object {
        /**
         * Used both as the request page size and as the fallback end test: without a positive
         * total page count, a page with fewer than 20 items ends paging.
         */
        private const val PAGE_SIZE = 20

        private const val DATE_STORE_PATTERN = "yyyy-MM-dd"

        /**
         * Sentinel type key that is sent as a null perpBookType and shows the generic type label
         * on the chip.
         */
        private const val TYPE_ALL = "ALL"

        private const val DAY_START_SUFFIX = "00:00:00"
        private const val DAY_END_SUFFIX = "23:59:59"

        /**
         * Parses customized ranges and formats the time chip; DATE_STORE_PATTERN is only used for
         * the initial seven-day range.
         */
        private const val DATETIME_FORMAT = "yyyy-MM-dd HH:mm:ss"
    }

    private val _rows = MutableLiveData<List<PerpCapitalFlowRecordData>>()
    val rows: LiveData<List<PerpCapitalFlowRecordData>> = LiveDataConverter.readOnly(_rows)

    private val _symbolFilterChipText = MutableLiveData<String>()
    val symbolFilterChipText: LiveData<String> = LiveDataConverter.readOnly(_symbolFilterChipText)

    private val _typeChipText = MutableLiveData<String>()
    val typeChipText: LiveData<String> = LiveDataConverter.readOnly(_typeChipText)

    private val _timeRangeChip = MutableLiveData<String>()
    val timeRangeChip: LiveData<String> = LiveDataConverter.readOnly(_timeRangeChip)

    private val _closeTimeFilterPanel = MutableLiveData(false)
    val closeTimeFilterPanel: LiveData<Boolean> = _closeTimeFilterPanel

    /**
     * With no replay, effects emitted while nothing collects are dropped; the buffer of 8 lets
     * emit return without waiting for a slow collector.
     */
    private val _effects = MutableSharedFlow<LoadState>(extraBufferCapacity = 8)
    val effects: SharedFlow<LoadState> = _effects.asSharedFlow()
    /**
     * The latest load; a reset cancels it, and loadMore refuses to start while it is active.
     */
    private var loadJob: Job? = null
    private var hasMoreRemote = true
    private var filterSymbolContract: String? = null

    /**
     * Only read as dates when selectedTimeMode is "customized"; other modes derive their range
     * from the mode alone.
     */
    var startDataStr: String? = null
    var endDataStr: String? = null
    private var selectedTimeMode = "7D"
    private var selectedTypeFilterKey = TYPE_ALL
    private var hasAppliedInitialFilters = false
    /**
     * 0 means no page has loaded yet, because the next request asks for currentPage + 1.
     */
    private var currentPage: Int = 0

    /**
     * Sets the default chips and seven-day range but starts no load, so the screen must call
     * refreshFirstPage.
     */
    init {
        _symbolFilterChipText.value = getString(R.string.symbols)
        _typeChipText.value = getString(R.string.type)
        _timeRangeChip.value = selectedTimeMode

        val defaultRange = defaultLastSevenDaysRange()
        startDataStr = defaultRange.first
        endDataStr = defaultRange.second
    }

    private fun defaultLastSevenDaysRange(): Pair<String, String> =
        DateRanges.defaultRange(
            selectedTimeType = "7D",
            pattern = DATE_STORE_PATTERN,
            dayStartSuffix = DAY_START_SUFFIX,
            dayEndSuffix = DAY_END_SUFFIX,
        )

    fun applySymbolPickFromSearch(picked: ItemSymbolData) {
        // An "all" pick clears the symbol filter; otherwise the chip shows baseSymbol, or symbol
        // when baseSymbol is blank.
        if (picked.allTag) {
            filterSymbolContract = null
            _symbolFilterChipText.value = getString(R.string.symbols)
        } else {
            filterSymbolContract = picked.symbol
            _symbolFilterChipText.value =
                picked.baseSymbol.ifBlank { picked.symbol }
        }
        refreshFirstPage()
    }

    fun currentSymbolFilterContract(): String? = filterSymbolContract

    /**
     * 初次进入列表带入的筛选，只应用一次。
     */
    fun applyInitialFilters(
        contractSymbol: String?,
        typeValue: String?,
    ) {
        // The flag is set before the arguments are checked, so even a first call with null
        // arguments blocks later calls; this method also starts no load.
        if (hasAppliedInitialFilters) return
        hasAppliedInitialFilters = true
        contractSymbol?.takeIf { it.isNotBlank() }?.let { c ->
            filterSymbolContract = c
            _symbolFilterChipText.value = PerpetualUnitResolver.displayName(c)
        }
        // A type value that fromValue cannot match leaves the type filter at ALL.
        PerpCapitalFlowType.fromValue(typeValue)?.let { t ->
            selectedTypeFilterKey = t.value
            _typeChipText.value = resolveTypeChipText()
        }
    }

    /**
     * Builds the filter tab specs for symbol, type and time.
     */
    fun buildFilterTabSpecs(): List<FilterTabSpec> {
        val typeOptions = typeFilterOptions()
        // If the key is missing, indexOfFirst gives -1 and this becomes 0, which selects the ALL
        // option.
        val selectedIndex = typeOptions.indexOfFirst { it.key == selectedTypeFilterKey }.coerceAtLeast(0)
        return listOf(
            FilterTabSpec.symbolTab(
                instanceId = "perp_trade_filter_symbol",
                title = getString(R.string.symbols),
                chipText = currentSymbolChipText(),
            ),
            FilterTabSpec.typeTab(
                instanceId = "perp_trade_filter_type",
                title = getString(R.string.type),
                options = typeOptions,
                selectedIndex = selectedIndex,
                chipText = resolveTypeChipText(),
            ),
            FilterTabSpec.timeTab(
                instanceId = "perp_trade_filter_time",
                title = getString(R.string.time_period),
                chipText = timeRangeChipDisplayText(),
            ),
        )
    }

    /**
     * Null dates become empty strings for the dialog.
     */
    fun timeFilterSelectionForDialog(): Triple<String, String, String> =
        Triple(startDataStr ?: "", endDataStr ?: "", selectedTimeMode)

    fun applyTypeFilterSelection(data: TypeFilterOption) {
        // A key that is not a String returns early, leaving the filter unchanged and starting no
        // reload.
        val selectedKey = data.key as? String ?: return
        selectedTypeFilterKey = selectedKey
        _typeChipText.value = resolveTypeChipText()
        refreshFirstPage()
    }

    fun refreshFirstPage() {
        currentPage = 0
        hasMoreRemote = true
        loadRows(reset = true)
    }

    fun loadMore() {
        // 防并发加载更多：已无更多或上一页仍在加载时不再请求
        if (!hasMoreRemote) {
            // Failed(true) tells the paging UI that the list has ended.
            viewModelScope.launch {
                _effects.emit(LoadState.Failed(true))
            }
            return
        }
        val job = loadJob
        if (job?.isActive == true) {
            // Failed(false) ends the load-more indicator without marking the list as ended.
            viewModelScope.launch {
                _effects.emit(LoadState.Failed(false))
            }
            return
        }
        loadRows(reset = false)
    }

    fun consumeCloseTimeFilterPanelFlag() {
        _closeTimeFilterPanel.value = false
    }

    override fun updateTimeFilter(
        time: Pair<String, String>,
        selectedTimeType: String,
    ) {
        startDataStr = time.first
        endDataStr = time.second
        selectedTimeMode = selectedTimeType
        _timeRangeChip.value =
            ApiResponseUtils.formatDisplayRange(
                selectedTimeType,
                time.first,
                time.second,
                DATETIME_FORMAT,
            )
        // The UI resets this flag through consumeCloseTimeFilterPanelFlag so that an observer
        // re-attaching does not close the panel again.
        _closeTimeFilterPanel.value = true
        refreshFirstPage()
    }

    /**
     * 加载流水列表：[reset] 为 true 时取消进行中的请求并从第 1 页开始，否则加载下一页。
     */
    private fun loadRows(reset: Boolean) {
        if (reset) {
            // Cancels the previous load so a late response for old filters cannot overwrite the
            // new list.
            loadJob?.cancel()
        }
        loadJob =
            viewModelScope.launch {
                if (reset) {
                    _effects.emit(LoadState.Loading)
                }
                // When the feature check fails, the list shows empty and paging ends without any
                // request being sent.
                if (!ApiResponseUtils.isFeatureEnabled()) {
                    showEmptyBecauseAccountNotOpened(reset)
                    return@launch
                }
                // A reset always asks for page 1; after page 2 has loaded, currentPage is 2, so
                // loadMore asks for page 3.
                val nextPage = if (reset) 1 else currentPage + 1
                val request = buildCapitalFlowRequest(nextPage)
                val response = fetchCapitalFlowPage(request)
                if (response == null) {
                    handleLoadFailure(reset)
                    return@launch
                }
                handleLoadSuccess(reset, nextPage, response)
            }
    }

    private suspend fun showEmptyBecauseAccountNotOpened(reset: Boolean) {
        hasMoreRemote = false
        // Only a refresh clears the list; a load more keeps the rows already shown.
        if (reset) {
            _rows.value = emptyList()
        }
        emitPageLoadEffect(reset = reset, noMore = true)
    }

    private fun buildCapitalFlowRequest(nextPage: Int): PerpCapitalFlowBookRequest {
        val (sd, ed) = resolveBookQueryTimeMillis()
        return PerpCapitalFlowBookRequest(
            pageNum = nextPage,
            pageSize = PAGE_SIZE,
            makerDeviceId = DeviceInfo.deviceId(),
            sd = sd,
            ed = ed,
            perpBookType = resolveTypeQueryParam(),
            symbol = filterSymbolContract,
            baseSymbol = null,
        )
    }

    private fun resolveBookQueryTimeMillis(): Pair<Long, Long> {
        val start = startDataStr.orEmpty()
        val end = endDataStr.orEmpty()
        // A customized range parses the stored strings with DATETIME_FORMAT; other modes such as
        // "7D" ignore the strings.
        return if (selectedTimeMode == "customized") {
            DateRanges.resolveRange(
                startStr = start,
                endStr = end,
                pattern = DATETIME_FORMAT,
            )
        } else {
            DateRanges.resolveMode(mode = selectedTimeMode)
        }
    }

    private suspend fun fetchCapitalFlowPage(request: PerpCapitalFlowBookRequest): PerpCapitalFlowPageData? =
        withContext(Dispatchers.IO) {
            val envelope =
                runCatching {
                    // Exceptions are logged and turned into null, which the caller treats as a
                    // failure.
                    ApiClient5.getApi().getAssetBook(request.toQueryMap())
                }.getOrElse {
                    Logger4.logThrowable(it)
                    null
                } ?: return@withContext null
            val data = envelope.data()
            // A non-empty list is returned as is; an empty result with a negative code is a
            // failure; otherwise an empty page is returned, default-constructed when data is null.
            val hasPayload = data != null && !data.resultList.isNullOrEmpty()
            if (hasPayload) {
                data
            } else if (ApiResponseUtils.isNegativeCode(envelope.code())) {
                null
            } else {
                data ?: PerpCapitalFlowPageData()
            }
        }

    private suspend fun handleLoadSuccess(
        reset: Boolean,
        requestedPage: Int,
        data: PerpCapitalFlowPageData,
    ) {
        val current = _rows.value.orEmpty()
        val incoming = data.resultList.orEmpty()
        // A refresh replaces the list; a load more appends, so 20 rows plus 5 incoming gives 25.
        val merged = if (reset) incoming else current + incoming
        _rows.value = merged

        // The server's page number wins over the requested one when present.
        val responsePageNo = data.currentPage ?: requestedPage
        currentPage = responsePageNo
        val totalPages = data.totalPage
        // With totalPage 3, page 3 ends paging; with totalPage null or 0, 20 items keep paging and
        // 15 items end it.
        val noMore = if (totalPages != null && totalPages > 0) {
            responsePageNo >= totalPages
        } else {
            incoming.size < PAGE_SIZE
        }
        hasMoreRemote = !noMore
        emitPageLoadEffect(reset, noMore)
    }

    private suspend fun emitPageLoadEffect(reset: Boolean, noMore: Boolean) {
        // A refresh always emits Success; a load more emits Failed carrying the end flag as its
        // completion signal.
        if (reset) {
            _effects.emit(LoadState.Success)
        } else {
            _effects.emit(LoadState.Failed(noMore))
        }
    }

    private suspend fun handleLoadFailure(reset: Boolean) {
        // A refresh failure shows the error and clears the rows; a load more failure emits NoMore
        // and keeps them, leaving currentPage unchanged.
        if (reset) {
            _effects.emit(LoadState.Error)
            _rows.value = emptyList()
        } else {
            _effects.emit(LoadState.NoMore)
        }
    }

    private fun resolveTypeQueryParam(): String? {
        // ALL sends no type filter, and so does a key that fromValue cannot match.
        if (selectedTypeFilterKey == TYPE_ALL) return null
        return PerpCapitalFlowType.fromValue(selectedTypeFilterKey)?.value
    }

    private fun resolveTypeChipText(): String {
        if (selectedTypeFilterKey == TYPE_ALL) return getString(R.string.type)
        // Falls back to the generic label when the key matches no option.
        return typeFilterOptions().firstOrNull { it.key == selectedTypeFilterKey }?.label ?: getString(R.string.type)
    }

    private fun typeFilterOptions(): List<TypeFilterOption> {
        // ALL is always the first option, which is why index 0 serves as the fallback selection.
        return listOf(TypeFilterOption(TYPE_ALL, getString(R.string.all))) +
            PerpCapitalFlowType.filterTypes().map { flow ->
                TypeFilterOption(flow.value, flow.title())
            }
    }

    /**
     * Falls back to the generic symbols label while the LiveData holds no value.
     */
    private fun currentSymbolChipText(): String = _symbolFilterChipText.value ?: getString(R.string.symbols)

    /**
     * Falls back to the raw mode string, such as "7D", while the LiveData holds no value.
     */
    private fun timeRangeChipDisplayText(): String = _timeRangeChip.value ?: selectedTimeMode
}
