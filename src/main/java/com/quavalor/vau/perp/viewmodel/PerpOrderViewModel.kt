/*
 * Holds the perpetual-contract order panel's state in LiveData and sends the panel's network
 * requests: product detail, ticker price, risk limits, leverage changes and order placement. A
 * product detail reaches applyProductDetail through initProduct, switchProduct or the login
 * refresh. That method stores the detail, asks for a ticker, and then runs either the logged-in
 * init (risk limits and balance) or the guest defaults (margin mode and leverage). Orders go from
 * submitPerpOrder through OrderValidator, then either out as a confirm event or straight to
 * executePerpOrder/executePlanOrder. The isOrderSubmitInFlight flag allows only one submission at
 * a time, and results come back as one-shot Channel events plus delay-task events on a SharedFlow.
 * Most setters write LiveData with setValue, so they must be called on the main thread.
 */
package com.quavalor.vau.perp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.trade.bean.perpetual.PerpAccountAssetData
import com.quavalor.vau.business.trade.bean.perpetual.PerpOrderCreateRequest
import com.quavalor.vau.business.trade.bean.perpetual.PerpPlanOrderPlaceRequest
import com.quavalor.vau.business.trade.bean.perpetual.PerpPositionChangeLeverageRequest
import com.quavalor.vau.business.trade.bean.perpetual.PerpPositionLeverageData
import com.quavalor.vau.business.trade.bean.perpetual.PerpRiskLimitData
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualTickerData
import com.quavalor.vau.business.trade.ws.perpetual.entity.common.SpecialMessageEvent
import com.quavalor.vau.common.net.response.ApiResponse
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.language.R
import com.quavalor.vau.perp.constant.PerpMarginMode
import com.quavalor.vau.perp.constant.PerpOpenOrderPnlType
import com.quavalor.vau.perp.constant.PerpOrderAmountUnitOption
import com.quavalor.vau.perp.constant.PerpTriggerTrend
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import unnamed.ApiClient
import unnamed.AppContextHolder
import unnamed.AppHolder
import unnamed.ConnectionState
import unnamed.DelayTaskType
import unnamed.Logger
import unnamed.OpenOrderTpSlDeriveContext
import unnamed.OrderBoundsFormatter
import unnamed.OrderType
import unnamed.OrderValidator
import unnamed.PerpDelayTask
import unnamed.PerpOpenOrderTpSlPnlSelection
import unnamed.PerpOpenOrderTpSlSubmitSnapshot
import unnamed.PerpOrderSettings
import unnamed.PerpTracker
import unnamed.PriceSource
import unnamed.RuntimeSettings
import unnamed.TickerOrderPanelHints
import unnamed.TimeInForce
import unnamed.ToastHelper
import unnamed.UserSession
import unnamed.ValidationResult
import unnamed.requestNet
import unnamed.showSuccess

/**
 * 合约下单 ViewModel：持有下单面板状态（保证金模式、订单方向、杠杆等），并发起下单相关请求。
 */
class PerpOrderViewModel : BaseViewModel() {
    /**
     * sendNetError compares INSUFFICIENT_FUNDS_ERROR_CODE as a string with resp.code(). The guest
     * defaults cap PLAN_ORDER_DEFAULT_LEVERAGE by the product's maxL. DELAY_TASK_EVENT_BUFFER
     * sizes the delay-task SharedFlow buffer.
     */
    companion object {
        private const val TAG = "PerpOrderViewModel"

        // 下单提交返回的余额不足错误码
        private const val INSUFFICIENT_FUNDS_ERROR_CODE = "1110102005"

        // 游客默认杠杆倍数
        private const val PLAN_ORDER_DEFAULT_LEVERAGE = 20

        // 延迟任务事件流的额外缓冲容量
        private const val DELAY_TASK_EVENT_BUFFER = 8
    }

    // 交易产品的状态
    private val _productStateLiveData: MutableLiveData<Int> = MutableLiveData()
    /**
     * Only changeProductState writes this, with setValue. The caller decides what the Int means.
     */
    val productStateLiveData: LiveData<Int> = _productStateLiveData

    // ==================== 下单面板状态 ====================
    // 持仓方向（开仓/平仓）：true=开仓，false=平仓
    private val _perpOrderSideLiveData: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Starts empty and is set only by syncOrderSideType. Unlike order type and time-in-force, the
     * side is not persisted.
     */
    val perpOrderSideLiveData: LiveData<Boolean> = _perpOrderSideLiveData

    // 订单类型（限价/市价/触发：TRIGGER 计划委托）
    private val _perpOrderTypeLiveData: MutableLiveData<OrderType> = MutableLiveData()
    /**
     * Has no initial value, so it reads null until syncOrderType runs. syncOrderType also stores
     * the ordinal in SP.
     */
    val perpOrderTypeLiveData: LiveData<OrderType> = _perpOrderTypeLiveData

    // 保证金模式
    private val _perpMarginModeLiveData: MutableLiveData<PerpMarginMode> = MutableLiveData()
    val perpMarginModeLiveData: LiveData<PerpMarginMode> = _perpMarginModeLiveData

    // 有效方式
    private val _perpTimeInForceModeLiveData: MutableLiveData<TimeInForce> = MutableLiveData()
    val perpTimeInForceModeLiveData: LiveData<TimeInForce> = _perpTimeInForceModeLiveData

    // 触发价格单位
    private val _perpTriggerPriceUnitTypeLiveData: MutableLiveData<PriceSource> = MutableLiveData()
    val perpTriggerPriceUnitTypeLiveData: LiveData<PriceSource> = _perpTriggerPriceUnitTypeLiveData

    // 触发类型（The Price Rises/The Price Falls）
    private val _perpPlanOrderTriggerPriceTypeLiveData: MutableLiveData<PerpTriggerTrend> = MutableLiveData()
    val perpPlanOrderTriggerPriceTypeLiveData: LiveData<PerpTriggerTrend> =
        _perpPlanOrderTriggerPriceTypeLiveData

    // 限价止盈止损展示单位：初值取自 SP，缺失时为 PREIC
    private val _perpOpenOrderTpSlPnlSelectionLiveData =
        MutableLiveData(
            PerpOpenOrderTpSlPnlSelection(
                takeProfitPnlType = PerpOpenOrderPnlType.entries.getOrNull(
                    SpManager.getPerpOrderPanelTpPnlType(),
                ) ?: PerpOpenOrderPnlType.PREIC,
                stopLossPnlType = PerpOpenOrderPnlType.entries.getOrNull(
                    SpManager.getPerpOrderPanelSlPnlType(),
                ) ?: PerpOpenOrderPnlType.PREIC,
            ),
        )
    /**
     * The initial selection reads stored ordinals. getOrNull turns any index outside entries (for
     * example -1, or an ordinal the enum no longer has) into PREIC. The sync methods save
     * ordinals, so the enum's declaration order is part of the stored format.
     */
    val perpOpenOrderTpSlPnlSelectionLiveData: LiveData<PerpOpenOrderTpSlPnlSelection> = _perpOpenOrderTpSlPnlSelectionLiveData

    // 当前产品杠杆倍数（-1 表示尚未同步）
    private val _perpOrderLeverageLiveData = MutableLiveData(-1)
    /**
     * -1 is the "not synced" value. currentLeverage returns "-1" until syncLeverage runs. The
     * guest defaults, leverage rows or a successful leverage change replace it.
     */
    val perpOrderLeverageLiveData: LiveData<Int> = _perpOrderLeverageLiveData

    // 下单数量单位：初值取自 SP，默认按标的币
    private val _perpOrderAmountUnitOptionLiveData =
        MutableLiveData(
            PerpOrderAmountUnitOption.fromValue(
                SpManager.getPerpOrderPanelAmountUnitOption(
                    PerpOrderAmountUnitOption.BY_VALUE_UNDERLYING.value,
                ),
            ),
        )
    /**
     * Starts from the stored option value, using BY_VALUE_UNDERLYING's value when SP has nothing.
     * currentOrderAmountUnitOption repeats the same read as a fallback.
     */
    val perpOrderAmountUnitOptionLiveData: LiveData<PerpOrderAmountUnitOption> = _perpOrderAmountUnitOptionLiveData

    // 下单面板行情展示价（最新价优先，否则公允价）
    private val _tickerOrderPanelHintsLiveData = MutableLiveData<TickerOrderPanelHints?>()
    /**
     * Posted only from a successful ticker response with a usable price. Nothing in this class
     * resets it, so it keeps the last posted hints across product switches.
     */
    val tickerOrderPanelHintsLiveData: LiveData<TickerOrderPanelHints?> = _tickerOrderPanelHintsLiveData

    /**
     * Leverage rows come only through applyPositionLeverageRowsFromDataCenter. The guest defaults
     * reset them to an empty list.
     */
    private val _perpPositionLeverageRowsLiveData = MutableLiveData<List<PerpPositionLeverageData>>(emptyList())
    val perpPositionLeverageRowsLiveData: LiveData<List<PerpPositionLeverageData>> = _perpPositionLeverageRowsLiveData

    /**
     * Holds the risk-limit rows of the current symbol only, taken from the getRiskLimit map. The
     * guest defaults reset it to empty.
     */
    private val _perpRiskLimitRowsLiveData =
        MutableLiveData<List<PerpRiskLimitData>>(
            emptyList(),
        )
    val perpRiskLimitRowsLiveData: LiveData<List<PerpRiskLimitData>> = _perpRiskLimitRowsLiveData

    // 下单面板可用余额展示
    private val _perpQuoteAvailableBalanceUiModelLiveData = MutableLiveData<PerpAccountAssetData?>()
    /**
     * Null means no balance to show. It is posted for guests, for an empty asset key, when the
     * detail is cleared, or when the asset lookup finds nothing.
     */
    val perpQuoteAvailableBalanceUiModelLiveData: LiveData<PerpAccountAssetData?> = _perpQuoteAvailableBalanceUiModelLiveData

    // ================= 下单流程：确认弹窗与请求执行 =================
    private val _orderConfirmEvents = Channel<PerpOrderConfirmBase>(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each event to a single collector. Events sent while nobody collects wait
     * in the buffer, unlike delayTaskEvents.
     */
    val orderConfirmEvents: Flow<PerpOrderConfirmBase> = _orderConfirmEvents.receiveAsFlow()

    /**
     * 下单请求成功事件（普通委托、计划委托成功回调后触发）。
     */
    private val _orderSubmitSuccessEvents = Channel<Unit>(Channel.BUFFERED)
    /**
     * Receives one Unit per accepted order, whether normal or trigger. Rejected or failed
     * submissions send nothing here.
     */
    val orderSubmitSuccessEvents: Flow<Unit> = _orderSubmitSuccessEvents.receiveAsFlow()

    private val _insufficientFundsEvents = Channel<Unit>(Channel.BUFFERED)
    /**
     * Fired by sendNetError only when the response code equals INSUFFICIENT_FUNDS_ERROR_CODE, in
     * addition to the error toast.
     */
    val insufficientFundsEvents: Flow<Unit> = _insufficientFundsEvents.receiveAsFlow()

    /**
     * 下单提交中状态：由提交入口置 true，成功/错误回调置 false。
     */
    private val _orderSubmitLoadingEvents = Channel<Boolean>(Channel.BUFFERED)
    /**
     * Each submission emits true from beginOrderSubmitOrSkip and false from endOrderSubmit. A
     * submission skipped because one is already pending emits nothing.
     */
    val orderSubmitLoadingEvents: Flow<Boolean> = _orderSubmitLoadingEvents.receiveAsFlow()

    // ================= 下单合约信息 =================
    private val _perpProductDetailLiveData: MutableLiveData<PerpetualProductData?> =
        MutableLiveData(
            AppHolder.getApp().getProducts().getCurrentProduct(),
        )
    /**
     * Seeded from the app's current product at construction, which may be null. After that, only
     * setProduceData and clearPerpProductDetail change it, so getProductData reflects the last of
     * those calls.
     */
    val perpProductDetailLiveData: LiveData<PerpetualProductData?> = _perpProductDetailLiveData

    /**
     * 延迟任务事件流：ViewModel 只负责发射事件，由 UI 层订阅处理。
     */
    private val _delayTaskEvents = MutableSharedFlow<PerpDelayTask>(
        replay = 0,
        extraBufferCapacity = DELAY_TASK_EVENT_BUFFER,
    )
    /**
     * With replay 0, any task emitted while no subscriber is collecting is lost. With subscribers
     * present, up to DELAY_TASK_EVENT_BUFFER tasks are buffered before emit suspends.
     */
    val delayTaskEvents: SharedFlow<PerpDelayTask> = _delayTaskEvents.asSharedFlow()

    /**
     * Set in beginOrderSubmitOrSkip and cleared in endOrderSubmit. While it is true, further
     * executePerpOrder and executePlanOrder calls return at once.
     */
    private var isOrderSubmitInFlight: Boolean = false
    /**
     * The coroutine waiting for the product list. It is non-null only while waiting, and
     * initProduct cancels it once a detail is available.
     */
    private var productReadyObserveJob: Job? = null

    // ================= 产品更新 =================
    /**
     * 刷新当前已选产品。
     */
    fun refreshCurrent() {
        // Behaves exactly like initProduct: it applies the known detail or waits for the product
        // list.
        initProduct()
    }

    /** 登录后：刷新下单面板 */
    fun refreshOrderPanelAfterLogin() {
        // Prefers the detail already held by the ViewModel, so a product chosen here wins over the
        // app-wide current product.
        val detail = getProductData() ?: AppHolder.getApp().getProducts().getCurrentProduct()
        // With no detail anywhere, initProduct schedules a waiter that applies the product once
        // the list loads.
        if (detail == null) {
            // 合约信息还没有获取到, 重新加载合约信息
            initProduct()
            return
        }
        // Reapplying the detail re-reads UserSession, so the logged-in init runs (risk limits and
        // balance).
        applyProductDetail(detail)
    }

    /** 退出后：清空登录态相关面板数据，使用游客默认配置 */
    fun refreshOrderPanelAfterLogout() {
        // Leaves the product detail and ticker hints as they are. Only user-specific rows, the
        // balance, the margin mode and the leverage are reset.
        applyGuestOrderPanelDefaultsFromProduct()
    }

    /**
     * 应用合约详情：写入 VM、请求 ticker；登录用户初始化下单面板，游客走默认配置。
     */
    private fun applyProductDetail(detail: PerpetualProductData) {
        // The detail is stored and the balance synced before the symbol check. An empty-symbol
        // detail is therefore still kept, but gets no ticker request and no panel init.
        setProduceData(detail)
        val symbolKeyFinal = detail.symbol.trim()
        if (symbolKeyFinal.isEmpty()) {
            Logger.e(TAG, "applyProductDetail: symbol empty")
            return
        }

        // The ticker request runs for guests and logged-in users alike, before the login-dependent
        // branch.
        requestTickerAfterDetail(symbolKeyFinal)

        // UserSession is checked here, at apply time, so the same detail produces different panel
        // state after a login or logout.
        if (UserSession.isLoggedIn()) {
            applyLoggedInOrderPanelInit(symbolKeyFinal)
        } else {
            applyGuestOrderPanelDefaultsFromProduct()
        }
    }

    /**
     * 登录后初始化流程：通知刷新风险限额、请求风险限额并同步可用余额。
     *
     * @param symbol 合约 symbol，去空白后为空时不处理
     */
    private fun applyLoggedInOrderPanelInit(symbol: String) {
        // Trims again because submitPositionChangeLeverage also calls this method with its own
        // symbol.
        val symbolNorm = symbol.trim()
        if (symbolNorm.isEmpty()) return

        // 通知刷新杠杆风险限额
        AppHolder.getApp().eventBus.post(SpecialMessageEvent.RefreshRiskLimit(symbolNorm))
        requestRiskLimitAfterInit(symbolNorm)

        syncQuoteAvailableBalanceFromDataCenterSnapshot()
    }

    /**
     * 游客默认初始化流程。
     */
    private fun applyGuestOrderPanelDefaultsFromProduct() {
        // These three writes use postValue, which dispatches later, while mode and leverage below
        // use setValue. On the main thread, observers therefore see the new mode and leverage
        // before the cleared lists and balance.
        _perpPositionLeverageRowsLiveData.postValue(emptyList())
        _perpRiskLimitRowsLiveData.postValue(emptyList())
        _perpQuoteAvailableBalanceUiModelLiveData.postValue(null)
        // 游客默认保证金模式：取产品支持的第一个模式
        val modes = PerpMarginMode.getModesForValue(getProductData()?.pot ?: 0)
        val defaultMode = modes.first()
        syncMarginModeType(defaultMode)

        // 默认杠杆倍数为 PLAN_ORDER_DEFAULT_LEVERAGE 倍；若产品杠杆上限小于该值，则取最大杠杆倍数。
        val maxLev = getProductData()?.maxL ?: PLAN_ORDER_DEFAULT_LEVERAGE
        // Example: maxL 125 gives min(20, 125) = 20; maxL 10 gives 10; a null product or null maxL
        // gives 20.
        val fallbackLev = minOf(PLAN_ORDER_DEFAULT_LEVERAGE, maxLev)
        syncLeverage(fallbackLev)
    }

    /**
     * 根据 [PerpetualTickerData] 生成展示价；无可用价格时返回 null。
     */
    private fun buildTickerOrderPanelHints(data: PerpetualTickerData): TickerOrderPanelHints? {
        // Both fields of TickerOrderPanelHints receive the same chosen price.
        val p = pickTickerDisplayPrice(data) ?: return null
        return TickerOrderPanelHints(p, p)
    }

    /** 依次取 [PerpetualTickerData.lastPrice]、[PerpetualTickerData.fairPrice] 首个非空 */
    private fun pickTickerDisplayPrice(ticker: PerpetualTickerData): String? {
        // Blank values count as missing. Example: lastPrice "  " and fairPrice "101.5" gives
        // "101.5"; if both are null or blank, the result is null and no hints are posted.
        ticker.lastPrice?.trim()?.takeIf { it.isNotEmpty() }?.let { return it }
        ticker.fairPrice?.trim()?.takeIf { it.isNotEmpty() }?.let { return it }
        return null
    }

    // 请求合约 ticker，写入下单面板展示价
    private fun requestTickerAfterDetail(symbolForTicker: String) {
            // A response that is not a success is ignored without logging. A success with null
            // data is logged at debug level, and a request error is only logged. None of these
            // paths clear the previous hints.
            requestNet(
                netApi = { ApiClient.getPerpetualTradeApi().getTicker(symbolForTicker) },
                success = { resp ->
                    if (resp.isSuccess()) {
                        val data = resp.data()
                        if (data != null) {
                            buildTickerOrderPanelHints(data)?.let(_tickerOrderPanelHintsLiveData::postValue)
                        } else {
                            Logger.d(TAG, "contractTicker no row for symbolKey=$symbolForTicker")
                        }
                    }
                },
                error = { e ->
                    Logger.e(TAG, "contractTicker error msg=${e.message}")
                },
                silent = true,
            )
    }

    // ================= 下单配置信息 =================

    private fun requestRiskLimitAfterInit(symbol: String) {
        val symbolNorm = symbol.trim()
        if (symbolNorm.isEmpty()) return
        // The request is skipped entirely when the runtime config is disabled, so the risk-limit
        // rows keep their previous value.
        if (!RuntimeSettings.getDelegate().getConfig().isEnabled()) return
        requestNet(
            netApi = { ApiClient.getPerpetualTradeApi().getRiskLimit(symbolNorm) },
            success = { resp ->
                if (resp.isSuccess()) {
                    // The response is a map keyed by symbol. Only the current symbol's list is
                    // posted, which replaces the whole previous list.
                    val rows = extractRiskLimitRows(resp.data(), symbolNorm)
                    _perpRiskLimitRowsLiveData.postValue(rows)
                }
            },
            error = { e ->
                Logger.e(TAG, "requestRiskLimitAfterInit error msg=${e.message}")
            },
            silent = true,
        )
    }

    /**
     * 从按 symbol 分组的风险限额数据中取出当前合约的行；无数据时返回空列表。
     */
    private fun extractRiskLimitRows(
        data: Map<String, List<PerpRiskLimitData>>?,
        symbolKeyInRow: String,
    ): List<PerpRiskLimitData> {
        // The lookup needs an exact key match. Example: for the map {"ABC": [r1, r2]}, the key
        // "ABC" gives [r1, r2], while "abc", a missing key, a null map or an empty map gives an
        // empty list.
        if (data.isNullOrEmpty()) return emptyList()
        return data[symbolKeyInRow] ?: emptyList()
    }

    /**
     * 登录用户：从本地资产快照同步下单面板可用余额。
     */
    private fun syncQuoteAvailableBalanceFromDataCenterSnapshot() {
        // For guests this returns without touching the balance. The guest paths clear it
        // themselves.
        if (!UserSession.isLoggedIn()) return
        val assetKey = PerpetualProductData.assetKeyOf(getProductData())
        if (assetKey.isEmpty()) {
            _perpQuoteAvailableBalanceUiModelLiveData.postValue(null)
            return
        }
        // Whatever the asset lookup returns is posted, and null hides the balance.
        syncQuoteAvailableBalanceFromAssetSnapshot(AppHolder.getApp().getAssets().findAsset(assetKey))
    }

    // ================= 下单信息设置=================

    fun changeProductState(state: Int) {
        // Uses setValue, so it must be called on the main thread.
        _productStateLiveData.value = state
    }

    /**
     * 写入合约详情；登录用户同步可用余额，游客清空余额展示。
     */
    fun setProduceData(shareProductData: PerpetualProductData?) {
        // A null argument is ignored and the previous detail is kept. setValue is synchronous, so
        // the balance sync that follows already reads the new product's asset key through
        // getProductData.
        shareProductData ?: return
        _perpProductDetailLiveData.value = shareProductData
        if (UserSession.isLoggedIn()) {
            syncQuoteAvailableBalanceFromDataCenterSnapshot()
        } else {
            _perpQuoteAvailableBalanceUiModelLiveData.postValue(null)
        }
    }

    /** 释放交易详情数据 */
    fun clearPerpProductDetail() {
        // After this, getProductData returns null. initProduct and refreshOrderPanelAfterLogin
        // then fall back to the app-wide current product.
        _perpProductDetailLiveData.value = null
        _perpQuoteAvailableBalanceUiModelLiveData.postValue(null)
    }

    /** 根据当前合约初始化；尚无合约详情时等待产品列表就绪 */
    fun initProduct() {
        // Uses the detail held here first, then the app-wide current product. Only when both are
        // null does it wait for the product list.
        val shareProductData = getProductData() ?: AppHolder.getApp().getProducts().getCurrentProduct()
        if (shareProductData != null) {
            // 已有合约详情：取消等待任务后直接应用
            productReadyObserveJob?.cancel()
            productReadyObserveJob = null
            applyProductDetail(shareProductData)
            return
        }
        scheduleInitWhenProductListReady()
    }

    /** 等待产品列表加载成功后应用当前合约详情 */
    private fun scheduleInitWhenProductListReady() {
        // Repeated calls while a waiter is active reuse it, so the list can trigger at most one
        // apply.
        if (productReadyObserveJob?.isActive == true) return
        // Runs in viewModelScope, so the wait ends when the ViewModel is cleared.
        productReadyObserveJob = viewModelScope.launch {
            AppHolder.getApp()
                .getProducts()
                .getProductState()
                .asFlow()
                .first { it == ConnectionState.Success }
            // The current product is read when the wait ends, not when it was scheduled. If it is
            // still null, nothing is applied.
            AppHolder.getApp().getProducts().getCurrentProduct()?.let { applyProductDetail(it) }
            // Clearing the reference lets a later initProduct schedule a new waiter.
            productReadyObserveJob = null
        }
    }

    /**
     * 按 symbol 切换：优先使用列表中命中的合约，否则使用当前合约。
     */
    fun switchProductBySymbol(symbol: String) {
        // A blank or whitespace-only symbol is logged and ignored, and the current product stays
        // selected.
        val sym = symbol.trim()
        if (sym.isEmpty()) {
            Logger.e(TAG, "switchProductBySymbol: symbol empty")
            return
        }
        // An unknown symbol falls back to the current product. Example: switching to "XYZ" when it
        // is not in the list reapplies the current product, and switchProduct sets the current
        // symbol from that product's own symbol, not from "XYZ".
        val found = AppHolder.getApp().getProducts().findProduct(sym)
            ?: AppHolder.getApp().getProducts().getCurrentProduct()
        if (found == null) {
            Logger.e(TAG, "switchProductBySymbol: product not found for $sym")
            return
        }
        // switchProduct checks the detail's symbol again before applying it.
        switchProduct(found)
    }

    /**
     * 切换交易合约：更新当前选中 symbol 并应用合约详情。
     */
    fun switchProduct(detail: PerpetualProductData) {
        val symbolKeyFinal = detail.symbol?.trim().orEmpty()
        if (symbolKeyFinal.isEmpty()) {
            Logger.e(TAG, "switchProduct: symbol empty")
            return
        }
        // The app-wide current symbol is updated before the detail is applied, so code that reads
        // getCurrentProduct during the apply sees the new selection.
        AppHolder.getApp().getProducts().setCurrentSymbol(symbolKeyFinal)
        applyProductDetail(detail)
    }

    /**
     * 获取当前合约详情；无详情时返回 null。
     */
    fun getProductData(): PerpetualProductData? = _perpProductDetailLiveData.value

    /** 同步下单数量展示单位 */
    fun syncOrderAmountUnitOption(option: PerpOrderAmountUnitOption) {
        // Selecting the current option again skips both the SP write and the observer
        // notification.
        if (_perpOrderAmountUnitOptionLiveData.value == option) return
        SpManager.savePerpOrderPanelAmountUnitOption(option.value)
        _perpOrderAmountUnitOptionLiveData.value = option
    }

    /** 当前数量单位；LiveData 为空时返回持久化值 */
    fun currentOrderAmountUnitOption(): PerpOrderAmountUnitOption =
        _perpOrderAmountUnitOptionLiveData.value
            ?: PerpOrderAmountUnitOption.fromValue(
                SpManager.getPerpOrderPanelAmountUnitOption(
                    PerpOrderAmountUnitOption.BY_VALUE_UNDERLYING.value,
                ),
            )

    /** 同步止盈盈亏类型并持久化 */
    fun syncOpenOrderTakeProfitPnlType(pnlType: PerpOpenOrderPnlType) {
        // If the LiveData is empty, this starts from a default-constructed selection. Only the
        // take-profit type changes; the stop-loss type is kept. The ordinal is saved to SP before
        // the LiveData updates.
        val cur = _perpOpenOrderTpSlPnlSelectionLiveData.value ?: PerpOpenOrderTpSlPnlSelection()
        if (cur.takeProfitPnlType == pnlType) return
        SpManager.savePerpOrderPanelTpPnlType(pnlType.ordinal)
        _perpOpenOrderTpSlPnlSelectionLiveData.value = cur.copy(takeProfitPnlType = pnlType)
    }

    /** 同步止损盈亏类型并持久化 */
    fun syncOpenOrderStopLossPnlType(pnlType: PerpOpenOrderPnlType) {
        // Mirrors the take-profit version: the take-profit type is kept, and the stop-loss ordinal
        // is saved before the LiveData updates.
        val cur = _perpOpenOrderTpSlPnlSelectionLiveData.value ?: PerpOpenOrderTpSlPnlSelection()
        if (cur.stopLossPnlType == pnlType) return
        SpManager.savePerpOrderPanelSlPnlType(pnlType.ordinal)
        _perpOpenOrderTpSlPnlSelectionLiveData.value = cur.copy(stopLossPnlType = pnlType)
    }

    /** 当前限价订单止盈展示类型（与 `perpOpenOrderTpSlPnlSelectionLiveData` 同源） */
    fun currentOpenOrderTakeProfitPnlType(): PerpOpenOrderPnlType =
        _perpOpenOrderTpSlPnlSelectionLiveData.value?.takeProfitPnlType ?: PerpOpenOrderPnlType.PREIC

    /** 当前限价订单止损展示类型（与 `perpOpenOrderTpSlPnlSelectionLiveData` 同源） */
    fun currentOpenOrderStopLossPnlType(): PerpOpenOrderPnlType =
        _perpOpenOrderTpSlPnlSelectionLiveData.value?.stopLossPnlType ?: PerpOpenOrderPnlType.PREIC

    /**
     * 同步订单方向（开仓/平仓）。
     */
    fun syncOrderSideType(isOpen: Boolean) {
        // Not persisted, so the side resets with a new ViewModel instance.
        _perpOrderSideLiveData.value = isOpen
    }

    /**
     * 同步订单类型（限价/市价/触发）。
     */
    fun syncOrderType(orderType: OrderType) {
        // Saves the enum ordinal on every call, even if the type has not changed, and then
        // notifies observers.
        SpManager.savePerpOrderPanelOrderType(orderType.ordinal)
        _perpOrderTypeLiveData.value = orderType
    }

    /**
     * 同步保证金模式。
     */
    fun syncMarginModeType(mode: PerpMarginMode) {
        // Not persisted. The guest defaults, the leverage rows and a successful leverage change
        // all overwrite it.
        _perpMarginModeLiveData.value = mode
    }

    /**
     * 同步有效方式。
     */
    fun syncTimeInForceModeType(timeInForce: TimeInForce) {
        // Persists the ordinal, so TimeInForce's declaration order is part of the stored value.
        SpManager.savePerpOrderPanelTimeInForce(timeInForce.ordinal)
        _perpTimeInForceModeLiveData.value = timeInForce
    }

    /**
     * 同步触发价格单位。
     */
    fun syncTriggerPriceUnitType(priceSource: PriceSource) {
        // Unlike order type and time-in-force, this persists PriceSource.value rather than the
        // ordinal.
        SpManager.savePerpOrderPanelTriggerPriceUnitType(priceSource.value)
        _perpTriggerPriceUnitTypeLiveData.value = priceSource
    }

    /**
     * 同步触发趋势类型。
     */
    fun syncPlanOrderTriggerPriceType(priceType: PerpTriggerTrend) {
        // Persists PerpTriggerTrend.value and then updates the LiveData with setValue.
        SpManager.savePerpOrderPanelPlanTriggerTrend(priceType.value)
        _perpPlanOrderTriggerPriceTypeLiveData.value = priceType
    }

    /** 用资产快照更新余额展示 */
    fun syncQuoteAvailableBalanceFromAssetSnapshot(asset: PerpAccountAssetData?) {
        // Uses postValue, so it can be called from a background thread. The balance shows up on
        // the next main-thread dispatch.
        _perpQuoteAvailableBalanceUiModelLiveData.postValue(asset)
    }

    /** 写入杠杆行数据，并据此同步下单面板默认保证金模式与杠杆 */
    fun applyPositionLeverageRowsFromDataCenter(rows: List<PerpPositionLeverageData>) {
        Logger.d(
            TAG,
            "applyPositionLeverageRowsFromDataCenter rows=${rows.size} openTypes=${rows.map { it.openType }} positionTypes=${rows.map { it.positionType }} leverages=${rows.map { it.leverage }}",
        )
        // The rows are posted asynchronously, but margin mode and leverage are applied
        // synchronously from the same list right after.
        _perpPositionLeverageRowsLiveData.postValue(rows)
        applyDefaultOrderPanelFromLeverageRows(rows)
    }

    /** 当前可用余额（可空） */
    fun peekPerpQuoteAvailableBalanceAsset(): PerpAccountAssetData? = perpQuoteAvailableBalanceUiModelLiveData.value

    /** 当前杠杆行列表快照 */
    fun peekPerpPositionLeverageRows(): List<PerpPositionLeverageData> =
        perpPositionLeverageRowsLiveData.value.orEmpty()

    /** 当前风险限额列表快照 */
    fun peekPerpRiskLimitRows(): List<PerpRiskLimitData> = perpRiskLimitRowsLiveData.value.orEmpty()

    /**
     * Only calls super. viewModelScope coroutines, including the product waiter, are cancelled
     * because that scope ends when the ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
    }

    // ================= 下单交易数据共享 =================

    /**
     * 记录刷新按钮点击行为（包含当前合约 Symbol）。
     */
    fun logRefreshEvent() {
        // Tracks "--" when there is no product detail or its symbol is null.
        val symbol = getProductData()?.symbol ?: "--"
        PerpTracker.trackRefresh(symbol)
    }

    /**
     * Turns the stored Int into text, so before any sync it returns "-1".
     */
    fun currentLeverage(): String = _perpOrderLeverageLiveData.value.toString()

    /**
     * 发起杠杆修改请求。
     * 逻辑：
     * - 仅在登录用户下执行；
     * - 杠杆大于 0 时才发起请求。
     */
    fun submitPositionChangeLeverage(
        leverage: Int,
        marginMode: PerpMarginMode,
        isChangeType: Boolean,
    ) {
        // Each of these guards returns silently: guests, a missing or blank symbol, and leverage
        // of 0 or less send no request.
        if (!UserSession.isLoggedIn()) return
        val symbol = getProductData()?.symbol?.trim().orEmpty()
        if (symbol.isEmpty()) return
        if (leverage <= 0) return
        val request = PerpPositionChangeLeverageRequest(
            symbol,
            leverage,
            marginMode.value,
        )
        requestNet(
            netApi = { ApiClient.getPerpetualTradeApi().changeLeverage(request) },
            success = { resp ->
                if (resp.isSuccess()) {
                    // Local leverage and mode change only after the server accepts. The logged-in
                    // init then refreshes risk limits and the balance for the new settings.
                    syncLeverage(leverage)
                    syncMarginModeType(marginMode)
                    applyLoggedInOrderPanelInit(symbol)
                    ToastHelper.showSuccess(resp.message())
                    // emit suspends, so it runs in a coroutine. The emitted task is lost if nobody
                    // is subscribed to delayTaskEvents.
                    viewModelScope.launch {
                        _delayTaskEvents.emit(PerpDelayTask.create(DelayTaskType.POSITION_AND_TP_SL))
                    }
                    // 埋点：1=切换保证金模式，2=仅修改杠杆
                    val changeType = if (isChangeType) "1" else "2"
                    PerpTracker.trackLeverageChange(request.symbol, changeType)
                } else {
                    // A rejected response shows the server message. A request error is only
                    // logged, and silent is false for this call.
                    ToastHelper.showText(resp.message())
                }
            },
            error = { e ->
                Logger.e(TAG, "submitPositionChangeLeverage error msg=${e.message}")
            },
            silent = false,
        )
    }

    /**
     * 杠杆行数据更新后，同步下单面板默认保证金模式与杠杆；无数据时使用产品默认值。
     */
    private fun applyDefaultOrderPanelFromLeverageRows(rows: List<PerpPositionLeverageData>) {
        // With no rows, the product defaults run. This also clears the risk-limit rows and the
        // balance, even for a logged-in user.
        if (rows.isEmpty()) {
            Logger.d(TAG, "applyDefaultOrderPanelFromLeverageRows rows empty, apply product defaults")
            applyGuestOrderPanelDefaultsFromProduct()
            return
        }
        // Only the first row is used. Example: first row openType resolvable and leverage 0 means
        // the mode is updated and the leverage is kept.
        val data = rows.first()
        val modeFromApi = PerpMarginMode.fromValue(data.openType)
        Logger.d(
            TAG,
            "applyDefaultOrderPanelFromLeverageRows currentMode=${
                _perpMarginModeLiveData.value
            }, apiOpenType=${data.openType}, resolvedMargin=$modeFromApi",
        )
        // An openType that fromValue cannot resolve leaves the current margin mode unchanged.
        modeFromApi?.let { syncMarginModeType(it) }
        if (data.leverage > 0) {
            syncLeverage(data.leverage)
        }
    }

    /** 同步杠杆倍数 */
    fun syncLeverage(leverage: Int) {
        // No range check is done here. Any Int, including -1, becomes the panel leverage.
        _perpOrderLeverageLiveData.value = leverage
    }

    /** 提交普通委托（需登录） */
    fun executePerpOrder(request: PerpOrderCreateRequest, orderType: OrderType) {
        // A second call while a submission is pending returns without a request or a loading
        // event.
        if (!beginOrderSubmitOrSkip()) return
        // Both callbacks end with endOrderSubmit, so the in-flight flag is cleared whether the
        // request succeeds, is rejected or fails.
        requestNet(
            netApi = { ApiClient.getPerpetualTradeApi().createOrder(request) },
            success = { resp ->
                try {
                    if (resp.isSuccess()) {
                        val okMsg = resp.message()
                        ToastHelper.showSuccess(okMsg)

                        // 通知 UI 层：下单成功
                        _orderSubmitSuccessEvents.trySend(Unit)

                        // 发送延迟回查任务事件：限价单回查委托，其他回查持仓与止盈止损
                        viewModelScope.launch {
                            // LIMIT orders trigger a LIMIT_ORDER recheck. Every other order type
                            // gets POSITION_AND_TP_SL.
                            if (orderType == OrderType.LIMIT) {
                                _delayTaskEvents.emit(PerpDelayTask.create(DelayTaskType.LIMIT_ORDER))
                            } else {
                                _delayTaskEvents.emit(PerpDelayTask.create(DelayTaskType.POSITION_AND_TP_SL))
                            }
                        }
                    } else {
                        // Shows the server message or a retry fallback, and may also fire
                        // insufficientFundsEvents.
                        sendNetError(resp)
                    }
                } finally {
                    // Running in finally means that if the toast or an event send throws, the
                    // loading state and the flag are still reset.
                    endOrderSubmit()
                }
            },
            error = { e ->
                endOrderSubmit()
            },
        )
    }

    /** 提交触发（计划）委托（需登录） */
    fun executePlanOrder(request: PerpPlanOrderPlaceRequest) {
        // Shares the same in-flight guard as executePerpOrder, so a normal order and a plan order
        // cannot run at the same time.
        if (!beginOrderSubmitOrSkip()) return
        requestNet(
            netApi = { ApiClient.getPerpetualTradeApi().placePlanOrder(request) },
            success = { resp ->
                try {
                    if (resp.isSuccess()) {
                        val planOkMsg = resp.message()
                        ToastHelper.showSuccess(planOkMsg)

                        // 通知 UI 层：下单成功
                        _orderSubmitSuccessEvents.trySend(Unit)

                        // 发送延迟回查任务事件
                        viewModelScope.launch {
                            // Plan orders always trigger a TRIGGER_ORDER recheck, whatever their
                            // side or type.
                            _delayTaskEvents.emit(PerpDelayTask.create(DelayTaskType.TRIGGER_ORDER))
                        }
                    } else {
                        sendNetError(resp)
                    }
                } finally {
                    endOrderSubmit()
                }
            },
            error = { e ->
                endOrderSubmit()
            },
        )
    }

    /**
     * 合约下单入口：触发委托转到计划委托流程；其余类型校验后按设置弹出确认或直接下单。
     */
    fun submitPerpOrder(
        symbol: String,
        positionType: String,
        price: String?,
        orderType: OrderType,
        timeInForce: TimeInForce,
        marginMode: PerpMarginMode,
        leverage: Int,
        isOpen: Boolean,
        isReverse: Boolean,
        priceUnitType: String,
        amountUnitType: String,
        triggerPriceUnit: PriceSource,
        priceType: PerpTriggerTrend,
        tpSlSnapshot: PerpOpenOrderTpSlSubmitSnapshot,
        deriveContext: OpenOrderTpSlDeriveContext,
        amountRawInput: String = "",
        costDisplay: String = "",
        forceSkipPositionCheck: Boolean? = null,
    ) {
        // Trigger orders return here, before any limit or market validation messages are built.
        if (orderType == OrderType.TRIGGER) {
            submitPlanOrder(
                symbol = symbol,
                positionType = positionType,
                marginMode = marginMode,
                leverage = leverage,
                isOpen = isOpen,
                isReverse = isReverse,
                price = priceUnitType,
                priceUnitType = amountUnitType,
                triggerPriceUnit = triggerPriceUnit,
                priceType = priceType,
                tpSlSnapshot = tpSlSnapshot,
                deriveContext = deriveContext,
                amountRawInput = amountRawInput,
                costDisplay = costDisplay,
            )
            return
        }
        // All message strings are resolved before validation on every call, whatever the result
        // turns out to be.
        val priceMustThanZeroTip = getString(R.string.order_price_must_than_0)
        val amountRequiredTip = getString(R.string.amount_is_required)
        // If no max-order message applies (null), the generic "amount must be greater than zero"
        // text is passed to the validator instead.
        val maxOrderError = OrderBoundsFormatter
            .maxOrderErrorMessage(
                context = AppContextHolder.get(),
                product = getProductData(),
                amountUnitOption = currentOrderAmountUnitOption(),
                amountText = leverage.toString(),
                orderType = orderType,
                isPositionV2 = !isReverse,
                isOpen = isOpen,
                price = price.orEmpty(),
            )

        // The validator returns Ignored, Error or Success. Ignored shows nothing, and
        // forceSkipPositionCheck is passed through unchanged, including null.
        val result = OrderValidator.validateOrder(
            symbol,
            positionType,
            price,
            orderType,
            timeInForce,
            marginMode,
            leverage,
            isOpen,
            isReverse,
            tpSlSnapshot,
            deriveContext,
            priceMustThanZeroTip,
            amountRequiredTip,
            maxOrderError ?: getString(R.string.amount_must_be_greater_than_zero),
            getString(R.string.price_cannot_be_higher_than),
            getString(R.string.price_cannot_be_lower_than),
            buildTpMustBeGreaterThanOrderPriceMessage(),
            buildTpMustBeLessThanOrderPriceMessage(),
            buildSlMustBeGreaterThanOrderPriceMessage(),
            buildSlMustBeLessThanOrderPriceMessage(),
            buildTpPriceZeroMessage(),
            buildSlPriceZeroMessage(),
            forceSkipPositionCheck,
        )

        when (result) {
            is ValidationResult.Ignored -> Unit
            is ValidationResult.Error -> {
                ToastHelper.showText(result.message)
            }
            is ValidationResult.Success -> {
                // MARKET and LIMIT each have their own confirm setting. Any other type reaching
                // this point goes straight to execution.
                val shouldConfirm = when (orderType) {
                    OrderType.MARKET -> PerpOrderSettings.isMarketEnabled()
                    OrderType.LIMIT -> PerpOrderSettings.isLimitEnabled()
                    else -> false
                }
                if (shouldConfirm) {
                    // The confirm path does not submit anything here. It sends the validated
                    // request to the orderConfirmEvents collector, together with the current
                    // product and amount unit.
                    _orderConfirmEvents.trySend(
                        PerpOrder(
                            request = result.request,
                            orderType = orderType,
                            perp = getProductData(),
                            amountRawInput = amountRawInput,
                            amountUnitOption = currentOrderAmountUnitOption(),
                            costDisplay = costDisplay,
                        ),
                    )
                } else {
                    // With confirmation turned off, the validated request goes straight into the
                    // in-flight guarded submission.
                    executePerpOrder(result.request, orderType)
                }
            }
        }
    }

    private fun submitPlanOrder(
        symbol: String,
        positionType: String,
        marginMode: PerpMarginMode,
        leverage: Int,
        isOpen: Boolean,
        isReverse: Boolean,
        price: String,
        priceUnitType: String,
        triggerPriceUnit: PriceSource,
        priceType: PerpTriggerTrend,
        tpSlSnapshot: PerpOpenOrderTpSlSubmitSnapshot,
        deriveContext: OpenOrderTpSlDeriveContext,
        amountRawInput: String = "",
        costDisplay: String = "",
    ) {
        // Trigger orders add a trigger-price-must-be-positive message ahead of the messages shared
        // with normal orders.
        val triggerPriceMustThanZeroTip = getString(R.string.trigger_price_must_than_0)
        val priceMustThanZeroTip = getString(R.string.order_price_must_than_0)
        val amountRequiredTip = getString(R.string.amount_is_required)
        // Unlike the normal path, the trigger price, its source and its unit are passed in, and
        // the order price is not.
        val maxOrderError = OrderBoundsFormatter
            .maxOrderErrorMessage(
                context = AppContextHolder.get(),
                product = getProductData(),
                amountUnitOption = currentOrderAmountUnitOption(),
                amountText = leverage.toString(),
                orderType = OrderType.TRIGGER,
                isPositionV2 = !isReverse,
                isOpen = isOpen,
                triggerPriceUnit = triggerPriceUnit,
                triggerPriceSource = priceUnitType,
                triggerPrice = price,
            )

        // Returns the same three ValidationResult cases as validateOrder, with a
        // PerpPlanOrderPlaceRequest on success.
        val result = OrderValidator.validatePlanOrder(
            symbol,
            positionType,
            marginMode,
            leverage,
            isOpen,
            isReverse,
            price,
            priceUnitType,
            triggerPriceUnit,
            priceType,
            tpSlSnapshot,
            deriveContext,
            triggerPriceMustThanZeroTip,
            priceMustThanZeroTip,
            amountRequiredTip,
            maxOrderError ?: getString(R.string.amount_must_be_greater_than_zero),
            getString(R.string.price_cannot_be_higher_than),
            getString(R.string.price_cannot_be_lower_than),
            buildTpMustBeGreaterThanOrderPriceMessage(),
            buildTpMustBeLessThanOrderPriceMessage(),
            buildSlMustBeGreaterThanOrderPriceMessage(),
            buildSlMustBeLessThanOrderPriceMessage(),
            buildTpPriceZeroMessage(),
            buildSlPriceZeroMessage(),
        )

        when (result) {
            is ValidationResult.Ignored -> Unit
            is ValidationResult.Error -> {
                ToastHelper.showText(result.message)
            }
            is ValidationResult.Success -> {
                // Plan orders use a single confirm setting, isTriggerEnabled, regardless of side.
                if (PerpOrderSettings.isTriggerEnabled()) {
                    _orderConfirmEvents.trySend(
                        PlanOrder(
                            request = result.request,
                            perp = getProductData(),
                            amountRawInput = amountRawInput,
                            amountUnitOption = currentOrderAmountUnitOption(),
                            costDisplay = costDisplay,
                        ),
                    )
                } else {
                    // With confirmation off, the request goes straight to executePlanOrder, which
                    // is still subject to the in-flight guard.
                    executePlanOrder(result.request)
                }
            }
        }
    }

    /**
     * TP/SL 相对订单价的校验错误提示。
     */
    private fun buildTpMustBeGreaterThanOrderPriceMessage(): String {
        // Fills the two-argument comparison format with the localized take-profit label and the
        // order-price label. The other three builders swap in the stop-loss label or the "less
        // than" format.
        val tp = getString(R.string.take_profit)
        val orderPrice = getString(R.string.order_price)
        return getString(R.string.trigger_price_must_greater_than, tp, orderPrice)
    }

    private fun buildTpMustBeLessThanOrderPriceMessage(): String {
        val tp = getString(R.string.take_profit)
        val orderPrice = getString(R.string.order_price)
        return getString(R.string.trigger_price_must_less_than, tp, orderPrice)
    }

    private fun buildSlMustBeGreaterThanOrderPriceMessage(): String {
        val sl = getString(R.string.stop_loss)
        val orderPrice = getString(R.string.order_price)
        return getString(R.string.trigger_price_must_greater_than, sl, orderPrice)
    }

    private fun buildSlMustBeLessThanOrderPriceMessage(): String {
        val sl = getString(R.string.stop_loss)
        val orderPrice = getString(R.string.order_price)
        return getString(R.string.trigger_price_must_less_than, sl, orderPrice)
    }

    /** 止盈价需要大于 0 */
    private fun buildTpPriceZeroMessage(): String {
        // Reuses the "greater than" format with the literal "0" as the second argument.
        val tp = getString(R.string.take_profit)
        return getString(R.string.trigger_price_must_greater_than, tp, "0")
    }

    /** 同 [buildTpPriceZeroMessage]（止损） */
    private fun buildSlPriceZeroMessage(): String {
        val sl = getString(R.string.stop_loss)
        return getString(R.string.trigger_price_must_greater_than, sl, "0")
    }

    /**
     * Check and set happen together, so only the first caller gets true and emits the loading
     * event.
     */
    private fun beginOrderSubmitOrSkip(): Boolean {
        if (isOrderSubmitInFlight) return false
        isOrderSubmitInFlight = true
        _orderSubmitLoadingEvents.trySend(true)
        return true
    }

    /**
     * Clears the flag and emits false, which allows the next submission.
     */
    private fun endOrderSubmit() {
        isOrderSubmitInFlight = false
        _orderSubmitLoadingEvents.trySend(false)
    }

    private fun sendNetError(resp: ApiResponse<*>) {
        // Example: a message of "  " trims to empty, so the localized "please try again later"
        // text is shown instead.
        val msg = resp.message().trim().ifEmpty { getString(R.string.please_try_again_later) }
        ToastHelper.showText(msg)
        // The code check runs after the toast, so insufficient funds gives both the toast and a
        // separate event.
        if (resp.code() == INSUFFICIENT_FUNDS_ERROR_CODE) {
            // 触发余额不足提示
            _insufficientFundsEvents.trySend(Unit)
        }
    }

    /**
     * Both confirm events expose the amount as typed, its unit and the cost text, so the confirm
     * UI can render either order kind. PerpOrder carries a create request and order type, while
     * PlanOrder carries a plan request.
     */
    sealed class PerpOrderConfirmBase {
        abstract val costDisplay: String
        abstract val amountUnitOption: PerpOrderAmountUnitOption
        abstract val amountRawInput: String
    }

    // 普通委托下单确认事件
    data class PerpOrder(
        /** 实际接口请求体 */
        val request: PerpOrderCreateRequest,
        val orderType: OrderType,
        val perp: PerpetualProductData?,
        override val amountRawInput: String,
        override val amountUnitOption: PerpOrderAmountUnitOption,
        override val costDisplay: String,
    ) : PerpOrderConfirmBase()

    // 计划委托下单确认事件
    data class PlanOrder(
        /** 实际接口请求体 */
        val request: PerpPlanOrderPlaceRequest,
        val perp: PerpetualProductData?,
        override val amountRawInput: String,
        override val amountUnitOption: PerpOrderAmountUnitOption,
        override val costDisplay: String,
    ) : PerpOrderConfirmBase()
}
