/*
 * Holds the perpetual trigger (plan) order list for one screen, along with the cancel and edit
 * actions on it. tryRefreshUi reads orders from OrderCacheHolder into _allTriggerOrders. It runs
 * when the cache's load state or connection states change, or when an open or close operation
 * arrives. emitDisplayedList then narrows that full list, first by a per-contract symbol and
 * otherwise by the current-product toggle, and publishes triggerOrders plus a Loading, Success or
 * Empty uiState. Cancel-all, single cancel and price edit go through requestNetDefaults; on
 * success each posts a PerpDelayTask on delayTaskEvents, and edit also reports true or false on
 * planOrderEditResultFlow. initObserve must be called with a lifecycle owner before cache changes
 * reach the list.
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
import com.quavalor.vau.business.trade.bean.perpetual.PerpPlanOrderCancelItem
import com.quavalor.vau.business.trade.bean.perpetual.PerpPlanOrderEditRequest
import com.quavalor.vau.business.trade.bean.perpetual.PerpTriggerOrderData
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import com.quavalor.vau.business.trade.ws.perpetual.entity.common.PerpetualPlanOrderOperation
import com.quavalor.vau.common.net.response.ApiResponse
import com.quavalor.vau.common.util.GsonUtil

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import unnamed.ApiClient
import unnamed.AvailableFundsFormatter
import unnamed.ConnectionState
import unnamed.DelayTaskType
import unnamed.LoadState
import unnamed.OrderCacheHolder
import unnamed.PerpDelayTask
import unnamed.ResourceState
import unnamed.ToastHelper
import unnamed.TpSlClickReporter
import unnamed.UserSession
import unnamed.XLog
import unnamed.displaySuccessToast
import unnamed.requestNetDefaults
import unnamed.shouldInclude

class TriggerOrderViewModel : BaseViewModel() {
    /**
     * Unfiltered orders as last read from the cache; every filtered emission starts from this
     * list, and logout clears it.
     */
    private val _allTriggerOrders = MutableLiveData<List<PerpTriggerOrderData>>()
    val allTriggerOrders: LiveData<List<PerpTriggerOrderData>> get() = _allTriggerOrders

    /**
     * Orders after symbol filtering; this is what the list shows and what cancel-all and
     * isOrderEmpty check.
     */
    private val _triggerOrders = MutableLiveData<List<PerpTriggerOrderData>>()
    val triggerOrders: LiveData<List<PerpTriggerOrderData>> get() = _triggerOrders

    private val _uiState = MutableLiveData<ResourceState>()
    val uiState: LiveData<ResourceState> get() = _uiState

    private val _headerBarVisible = MutableLiveData<Boolean>()
    val headerBarVisible: LiveData<Boolean> get() = _headerBarVisible

    /**
     * Fallback filter, consulted only when no per-contract symbol is set.
     */
    private val _filterCurrentProductOnly = MutableStateFlow(false)
    val filterCurrentProductOnly: StateFlow<Boolean> = _filterCurrentProductOnly.asStateFlow()
    /**
     * Set by injectProduct; its symbol drives the fallback filter and it is also the input for the
     * available-funds text in the empty state.
     */
    private var currentProduct: PerpetualProductData = PerpetualProductData()
    /**
     * Created with no replay, so a task emitted while nothing collects is not kept for a later
     * collector.
     */
    private val _delayTaskEvents = MutableSharedFlow<PerpDelayTask>()
    val delayTaskEvents: SharedFlow<PerpDelayTask> = _delayTaskEvents.asSharedFlow()
    // 计划委托改价结果事件（true=改价成功，false=改价失败）
    private val _planOrderEditResultFlow = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val planOrderEditResultFlow: SharedFlow<Boolean> = _planOrderEditResultFlow.asSharedFlow()
    // 目标合约生效开关：非 null 走合约独立筛选，null 走全局 fallback
    private var filterSymbolContract: String? = null

    init {
        TpSlClickReporter.init()
    }

    /**
     * Null, empty and blank input all become null, which hands filtering back to the
     * current-product toggle; the list is re-emitted straight away.
     */
    fun applySymbolFilter(contract: String?) {
        filterSymbolContract = contract.takeUnless { it.isNullOrBlank() }
        emitDisplayedList()
    }

    /**
     * Example: with filterSymbolContract "BTC_USDT" and the toggle on, only BTC_USDT orders
     * remain, whatever currentProduct is; with no contract, the toggle on and a blank product
     * symbol, nothing is filtered out. isForceEmptyState is passed on to the empty-state check.
     */
    private fun emitDisplayedList(isForceEmptyState: Boolean = false) {
        var result = _allTriggerOrders.value ?: emptyList()
        // 目标合约生效优先于全局 fallback
        val targetSymbol = filterSymbolContract
        if (!targetSymbol.isNullOrBlank()) {
            result = result.filter { it.symbol == targetSymbol }
        } else if (_filterCurrentProductOnly.value) {
            // 回退：全局开关，当前产品 symbol 为空时不筛选
            val symbol = currentProduct?.symbol.takeUnless { it.isNullOrBlank() }
            if (symbol != null) {
                result = result.filter { it.symbol == symbol }
            }
        }
        _triggerOrders.value = result
        // A non-empty result always replaces uiState with Success; an empty result changes it only
        // when the empty-state check allows.
        if (result.isNotEmpty()) {
            _uiState.value = ResourceState.Success(result)
        } else {
            emitEmptyUiStateIfChanged(isForceEmptyState)
        }
    }

    private fun emitEmptyUiStateIfChanged(isForceEmit: Boolean = false) {
        // The code depends only on whether the funds text is null; shouldInclude, given the
        // current state, that code, the text and the force flag, decides whether uiState is
        // replaced.
        val availableStr = AvailableFundsFormatter.formatAvailableFunds(currentProduct)
        // 有可用资金文案时用 1001 空态，否则用 1004 空态
        val emptyCode = if (availableStr != null) 1001 else 1004
        if (shouldInclude(_uiState.value, emptyCode, availableStr, isForceEmit)) {
            _uiState.value = ResourceState.Empty.forCode(emptyCode).withData(availableStr)
        }
    }

    fun injectProduct(productData: PerpetualProductData) {
        currentProduct = productData
        // Forced because a new product can change the funds text even when the filtered list stays
        // empty.
        emitDisplayedList(isForceEmptyState = true)
    }

    /**
     * Reads the filtered list, so orders hidden by a filter count as empty here.
     */
    fun isOrderEmpty(): Boolean = (_triggerOrders.value ?: emptyList()).isEmpty()

    /**
     * Every observer below leads to tryRefreshUi, except Loading, which only sets the Loading
     * state; the operations flow is collected only while the owner is at least STARTED, inside its
     * lifecycleScope.
     */
    fun initObserve(lifecycleOwner: LifecycleOwner) {
        val orderCache = OrderCacheHolder
        orderCache.perpetual.order.loadState.observe(lifecycleOwner) {
            when (it) {
                LoadState.Loading -> {
                    _uiState.value = ResourceState.Loading
                }

                is LoadState.ErrorState -> {
                    // On a load error, rebuilds the list from whatever the cache currently holds,
                    // replacing the Loading state set above.
                    tryRefreshUi()
                }

                else -> {}
            }
        }
        orderCache.perpetual.order.connectionState.observe(lifecycleOwner) {
            when (it) {
                ConnectionState.None, ConnectionState.Success -> {
                    tryRefreshUi()
                }
                else -> {}
            }
        }
        // Market reconnecting matters because tryRefreshUi refuses to read orders until the market
        // is also Success.
        orderCache.perpetual.market.connectionState.observe(lifecycleOwner) {
            if (it == ConnectionState.Success) {
                tryRefreshUi()
            }
        }
        //观察仓位的开仓或者平仓事件
        orderCache.perpetual.order.operations.flowWithLifecycle(
            lifecycleOwner.lifecycle,
            Lifecycle.State.STARTED
        ).onEach{
            operation ->
            operation?.let {
                // Null operations are ignored; only open and close trigger a reread, and other
                // operation types do nothing.
                when (it) {
                    is PerpetualPlanOrderOperation.OpenOrder -> {
                        tryRefreshUi()
                    }
                    is PerpetualPlanOrderOperation.CloseOrder -> {
                        tryRefreshUi()
                    }
                    else -> {}
                }
            }
        }.launchIn(lifecycleOwner.lifecycleScope)
    }

    /**
     * Flips the fallback filter; this has no visible effect while a per-contract symbol is set.
     */
    fun toggleCurrentProductFilter() {
        _filterCurrentProductOnly.value = !_filterCurrentProductOnly.value
        emitDisplayedList()
    }

    fun postDelayTask(task: PerpDelayTask) {
        // Launched in viewModelScope because emit suspends.
        viewModelScope.launch {
            _delayTaskEvents.emit(task)
        }
    }

    fun preload() {
        tryRefreshUi()
    }

    /**
     * Updates the header bar, then asks the cache to refresh; the displayed list is not reread in
     * this method.
     */
    fun handleAccountChanged() {
        logInfo("handleAccountChanged: 切换账户，重新加载数据")
        // 更新HeaderBar可见性
        updateHeaderBarVisibility()

        // 重新加载数据
        load()
    }

    // 更新HeaderBar可见性
    fun updateHeaderBarVisibility() {
        val isVisible = UserSession.isHeaderBarVisible()
        _headerBarVisible.value = isVisible
    }

    // 处理登出事件
    fun handleLogout() {
        logInfo("handleLogout: 退出登录，清空数据")
        // 隐藏HeaderBar
        _headerBarVisible.value = false
        // Clears only the contract filter; the current-product toggle and the stored product keep
        // their values.
        filterSymbolContract = null
        // 清空所有数据
        _allTriggerOrders.value = emptyList()
        _triggerOrders.value = emptyList()
        // Sets the 1004 empty state with no data directly, bypassing shouldInclude.
        _uiState.value = ResourceState.Empty.forCode(1004).withData(null)
    }

    fun load() {
        logInfo("prep plan orders: refresh()")
        // Only asks the order cache to refresh; nothing is read back here.
        OrderCacheHolder.perpetual.order.refresh()
    }

    /**
     * Reads the cache only when the order state is None, or when both order and market states are
     * Success.
     */
    fun tryRefreshUi() {
        val orderCache = OrderCacheHolder
        val connectionState = orderCache.perpetual.order.connectionState.value
        val marketConnectionState = orderCache.perpetual.market.connectionState.value
        logInfo("refreshUi: planOrdersState:$connectionState  ,marketState:$marketConnectionState")
        // 订单状态为 None，或订单与行情都已连接成功时才刷新列表
        if (connectionState != ConnectionState.None &&
            (marketConnectionState != ConnectionState.Success || connectionState != ConnectionState.Success)
        ) {
            // Example: orders Success but market still connecting; the list stays as it was and
            // only header visibility is updated.
            updateHeaderBarVisibility()
            return
        }
        val orders = orderCache.perpetual.order.getPlanOrders()
        logInfo("prep plan orders result: $orders")
        // The full list is replaced from the cache, and the filters are then reapplied by
        // emitDisplayedList.
        _allTriggerOrders.value = orders

        emitDisplayedList()
        updateHeaderBarVisibility()
    }

    fun refreshEmptyStateOnAssetChanged() {
        // Acts only when the displayed list is empty, re-running the empty-state check because the
        // funds text can change with assets.
        if (!isOrderEmpty()) return
        emitEmptyUiStateIfChanged()
    }

    private fun logInfo(message: String) {
        if (XLog.isLoggable()) {
            XLog.d("TriggerOrderViewModel", message)
        }
    }

    fun privatePlanOrderCancelAllApi() {
        val list = _triggerOrders.value ?: emptyList()
        // Works on the displayed list, so nothing shown means no request is sent.
        if (list.isEmpty()) {
            logInfo("privatePlanOrderCancelAllApi: 无数据，跳过请求")
            return
        }
        // 仅在筛选生效时才需要解析 symbol；全量取消不传 symbol
        val needSymbolScope = !(filterSymbolContract.isNullOrBlank()) || _filterCurrentProductOnly.value
        val symbol = if (needSymbolScope) resolveCancelAllSymbol() else null
        // 筛选模式下 symbol 解析失败则跳过，防止误发成“全部取消”
        if (needSymbolScope && symbol.isNullOrBlank()) {
            return
        }
        requestNetDefaults(
            needLoading = true,
            request = {
                // 全量传空对象；筛选时传 {"symbol": xxx}
                val bodyContent = if (symbol.isNullOrBlank()) {
                    // GsonUtil serializes this map as the JSON body sent with an application/json
                    // media type.
                    emptyMap<String, String>()
                } else {
                    mapOf("symbol" to symbol)
                }
                ApiClient.perpetualApi.cancelAllPlanOrders(
                    GsonUtil.toJson(bodyContent).toRequestBody("application/json".toMediaType())
                )
            },
            onSuccess = { response: ApiResponse<Any> ->
                logInfo("privatePlanOrderCancelAllApi success: $response, symbol=${symbol ?: "ALL"}")
                if (response.isSuccess()) {
                    ToastHelper.displaySuccessToast(response.message())
                    // Success only posts a delay task; the local list is not changed here.
                    this.postDelayTask(PerpDelayTask.cancelTriggerOrder(DelayTaskType.TRIGGER_ORDER))
                } else {
                    // Failure messages are shown only when non-empty; errors are only logged.
                    response.message().takeIf { it.isNotEmpty() }?.let {
                        ToastHelper.displayToast(it)
                    }
                }
            },
            onError = {
                logInfo("privatePlanOrderCancelAllApi error: ${it.message}")
            }
        )
    }

    /**
     * Uses the same precedence as emitDisplayedList, so the cancelled scope matches what is shown:
     * contract symbol first, then the current product symbol if the toggle is on, otherwise null.
     */
    private fun resolveCancelAllSymbol(): String? {
        // 目标合约生效优先
        val targetSymbol = filterSymbolContract
        if (!targetSymbol.isNullOrBlank()) {
            return targetSymbol
        }
        // fallback: 全局开关其次
        if (!_filterCurrentProductOnly.value) {
            // 全量取消不传 symbol
            return null
        }
        val currentSymbol = currentProduct?.symbol.takeUnless { it.isNullOrBlank() }
        if (currentSymbol.isNullOrBlank()) {
            logInfo("privatePlanOrderCancelAllApi: 筛选状态下 symbol 为空，跳过请求")
            return null
        }
        return currentSymbol
    }

    /**
     * The symbol and orderId are sent as given, without checking them against the displayed list;
     * a successful cancel is also reported to TpSlClickReporter.
     */
    fun privatePlanOrderCancelApi(symbol: String, orderId: Long) {
        requestNetDefaults(
            needLoading = true,
            request = {
                ApiClient.perpetualApi.cancelPlanOrder(
                    PerpPlanOrderCancelItem(
                        symbol = symbol,
                        orderId = orderId
                    )
                )
            },
            onSuccess = { response: ApiResponse<Any> ->
                logInfo("privatePlanOrderCancelApi success: $response")
                if (response.isSuccess()) {
                    ToastHelper.displaySuccessToast(response.message())
                    TpSlClickReporter.reportCancel("api/v1/private/planorder/cancel_single", symbol, "plan")
                    this.postDelayTask(PerpDelayTask.cancelTriggerSingleOrder(DelayTaskType.TRIGGER_ORDER))
                } else {
                    response.message().takeIf { it.isNotEmpty() }?.let {
                        ToastHelper.displayToast(it)
                    }
                }
            },
            onError = {
                logInfo("privatePlanOrderCancelApi error: ${it.message}")
            }
        )
    }

    /**
     * Each outcome emits exactly one value on planOrderEditResultFlow: true on success, and false
     * on a failed response or on an error. The report uses empty strings when the request's symbol
     * or orderId is null.
     */
    fun privatePlanOrderEdit(request: PerpPlanOrderEditRequest) {
        requestNetDefaults(
            needLoading = true,
            request = {
                ApiClient.perpetualApi.changePlanOrderPrice(request)
            },
            onSuccess = { response: ApiResponse<Any> ->
                logInfo("privatePlanOrderEdit success: $response")
                if (response.isSuccess()) {
                    ToastHelper.displaySuccessToast(response.message())
                    TpSlClickReporter.reportEdit("api/v1/private/planorder/change_price", request.symbol ?: "", request.orderId?.toString() ?: "", "plan")
                    this.postDelayTask(PerpDelayTask.cancelTriggerSingleOrder(DelayTaskType.TRIGGER_ORDER))
                    // 通知改价成功
                    viewModelScope.launch { _planOrderEditResultFlow.emit(true) }
                } else {
                    response.message().takeIf { it.isNotEmpty() }?.let {
                        ToastHelper.displayToast(it)
                    }
                    viewModelScope.launch { _planOrderEditResultFlow.emit(false) }
                }
            },
            onError = {
                logInfo("privatePlanOrderEdit error: ${it.message}")
                viewModelScope.launch { _planOrderEditResultFlow.emit(false) }
            }
        )
    }

    companion object {
        const val TAG = "TriggerOrderViewModel"
    }
}
