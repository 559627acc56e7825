/*
 * Backs a landscape chart screen: it resolves a product's symbol, base name and price digits,
 * keeps the user's positions with one selected, relays k-line pushes from a repository into a
 * shared flow, and sends take-profit/stop-loss changes to the server. The symbol, base symbol,
 * product type and interval live in the SavedStateHandle, so they survive process recreation.
 * initKlineProductData sets nameEn, which the repository lookups and the order list rely on. The
 * repository must be set through initKlineDataRepository before subscribeKlineChartData is called,
 * because a subscription started without one ends at once.
 */
package com.quavalor.vau.trade.viewmodel

import android.text.TextUtils

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import com.google.gson.JsonObject
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.trade.ws.entity.response.KlinePushData
import com.quavalor.vau.trade.bean.kchart.KLineSettingData
import com.quavalor.vau.trade.bean.kchart.TradeOrderItem

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

import unnamed.ApiClient
import unnamed.AppContainer
import unnamed.ChartEventListener
import unnamed.ConnectionState
import unnamed.KLineSettingsHolder
import unnamed.KlineRepository
import unnamed.Logger
import unnamed.PriceFormatter
import unnamed.RequestConfig
import unnamed.StateLiveData
import unnamed.ThemeUtils
import unnamed.TradingViewBridge
import unnamed.UserSession
import unnamed.requestNetDefaults

class ChartLandscapeModel(private val savedStateHandle: SavedStateHandle) : BaseViewModel() {
    var shareOrderList: ArrayList<TradeOrderItem> = arrayListOf()
    var shareOrderData: TradeOrderItem? = null
    var digits = 2
        private set
    /**
     * "0" means no preference; initOrderData treats null, empty and "0" alike and then falls back
     * to the first order.
     */
    var selectedOrderNo: String? = "0"
    /**
     * Receives true or false once a take-profit/stop-loss request finishes.
     */
    var notifyLiveData = StateLiveData<Boolean>()

    private var klineDataRepository: KlineRepository? = null // 數據倉庫
    var tradingViewInterface: TradingViewBridge? = null
        private set
    private var klinePushCollectJob: Job? = null

    // Stored settings, or the defaults (stored right away) when none exist yet
    private val userData: KLineSettingData by lazy {
        KLineSettingsHolder.load() ?: KLineSettingData.createDefault().also {
            KLineSettingsHolder.save(it)
        }
    }

    /**
     * No replay and 64 buffered items with SUSPEND; tryEmit from the collector returns false and
     * drops the item when the buffer is full.
     */
    private val _klineChartPushFlow = MutableSharedFlow<KlinePushData?>(0, 64, BufferOverflow.SUSPEND)
    val klineChartPushFlow: SharedFlow<KlinePushData?> = _klineChartPushFlow.asSharedFlow()

    /**
     * A null item sends nothing and posts nothing to notifyLiveData.
     */
    fun setTakeProfitOrStopLoss(takeProfit: String?, stopLoss: String?, item: TradeOrderItem?) {
        item?.run {
            // Blank inputs are sent as "0", e.g. only a stop loss of "1.25" gives tp "0" and sl
            // "1.25".
            val sl = if (TextUtils.isEmpty(stopLoss)) "0" else stopLoss
            val tp = if (TextUtils.isEmpty(takeProfit)) "0" else takeProfit
            val jsonObject = JsonObject().apply {
                // The account id followed by the current millisecond time forms a per-request
                // reference.
                addProperty("referenceId", UserSession.accountId() + System.currentTimeMillis())
                addProperty("account", UserSession.accountId())
                addProperty("positionId", orderId)
                addProperty("tp", tp)
                addProperty("sl", sl)
                addProperty("source", 101)
            }
            val requestBody = jsonObject.toString().toRequestBody("application/json".toMediaType())
            requestNetDefaults(
                {
                    ApiClient.service()
                        .updatePosition(ThemeUtils.updatePositionUrl(), requestBody)
                },
                { result ->
                    hideLoading()
                    // Only a result reporting success posts true; every other outcome of either
                    // handler posts false.
                    if (!result.isSuccess()) {
                        showFailedMessage(result.message())
                        notifyLiveData.postValue(false)
                    } else {
                        showSuccessMessage(result.message())
                        notifyLiveData.postValue(true)
                    }
                },
                {
                    notifyLiveData.postValue(false)
                },
                true
            )
        }
    }

    fun saveUserDataSetting() {
        userData.save()
    }

    /**
     * The first access loads stored settings, or creates and stores defaults when none exist.
     */
    fun getUserDataSetting(): KLineSettingData = userData

    fun getProductDataWrap(symbol: String): PriceFormatter? =
        klineDataRepository?.getProductDataWrap(symbol)

    /**
     * Fallbacks apply while no repository has been set.
     */
    fun getSelectedKlineInterval(): String =
        klineDataRepository?.getSelectedInterval() ?: "15m"

    fun getTradingPriceJson(): String =
        klineDataRepository?.getTradingPriceJson(nameEn) ?: ""

    fun getTradingPriceType(): Int =
        klineDataRepository?.getTradingPriceType() ?: 3

    fun initTradingViewInterface(
        nameEn: String,
        chartEventListener: ChartEventListener,
        coroutineScope: CoroutineScope
    ) {
        // Each call replaces the previous bridge, so updateProductData only reaches the latest
        // one.
        tradingViewInterface =
            TradingViewBridge(chartEventListener, nameEn, null, null, coroutineScope)
    }

    fun initKlineProductData(currentProductHostType: String, productSymbol: String) {
        // Only "PERP" reads the perpetual repository; every other type reads the market quote.
        when (currentProductHostType) {
            "PERP" -> {
                AppContainer.perpProvider().perpetualRepository().getPerpetualProduct(productSymbol).let { data ->
                    nameEn = productSymbol
                    // nameEn is set even when the lookup returns null, leaving base name "" and 2
                    // digits.
                    baseNameEn = data?.showSymbolName ?: ""
                    digits = data?.priceScale ?: 2
                }
            }

            else -> {
                AppContainer.dataCenter().shareMarket().getQuote(productSymbol).let { data ->
                    nameEn = productSymbol
                    baseNameEn = data?.baseSymbol ?: ""
                    digits = data?.digits ?: 2
                }
            }
        }
    }

    /**
     * Rebuilds the position list for nameEn and keeps the previous selection when it is still
     * present.
     */
    fun initOrderData() {
        shareOrderList.clear()
        // A logged-out user gets an empty list, but the early return leaves shareOrderData and
        // selectedOrderNo as they were.
        if (!UserSession.isLoggedIn()) return
        klineDataRepository?.getOrderList(nameEn)?.let {
            shareOrderList.addAll(it)
        }
        if (shareOrderList.isEmpty()) {
            shareOrderData = null
            selectedOrderNo = "0"
        } else {
            var orderItem: TradeOrderItem? = null
            // This local shadows the property and holds only a real order id.
            val selectedOrderNo = this.selectedOrderNo.takeIf {
                !it.isNullOrEmpty() && it != "0"
            }
            if (selectedOrderNo != null) {
                orderItem =
                    shareOrderList.firstOrNull { it.orderId == selectedOrderNo }
            }
            // Example: the stored selection "123" is absent from the new list, so the first order
            // becomes selected and its id replaces "123".
            if (orderItem == null) {
                orderItem = shareOrderList.first()
            }
            this.shareOrderData = orderItem
            // An order without an id stores "0", so the next rebuild falls back to the first order
            // again.
            this.selectedOrderNo = orderItem.orderId ?: "0"
        }
    }

    fun subscribeKlineChartData(nameEn: String, requestConfig: RequestConfig) {
        // Cancelling first keeps one collection active when the symbol or interval changes.
        klinePushCollectJob?.cancel()
        klinePushCollectJob = viewModelScope.launch {
            // Without a repository the job ends and nothing retries it; setting a repository later
            // doesn't resubscribe.
            val repository = klineDataRepository ?: return@launch
            val interval = repository.toInterval(requestConfig)
            repository.klinePushFlow(nameEn, interval).collect(
                KlinePushCollector(this@ChartLandscapeModel)
            )
        }
    }

    private class KlinePushCollector(
        private val model: ChartLandscapeModel
    ) : FlowCollector<KlinePushData?> {
        /**
         * Logs the first bar of each push and then forwards the whole push, null included.
         */
        override suspend fun emit(value: KlinePushData?) {
            val chartData = value?.data?.firstOrNull()
            Logger.log(
                "ChartLandscapeModel_PUSH",
                "tv转发kline time:${value?.barTime}, ask:${chartData?.ask}, bid:${chartData?.bid}, hightPrice:${chartData?.highPrice}, openPrice:${chartData?.openPrice}, lowPrice:${chartData?.lowPrice}, closePrice:${chartData?.closePrice}"
            )
            // tryEmit never suspends the repository's flow.
            model._klineChartPushFlow.tryEmit(value)
        }
    }

    fun initKlineDataRepository(repository: KlineRepository) {
        // Passing the same instance again does nothing; a new one pushes the formatter for the
        // current nameEn to the bridge, if one exists.
        if (klineDataRepository != repository) {
            klineDataRepository = repository
            val wrap: PriceFormatter? = repository.getProductDataWrap(nameEn)
            tradingViewInterface?.updateProductData(nameEn, wrap)
        }
    }

    fun checkProductReady(type: String): Boolean {
        // "CFDS" checks the share repository; any other type checks the perpetual product state.
        return when (type) {
            "CFDS" -> AppContainer.cfdsProvider().shareRepository()
                .productState().value == ConnectionState.Success

            else -> AppContainer.perpProvider().perpetualRepository()
                .perpetualProductState().value == ConnectionState.Success
        }
    }

    /**
     * Each of these properties reads and writes the SavedStateHandle directly, so there is no
     * cached copy to keep in step.
     */
    var tradingViewInterval: String
        get() = savedStateHandle.get<String>(KEY_INTERVAL) ?: "1"
        set(value) = savedStateHandle.set(KEY_INTERVAL, value)

    var nameEn: String
        get() = savedStateHandle.get<String>(KEY_SYMBOL) ?: ""
        set(value) = savedStateHandle.set(KEY_SYMBOL, value)

    var baseNameEn: String
        get() = savedStateHandle.get<String>(KEY_BASE_SYMBOL) ?: ""
        set(value) = savedStateHandle.set(KEY_BASE_SYMBOL, value)

    var currentProductHostType: String
        get() = savedStateHandle.get<String>(KEY_PRODUCT_TYPE) ?: "CFDS"
        set(value) = savedStateHandle.set(KEY_PRODUCT_TYPE, value)

    /**
     * Keys for the SavedStateHandle entries; changing them loses values saved under the old keys.
     */
    companion object {
        private const val KEY_SYMBOL = "tv_kline_page_symbol"
        private const val KEY_BASE_SYMBOL = "tv_kline_page_base_symbol"
        private const val KEY_PRODUCT_TYPE = "tv_kline_product_type"
        private const val KEY_INTERVAL = "tv_kline_interval"
    }
}
