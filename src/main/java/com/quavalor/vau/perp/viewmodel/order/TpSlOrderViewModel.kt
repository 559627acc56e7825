/*
 * Keeps the take-profit/stop-loss order list for a perpetual trading screen, copying the shared
 * list from the perpetual manager in AppContainer and exposing a filtered list, a
 * loading/success/empty state and header visibility as LiveData. initObserve must be called with a
 * lifecycle owner so that load-state, connection, market and tp/sl operation events reach
 * tryRefreshUi. tryRefreshUi pulls data only when the subscription states allow it. Refreshes,
 * filter changes and product switches all go through emitDisplayedList, which applies the contract
 * filter first and the current-product filter second. Cancel-all reads the same filter state to
 * pick the symbol it sends, and on success it emits a delayed refresh task through
 * delayTaskEvents.
 */
package com.quavalor.vau.perp.viewmodel.order

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.trade.bean.perpetual.PerpTPSLOrderData
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import com.quavalor.vau.business.trade.ws.perpetual.entity.common.PerpetualTpSlOperation
import com.quavalor.vau.common.util.GsonUtil
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.AppContainer
import unnamed.ApiClient5
import unnamed.AvailableFundsFormatter
import unnamed.ConnectionState
import unnamed.DelayTaskType
import unnamed.LineFilters
import unnamed.LoadState
import unnamed.Logger
import unnamed.PerpDelayTask
import unnamed.ResourceState
import unnamed.TpSlClickReporter
import unnamed.UserSession
import unnamed.requestNet

class TpSlOrderViewModel : BaseViewModel() {

    companion object {
        const val TAG = "TpSlOrderViewModel"
    }

    init {
        // The reporter is initialised at construction, once for each ViewModel instance.
        TpSlClickReporter.init()
    }

    /**
     * Holds the unfiltered list last copied from the perpetual manager; emitDisplayedList reads it
     * as its source.
     */
    private val _allTpSlOrders = MutableLiveData<List<PerpTPSLOrderData>>()

    //仓位和止盈止损总界面数据刷新
    val allTpSlOrders: LiveData<List<PerpTPSLOrderData>> = _allTpSlOrders
    
    //公共区域是否显示UI
    private val _headerBarVisible = MutableLiveData<Boolean>()
    val headerBarVisible: LiveData<Boolean> = _headerBarVisible

    //列表数据
    private val _tpSlOrders = MutableLiveData<List<PerpTPSLOrderData>>()
    val tpSlOrders: LiveData<List<PerpTPSLOrderData>> = _tpSlOrders

    //UI 状态（加载/列表/空态）
    private val _uiState = MutableLiveData<ResourceState>()
    val uiState: LiveData<ResourceState> = _uiState

    // 合约号过滤：null 表示显示所有
    private var filterSymbolContract: String? = null

    // 仅显示当前产品筛选开关（持久于 ViewModel）
    private val _filterCurrentProductOnly = MutableStateFlow(false)
    val filterCurrentProductOnly = _filterCurrentProductOnly.asStateFlow()

    // 当前产品（用于过滤）
    private var currentProduct: PerpetualProductData =  PerpetualProductData()

    /**
     * 输出当前列表（全量或过滤后），用于手动刷新/切换/外部事件。
     */
    private fun emitDisplayedList(isForceEmptyState: Boolean = false) {
        // Before the first refresh the value is null, which is treated as an empty list.
        val all = _allTpSlOrders.value ?: emptyList()
        //保持顺序
        val filtered = run {
            // 优先按合约号过滤
            val symbol = filterSymbolContract
            // A non-blank contract filter wins. For example, with contract BTCUSDT set and the
            // current-product toggle on for ETHUSDT, only BTCUSDT rows show.
            if (!symbol.isNullOrBlank()) {
                all.filter { it.symbol == symbol }
            } else if (_filterCurrentProductOnly.value) {
                // 当前产品筛选（仅在未指定合约号时生效）
                val symbol = currentProduct.takeIf { it.symbol.isNotBlank() }?.symbol
                // If the current product's symbol is blank, the toggle falls back to the full list
                // instead of an empty one.
                if (symbol != null) all.filter { it.symbol == symbol } else all
            } else {
                all
            }
        }
        _tpSlOrders.value = filtered

        // 筛选视图：无论输出是否与上一帧相同，都需要重新推导 uiState（尤其是 1005 的 label 变化）。
        if (filtered.isNotEmpty()) {
            // A non-empty result always replaces uiState, even when it equals the previous list.
            _uiState.value =
                ResourceState.Success(filtered)
        } else {
            // The force flag is true only when called from injectProduct.
            emitEmptyUiStateIfChanged(forceEmit = isForceEmptyState)
        }
    }

    /**
     * 仅在空态时刷新文案：
     * 依据当前可用资金格式化文本是否存在决定 1001/1005，并将该文本作为 label。
     */
    private fun emitEmptyUiStateIfChanged(forceEmit: Boolean = false) {
        val newLabel = AvailableFundsFormatter.formatAvailableFunds(currentProduct)
        // A non-null formatted label gives type 1001 and a null label gives 1005; the label itself
        // becomes the Empty state's data.
        val newType = if (newLabel != null) 1001 else 1005

        // shouldInclude gets the current state, the new type and label, and the force flag; if it
        // returns false, uiState stays as it is.
        if (!LineFilters.shouldInclude(_uiState.value, newType, newLabel, forceEmit)) return

        _uiState.value =
            ResourceState.Empty.withAttempts(newType).withData(newLabel)
    }

    /**
     * With no replay and no buffer, a task emitted while nobody collects is dropped, and emit
     * suspends until each active collector has taken it.
     */
    private val _delayTaskEvents = MutableSharedFlow<PerpDelayTask>(replay = 0, extraBufferCapacity = 0)
    val delayTaskEvents = _delayTaskEvents.asSharedFlow()

    /**
     * Observers are bound to the owner's lifecycle, and each call registers a new set of them.
     */
    fun initObserve(owner: LifecycleOwner) {
        // 订阅 PerpetualManager 公共 LoadState：加载中显示 Loading，出错时刷新 UI
        val appContainer = AppContainer.instance
        appContainer.perpetual.perpetualManager.loadState.observe(owner) {
            when (it) {
                // Only Loading changes uiState directly; Success does nothing here, and an error
                // re-reads the list.
                LoadState.Loading -> _uiState.value = ResourceState.Loading
                is LoadState.Success -> {
                }
                is LoadState.ErrorState -> tryRefreshUi()
            }
        }

        appContainer.perpetual.perpetualManager.connectionState.observe(owner) {
            when(it) {
                // Both None and Success try a refresh; tryRefreshUi decides whether data is
                // actually copied.
                ConnectionState.None -> {
                    tryRefreshUi()
                }
                ConnectionState.Success -> {
                    tryRefreshUi()
                }
                else -> {
                }
            }
        }


        // marketState 订阅成功后刷新 UI
        appContainer.perpetual.marketState.marketState.observe(owner) {
            when (it) {
                // Unlike the connection observer, a market state of None does not trigger a
                // refresh.
                ConnectionState.None -> {

                }
                ConnectionState.Success -> {
                    tryRefreshUi()
                }
                else -> {
                }
            }
        }

        // tp/sl 操作触发：开仓/平仓操作后刷新 UI
        appContainer.perpetual.perpetualManager.tpSlOperations
            .flowWithLifecycle(owner.lifecycle, Lifecycle.State.CREATED)
            .onEach { operation ->
                when (operation) {
                    is PerpetualTpSlOperation.OpenOrder -> {
                        // Collection runs in owner.lifecycleScope only while the owner is at least
                        // CREATED; both open and close operations re-read the list.
                        tryRefreshUi()
                    }
                    is PerpetualTpSlOperation.CloseOrder -> {
                        tryRefreshUi()
                    }
                    // A null operation is ignored.
                    null -> {

                    }
                }
            }
            .launchIn(owner.lifecycleScope)
    }

    fun injectProduct(productData: PerpetualProductData) {
        // The product is stored before emitting so that the current-product filter and the empty
        // label use the new symbol.
        currentProduct = productData
        // 切换产品后强制输出空态，确保空态文案及时更新
        emitDisplayedList(isForceEmptyState = true)
    }

    fun isOrderEmpty(): Boolean {
        // Checks the filtered list, so a hidden but non-empty full list still counts as empty.
        return _tpSlOrders.value.isNullOrEmpty()
    }

    fun refreshEmptyStateOnAssetChanged() {
        // The label is refreshed only in the empty state. The call is not forced, so an unchanged
        // state can be skipped.
        if (!isOrderEmpty()) return
        emitEmptyUiStateIfChanged(forceEmit = false)
    }

    /**
     * 公共区域是否显示逻辑
     */
    fun updateHeaderBarVisibility() {
       _headerBarVisible.value = UserSession.isHeaderBarVisible()
    }

    fun handleAccountChanged() {
        logInfo("handleAccountChanged: 切换账户，重新加载数据")
        updateHeaderBarVisibility()
        // load only asks the manager to refresh; the new list arrives later through the observers
        // in initObserve.
        load()
    }

    fun handleLogout() {
        logInfo("handleLogout: 退出登录，清空数据")
        _headerBarVisible.value = false
        // Clears the contract filter but keeps the current-product toggle and currentProduct.
        filterSymbolContract = null
        _allTpSlOrders.value = emptyList()
        _tpSlOrders.value = emptyList()
        // Sets the empty state directly to type 1005 with no label, without going through
        // emitEmptyUiStateIfChanged.
        _uiState.value = ResourceState.Empty.withAttempts(1005).withData(null)
    }

    fun tryRefreshUi() {
        val appContainer = AppContainer.instance
        //WS订阅状态
        val tpSlOrdersState = appContainer.perpetual.perpetualManager.connectionState.value
        //行情状态
        val marketState = appContainer.perpetual.marketState.marketState.value

        logInfo("refreshUi: tpSlOrdersState:$tpSlOrdersState  ,marketState:$marketState")

        // 未订阅，或订阅与行情均成功时，进行数据刷新
        if (tpSlOrdersState != ConnectionState.None
            && (marketState != ConnectionState.Success || tpSlOrdersState != ConnectionState.Success)) {
            // This is reached when the connection is not None and either state is not Success. For
            // example, a connection of Success with a market of None updates only the header and
            // keeps the old list.
            updateHeaderBarVisibility()
            return
        }

        // This is reached when the connection is None, whatever the market state, or when both
        // states are Success.
        val result = appContainer.perpetual.perpetualManager.tpSlOrderList
        logInfo("prep tp/sl orders result: $result")
        // The unfiltered list is stored so that later filter changes can re-filter it without
        // another fetch.
        _allTpSlOrders.value = result
        
        emitDisplayedList()

        //公共区域信息
        updateHeaderBarVisibility()
    }

    /**
     * 设置合约号过滤
     */
    fun applySymbolFilter(contract: String?) {
        // Null, empty and blank input all clear the filter.
        filterSymbolContract = contract?.takeIf { it.isNotBlank() }
        emitDisplayedList()
    }

    /**
     * 切换仅显示当前产品筛选
     */
    fun toggleCurrentProductFilter() {
        // The toggle stays set for the ViewModel's lifetime and is exposed through
        // filterCurrentProductOnly.
        _filterCurrentProductOnly.value = !_filterCurrentProductOnly.value
        emitDisplayedList()
    }

    fun load() {
        logInfo("prep tp/sl orders: refresh()")
        // The refresh result is not handled here.
        AppContainer.instance.perpetual.perpetualManager.refresh()
    }

    /**
     * 延时请求通用路由
     */
    fun postDelayTask(task: PerpDelayTask) {
        // A coroutine is needed because emit can suspend while collectors are active.
        viewModelScope.launch {
            _delayTaskEvents.emit(task)
        }
    }

    /**
     * 首次加载：直接刷新 UI。
     */
    fun preload() {
        tryRefreshUi()
    }

    // 根据当前筛选状态获取 symbol：优先使用指定合约号，其次使用当前产品，都为空时返回 null（表示撤销全部）
    private fun resolveCancelAllSymbol(): String? {
        // 优先使用指定的合约号筛选
        val symbol = filterSymbolContract?.takeIf { it.isNotBlank() }
        // The contract filter takes priority, in the same order as in emitDisplayedList.
        if (symbol != null) return symbol
        
        // 如果仅显示当前产品，从当前产品获取 symbol
        if (_filterCurrentProductOnly.value) {
            val currentSymbol = currentProduct.takeIf { it.symbol.isNotBlank() }?.symbol
            // currentSymbol is null when the product's symbol is blank, and the caller then skips
            // the request.
            if (currentSymbol.isNullOrBlank()) {
                logInfo("privateStopOrderCancelAllApi: 筛选状态下 symbol 为空，跳过请求")
                return null
            }
            return currentSymbol
        }
        
        // 都为空时返回 null，表示不传 symbol，撤销全部订单
        return null
    }

    /**
     * 全部撤单：列表为空时跳过请求；
     *
     * 说明：处于筛选状态但 symbol 为空时同样跳过请求，
     * 未筛选时不传 symbol，撤销全部订单。
     */
    fun privateStopOrderCancelAllApi() {
        // Checks the filtered list, so a filter that hides every row sends no request.
        if ((_tpSlOrders.value ?: emptyList()).isEmpty()) {
            logInfo("privateStopOrderCancelAllApi: 无数据，跳过请求")
            return
        }
        // 传递当前筛选状态下的合约号，避免全部撤单时传空的 symbol
        val needToResolve = filterSymbolContract?.takeIf { it.isNotBlank() } != null || _filterCurrentProductOnly.value
        // needToResolve is true when a contract filter is set or the toggle is on. With the toggle
        // on and a blank product symbol, symbol is null and the request is skipped. With neither
        // filter set, the request goes out without a symbol.
        val symbol = if (needToResolve) resolveCancelAllSymbol() else null
        
        // 如果设置了筛选状态但 symbol 为空，跳过请求
        if (needToResolve && symbol.isNullOrBlank()) {
            // Returning here avoids sending a request with no symbol while a filter is active,
            // which would cancel orders outside the view.
            return
        }
        
        requestNet(
            call = {
                ApiClient5.perpetualTradeApi.cancelAllStopOrders(
                        if (symbol.isNullOrBlank()) {
                                // Gson serialises the empty map as {}, so the body carries no
                                // symbol field.
                                GsonUtil.toJson(emptyMap<String, Any>())
                                        .toRequestBody("application/json".toMediaType())
                        } else {
                                GsonUtil.toJson(mapOf("symbol" to symbol))
                                        .toRequestBody("application/json".toMediaType())
                        }
                )
            },
            success = { response ->
                logInfo("privateStopOrderCancelAllApi success: $response, symbol=${symbol ?: "ALL"}")
                if (response.isSuccess()) {
                    // Shows the server's message, then queues a delayed refresh of positions and
                    // tp/sl orders.
                    showSuccessMessage(response.message())
                    // 响应成功：投递延迟任务，刷新仓位和止盈止损
                    postDelayTask(PerpDelayTask.create(DelayTaskType.POSITION_AND_TP_SL))
                } else if (response.message().isNotEmpty()) {
                    // A failed response with an empty message shows nothing.
                    showFailedMessage(response.message())
                }
            },
            error = { t ->
                logInfo("privateStopOrderCancelAllApi error: ${t.message}")
            },
            isCancelLast = true
        )
    }


    private fun logInfo(message: String) {
        // Messages are written only when Logger allows logging, under TAG.
        if (Logger.isLoggable()) Logger.logInfo(TAG, message)
    }
}
