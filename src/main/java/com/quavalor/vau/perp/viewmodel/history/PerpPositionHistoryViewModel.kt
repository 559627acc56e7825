/*
 * Holds the state behind a paged list of past perpetual positions, filtered by contract symbol and
 * margin mode. A change to either filter updates its chip text and calls refreshFirstPage, which
 * resets paging and starts loadRows. loadRows runs a coroutine that checks the feature flag,
 * builds a request for the target page, fetches it on the IO dispatcher, fills in product info,
 * and then replaces or appends rows and emits a LoadState. currentPage, hasMoreRemote and loadJob
 * are shared by these steps. applyInitialFilters does not load anything, so it should be called
 * before the first refresh.
 */
package com.quavalor.vau.perp.viewmodel.history

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.trade.bean.perpetual.PerpHistoryPositionsRequest
import com.quavalor.vau.business.trade.bean.perpetual.PerpOpenPositionData
import com.quavalor.vau.language.R
import com.quavalor.vau.perp.constant.PerpHistoryMarginFilter
import com.quavalor.vau.trade.history.data.ItemSymbolData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ApiClients
import unnamed.ApiResponseUtils
import unnamed.AppContainer
import unnamed.FilterOption
import unnamed.FilterTabSpec
import unnamed.LiveDataConverter
import unnamed.LoadState
import unnamed.Logger
import unnamed.PositionProductUpdate.PositionProductUpdateSource
import unnamed.toDisplaySymbol

class PerpPositionHistoryViewModel : BaseViewModel() {
    private val _rows = MutableLiveData<List<PerpOpenPositionData>>()
    val rows: LiveData<List<PerpOpenPositionData>> = LiveDataConverter.convert(_rows)

    private val _symbolFilterChipText = MutableLiveData<String>()
    val symbolFilterChipText: LiveData<String> = LiveDataConverter.convert(_symbolFilterChipText)

    private val _modeFilterChipText = MutableLiveData<String>()
    val modeFilterChipText: LiveData<String> = _modeFilterChipText

    /**
     * Extra buffer of 8 lets emit return without waiting for slow collectors; there is no replay,
     * so effects emitted while nobody collects are lost.
     */
    private val _effects = MutableSharedFlow<LoadState>(extraBufferCapacity = 8)
    val effects: SharedFlow<LoadState> = _effects.asSharedFlow()

    private var marginModeFilter: PerpHistoryMarginFilter = PerpHistoryMarginFilter.ALL
    private var filterSymbolContract: String? = null
    private var hasAppliedInitialFilters = false
    /**
     * Set to false when a page returns fewer than 20 rows or the feature is disabled; loadMore
     * checks it before starting a request.
     */
    private var hasMoreRemote: Boolean = true
    /**
     * Zero means no page is loaded yet; requested pages are 1-based.
     */
    private var currentPage = 0
    /**
     * Kept so that a reset can cancel a load still in flight, and so that loadMore can skip while
     * a load is active.
     */
    private var loadJob: Job? = null

    init {
        _symbolFilterChipText.value = getString(R.string.symbols)
        _modeFilterChipText.value = getString(R.string.mode)
    }

    /**
     * Runs once only; later calls are ignored. A blank or null symbol leaves the filter unset.
     */
    fun applyInitialFilters(contractSymbol: String?) {
        if (hasAppliedInitialFilters) return
        hasAppliedInitialFilters = true
        val sym = contractSymbol?.takeIf { it.isNotBlank() }
        if (sym != null) {
            filterSymbolContract = sym
            _symbolFilterChipText.value = sym.toDisplaySymbol()
        }
    }

    fun currentSymbolFilterContract(): String? = filterSymbolContract

    /** 符号选择：全部 → 合约码 null；具体交易对 → 完整合约码筛选，标签缩写。 */
    fun applySymbolPickFromSearch(picked: ItemSymbolData) {
        // The "all" entry clears the query filter. Any other pick queries by the full symbol,
        // while the chip shows baseSymbol when it is non-blank.
        if (picked.allTag) {
            filterSymbolContract = null
            _symbolFilterChipText.value = getString(R.string.symbols)
        } else {
            filterSymbolContract = picked.symbol
            _symbolFilterChipText.value = when {
                picked.baseSymbol.isNotBlank() -> picked.baseSymbol
                else -> picked.symbol
            }
        }
        refreshFirstPage()
    }

    fun onMarginModeFilterSelected(option: FilterOption) {
        // Options whose value is not a PerpHistoryMarginFilter are ignored and cause no refresh.
        val newMode = option.value as? PerpHistoryMarginFilter ?: return
        marginModeFilter = newMode
        _modeFilterChipText.value = resolveMarginModeChipText()
        refreshFirstPage()
    }

    fun refreshFirstPage() {
        currentPage = 0
        hasMoreRemote = true
        loadRows(reset = true)
    }

    fun loadMore() {
        // Emitting inside launch is needed because emit suspends. isFinish = true tells the list
        // that paging has ended, while isFinish = false below only ends the current pull because a
        // load is already running.
        if (!hasMoreRemote) {
            viewModelScope.launch { _effects.emit(LoadState.Failed(isFinish = true)) }
            return
        }
        if (loadJob?.isActive == true) {
            viewModelScope.launch { _effects.emit(LoadState.Failed(isFinish = false)) }
            return
        }
        loadRows(reset = false)
    }

    fun buildFilterTabSpecs(): List<FilterTabSpec> {
        val options = marginModeFilterOptions()
        // indexOfFirst returns -1 when no option matches, and coerceAtLeast turns that into the
        // first option.
        return listOf(
            FilterTabSpec.symbol("perp_trade_filter_symbol", getString(R.string.symbols), currentSymbolChipText()),
            FilterTabSpec.list(
                "perp_trade_filter_mode",
                getString(R.string.mode),
                options,
                options.indexOfFirst { it.value == marginModeFilter }.coerceAtLeast(0),
                resolveMarginModeChipText(),
            ),
        )
    }

    private fun loadRows(reset: Boolean) {
        if (reset) {
            // Only resets cancel the earlier job, so a stale page cannot overwrite the new
            // filter's results. Load-more calls are kept from overlapping by loadMore instead.
            loadJob?.cancel()
        }
        loadJob = viewModelScope.launch {
            if (reset) {
                _effects.emit(LoadState.Loading)
            }
            if (!ApiResponseUtils.isFeatureEnabled()) {
                showEmptyBecauseAccountNotOpened(reset)
                return@launch
            }

            // For example, a reset requests page 1. After page 2 has loaded, loadMore requests
            // page 3.
            val targetPage = if (reset) 1 else currentPage + 1
            val request = buildHistoryPositionsRequest(targetPage)
            val rows = fetchAndBindHistoryPositions(request)
            if (rows == null) {
                handleLoadFailure(reset)
                return@launch
            }

            // withContext returns to viewModelScope's main dispatcher, so the handlers can set
            // LiveData values directly.
            handleLoadSuccess(reset, targetPage, rows)
        }
    }

    /**
     * The page size of 20 must match the threshold in handleLoadSuccess.
     */
    private fun buildHistoryPositionsRequest(pageNum: Int): PerpHistoryPositionsRequest = PerpHistoryPositionsRequest(
        pageNum,
        20,
        filterSymbolContract,
        resolveOpenTypeQueryFromMarginModeFilter(),
    )

    private fun resolveOpenTypeQueryFromMarginModeFilter(): Int? = marginModeFilter.toPositionHistoryTypeQuery()

    private fun currentSymbolChipText(): String = _symbolFilterChipText.value ?: getString(R.string.symbols)

    private fun marginModeFilterOptions(): List<FilterOption> = listOf(
        FilterOption(PerpHistoryMarginFilter.ALL, getString(R.string.all)),
        FilterOption(PerpHistoryMarginFilter.CROSS, getString(R.string.cross)),
        FilterOption(PerpHistoryMarginFilter.ISOLATED, getString(R.string.isolated)),
    )

    private fun resolveMarginModeChipText(): String = when (marginModeFilter) {
        PerpHistoryMarginFilter.ALL -> getString(R.string.mode)
        PerpHistoryMarginFilter.CROSS -> getString(R.string.cross)
        PerpHistoryMarginFilter.ISOLATED -> getString(R.string.isolated)
    }

    private suspend fun fetchAndBindHistoryPositions(request: PerpHistoryPositionsRequest): List<PerpOpenPositionData>? =
        withContext(Dispatchers.IO) {
            // A thrown network or parse error is logged and turned into null, which the caller
            // treats as a failure.
            val response = runCatching { ApiClients.perpetual().getHistoryPositions(request.toQueryMap()) }
                .onFailure { t -> Logger.e(t) }
                .getOrNull() ?: return@withContext null
            val list = response.data() ?: emptyList()
            // A non-empty list is used whatever the response code is. An empty list counts as a
            // failure only when the code is negative; otherwise it is an empty success.
            if (list.isNotEmpty()) {
                return@withContext list.map { bindProductInfoForHistoryRow(it) }
            }
            if (ApiResponseUtils.isNegativeCode(response.code())) {
                return@withContext null
            }
            return@withContext emptyList<PerpOpenPositionData>()
        }

    private suspend fun showEmptyBecauseAccountNotOpened(reset: Boolean) {
        hasMoreRemote = false
        if (reset) {
            _rows.value = emptyList()
        }
        emitPageLoadEffect(reset, isFinish = true)
    }

    private suspend fun handleLoadFailure(reset: Boolean) {
        // A failed load-more keeps the rows and leaves currentPage and hasMoreRemote unchanged, so
        // the next loadMore retries the same page.
        if (!reset) {
            _effects.emit(LoadState.NoMore)
            return
        }
        _effects.emit(LoadState.Error)
        _rows.value = emptyList()
    }

    private suspend fun handleLoadSuccess(
        reset: Boolean,
        targetPage: Int,
        rows: List<PerpOpenPositionData>,
    ) {
        // Load-more appends to the current rows, and a reset replaces them.
        _rows.value = if (reset) {
            rows
        } else {
            (_rows.value ?: emptyList()) + rows
        }
        currentPage = targetPage
        // For example, 20 rows allows another page, while 13 rows ends paging. A last page with
        // exactly 20 rows leads to one more request, which comes back empty and ends paging then.
        hasMoreRemote = rows.size >= 20
        emitPageLoadEffect(reset, isFinish = !hasMoreRemote)
    }

    private suspend fun emitPageLoadEffect(reset: Boolean, isFinish: Boolean) {
        // A reset always reports Success, even when paging has ended; isFinish is only passed on
        // the load-more path.
        if (reset) {
            _effects.emit(LoadState.Success)
        } else {
            _effects.emit(LoadState.Failed(isFinish = isFinish))
        }
    }

    /** 按交易对补全产品信息；查不到产品时原样返回。 */
    private fun bindProductInfoForHistoryRow(data: PerpOpenPositionData): PerpOpenPositionData {
        // Updates the row in place and returns the same instance. Blank symbols and unknown
        // products leave the row unchanged.
        val sym = data.symbol.trim()
        if (sym.isEmpty()) return data
        val contract = AppContainer.get().productRepository().queryProduct(sym) ?: return data
        data.updateProduct(contract, PositionProductUpdateSource.HistoryVM)
        return data
    }
}
