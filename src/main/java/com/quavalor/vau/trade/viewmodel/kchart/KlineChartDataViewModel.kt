/*
 * Drives the K-line chart screen through a swappable KlineRepository: it requests historical
 * candles, restarts the candle push subscription after each non-load-more result, and forwards
 * pushes to a shared flow for the chart. Each request result gets a number from one counter and is
 * published either to a state flow (initial/refresh) or a shared flow (load-more), merged into
 * klineRequestFlow. It also picks the selected position order for position lines, checks
 * take-profit/stop-loss prices against a stopLevel band around bid or ask, and submits changes to
 * the trade API. Until initKlineDataRepository is called, repository-backed calls do nothing or
 * return defaults, and gap detection and WS reconnect share one 5-second request debounce.
 */
package com.quavalor.vau.trade.viewmodel.kchart

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.business.trade.KLineEntity
import com.quavalor.vau.business.trade.ws.entity.response.KlinePushChartData
import com.quavalor.vau.business.trade.ws.entity.response.KlinePushData
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.bean.kchart.TradeOrderItem
import com.torrovo.kline.LineDataBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.merge
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import java.math.RoundingMode
import unnamed.AppContainerHolder
import unnamed.ContractInfo
import unnamed.EventLiveData
import unnamed.FlowCache
import unnamed.KlineEvent
import unnamed.KlineParams
import unnamed.KlineRepository
import unnamed.KlineRequestState
import unnamed.KlineStreamEvent
import unnamed.Logger4
import unnamed.LineDataMapper
import unnamed.PositionRefreshEvent
import unnamed.RequestConfig
import unnamed.RoundingPolicy
import unnamed.UserSession
import unnamed.ApiClient
import unnamed.AppInfo
import unnamed.KlineTimeChecker
import unnamed.add2
import unnamed.compare
import unnamed.div
import unnamed.formatString
import unnamed.requestNet
import unnamed.subtract2

/**
 * K 线业务 ViewModel：通过 [KlineRepository] 获取历史 K 线、K 线推送与持仓数据。
 * 未设置 [KlineRepository] 时，大部分函数返回默认值。
 */
class KlineChartDataViewModel : BaseViewModel() {

    /** K 线数据仓库。 */
    private var klineDataRepository: KlineRepository? = null

    /**
     * Only one push collector runs at a time: subscribeKlineChartData cancels and replaces this
     * job, and repository swaps and onCleared cancel it.
     */
    private var chartPushCollectJob: Job? = null
    /**
     * Cancelled before each new history request, so events from an older request stop reaching
     * RequestStateCollector.
     */
    private var klineRequestJob: Job? = null

    /** 上次发起 K 线请求的时间戳，单位毫秒。 */
    private var lastKlineRequestTimeMs: Long = 0L

    /** 每次下发请求结果时自增的请求 ID。 */
    @Volatile
    private var klineRequestId: Long = 0L

    /** 最新 emit 的请求 ID。 */
    fun getLatestEmittedRequestId(): Long = klineRequestId

    /** token 失效（code 400503）时下发错误信息。 */
    val tokenErrorLiveData: EventLiveData<String> by lazy { EventLiveData() }

    /** K 线推送流：转发仓库收到的 K 线推送。 */
    private val _klineChartPushFlow: MutableSharedFlow<KlinePushData?> =
        MutableSharedFlow(replay = 0, extraBufferCapacity = 64, onBufferOverflow = BufferOverflow.SUSPEND)
    /**
     * No replay, so a chart collector that starts late misses earlier pushes; the 64 extra slots
     * absorb bursts because KlinePushCollector uses tryEmit, which never suspends.
     */
    val klineChartPushFlow: SharedFlow<KlinePushData?> = _klineChartPushFlow.asSharedFlow()

    /** 历史 K 线请求状态流：合并首次请求状态与加载更多状态。 */
    private val _klineRequestFlow: MutableStateFlow<KlineRequestState?> = MutableStateFlow(null)
    /**
     * No buffer or replay: emit waits for active collectors, and a load-more state emitted while
     * nobody collects is not kept.
     */
    private val _klineLoadMoreRequestFlow: MutableSharedFlow<KlineRequestState> = MutableSharedFlow()
    /**
     * New collectors immediately get the latest initial/refresh state from the state flow (the
     * starting null is filtered out), while load-more states reach only collectors already
     * running.
     */
    val klineRequestFlow: Flow<KlineRequestState> =
        merge(_klineRequestFlow.filterNotNull(), _klineLoadMoreRequestFlow)

    /** 持仓线刷新通知：值表示是否重置拖动中的止盈止损。 */
    private val _klinePositionLineFlow: MutableSharedFlow<Boolean> = MutableSharedFlow()
    /**
     * No replay, and emit suspends until active collectors take the value.
     */
    val klinePositionLineFlow: SharedFlow<Boolean> = _klinePositionLineFlow.asSharedFlow()

    /** 当前选中的订单号，"0" 表示未选中。 */
    var selectedOrderNo: String? = "0"

    /** 当前商品的持仓订单列表。 */
    var shareOrderList: ArrayList<TradeOrderItem> = ArrayList()

    /** 当前选中的持仓订单。 */
    var shareOrderData: TradeOrderItem? = null
        /**
         * Only initOrderData assigns it, always together with selectedOrderNo.
         */
        private set

    /** 是否正在切换；设置时总是被清为 false，传入值不生效。 */
    var isSwitching = false
        set(value) {
            field = false
        }

    /** 在 Default 调度器上把 K 线实体列表转换为图表 SDK 的 `LineDataBean`。 */
    suspend fun convertToLineDataBeans(klineEntities: List<KLineEntity>): List<LineDataBean> {
        return withContext(Dispatchers.Default) {
            LineDataMapper.toLineDataBeans(klineEntities)
        }
    }

    /** 指定品种 K 线的买卖价。 */
    fun getKLineBuySellPrice(symbol: String): Pair<Double, Double>? =
        klineDataRepository?.getBuySellPrice(symbol)

    /** K 线 WS 连接事件流。 */
    fun getKlineWsConnectEvent(): Flow<KlineStreamEvent>? =
        klineDataRepository?.getWsConnectEvent()

    /** 指定品种的商品数据。 */
    fun getProductDataWrap(symbol: String): ContractInfo? =
        klineDataRepository?.getProductDataWrap(symbol)

    /** 成交价类型，无仓库时为 3。 */
    fun getTradingPriceType(): Int = klineDataRepository?.getTradingPriceType() ?: 3

    /** 指定品种的成交价 JSON，无数据时为空串。 */
    fun getTradingPriceJson(symbol: String): String =
        klineDataRepository?.getTradingPriceJson(symbol).orEmpty()

    /** 当前选中的 K 线周期，默认 "15m"。 */
    fun getSelectedKlineInterval(): String =
        klineDataRepository?.getSelectedInterval() ?: "15m"

    /**
     * Without a repository this is a no-op; getSecondFromInterval and the next
     * subscribeKlineChartData read the value back.
     */
    fun setSelectedKlineInterval(interval: String) {
        klineDataRepository?.setSelectedInterval(interval)
    }

    /** 根据当前选中的 K 线周期返回对应的秒数。 */
    fun getSecondFromInterval(): Long {
        // Example: "4h" gives 14400; "Tick" counts as one minute, "1M" as 30 days, and any unknown
        // string falls back to one day.
        return when (getSelectedKlineInterval()) {
            "1m" -> 60L
            "3m" -> 180L
            "5m" -> 300L
            "15m" -> 900L
            "30m" -> 1800L
            "1h" -> 3600L
            "2h" -> 7200L
            "4h" -> 14400L
            "6h" -> 21600L
            "8h" -> 28800L
            "12h" -> 43200L
            "1D" -> 86400L
            "3D" -> 259200L
            "1W" -> 604800L
            "1M" -> 2592000L
            "Tick" -> 60L
            else -> 86400L
        }
    }

    /** 更换仓库：先取消进行中的收集与请求，并取消旧仓库的推送订阅。 */
    fun initKlineDataRepository(klineDataRepository: KlineRepository) {
        // Passing the current instance again keeps running jobs and the push subscription
        // untouched.
        if (this.klineDataRepository == klineDataRepository) return
        // Jobs are cancelled before the old repository is unsubscribed and replaced, so no
        // collector keeps reading from it after the swap.
        chartPushCollectJob?.cancel()
        klineRequestJob?.cancel()
        this.klineDataRepository?.unsubscribe()
        this.klineDataRepository = klineDataRepository
    }

    /**
     * unfoldType 为 1 时只重新订阅 K 线推送（type 为 1 时先重置持仓线）；
     * 否则取消上一次请求并重新请求历史 K 线。
     */
    fun requestKChartData(loading: Boolean, params: KlineParams, unfoldType: Int) {
        // Recorded before branching so a later WS reconnect sees a non-empty symbol and
        // re-requests.
        reconnectSymbol = params.symbol
        // unfoldType 1 skips the history fetch and loading indicator entirely and only restarts
        // the push subscription.
        if (unfoldType == 1) {
            if (params.type == 1) {
                resetPositionLine(params.symbol, false, true)
            }
            subscribeKlineChartData(params.symbol)
            return
        }
        if (loading) {
            showLoading()
        }
        klineRequestJob?.cancel()
        // Every event from the repository flow goes through RequestStateCollector, which also
        // restarts pushes for params.symbol.
        klineRequestJob = viewModelScope.launch {
            klineDataRepository?.subscribeFlow(params)?.collect(
                RequestStateCollector(loading, this@KlineChartDataViewModel, params)
            )
        }
    }

    /**
     * Handles each request event: hides loading if requested, clears isSwitching for types 0 and
     * 1, numbers the event, and routes type 2 to the load-more flow and all others to the state
     * flow.
     */
    class RequestStateCollector(
        private val showLoading: Boolean,
        private val klineChartDataViewModel: KlineChartDataViewModel,
        private val klineParams: KlineParams
    ) : FlowCollector<KlineEvent> {
        override suspend fun emit(value: KlineEvent) {
            handleRequestState(value)
        }

        private suspend fun handleRequestState(event: KlineEvent) {
            // Runs on every event, not just the first, so repeated hideLoading calls are expected.
            if (showLoading) {
                klineChartDataViewModel.hideLoading()
            }
            if (event.requestType == 1 || event.requestType == 0) {
                klineChartDataViewModel.isSwitching = false
            }
            // One counter serves both flows: initial result 1, load-more 2, refresh 3, so ids
            // order results across flows.
            if (event.requestType == 2) {
                // 加载更多的结果走单独的事件流
                klineChartDataViewModel.klineRequestId += 1
                val state = KlineRequestState(klineChartDataViewModel.klineRequestId, event)
                klineChartDataViewModel._klineLoadMoreRequestFlow.emit(state)
            } else {
                klineChartDataViewModel.klineRequestId += 1
                val state = KlineRequestState(klineChartDataViewModel.klineRequestId, event)
                // Setting value replaces the previous state; a slow collector sees only the newest
                // initial/refresh result.
                klineChartDataViewModel._klineRequestFlow.value = state
                // Every non-load-more result restarts the push subscription, cancelling the
                // previous push collector.
                klineChartDataViewModel.subscribeKlineChartData(klineParams.symbol)
            }
        }
    }

    /** 订阅指定品种的 K 线推送，先取消上一次订阅的收集。 */
    fun subscribeKlineChartData(symbol: String) {
        reconnectSymbol = symbol
        chartPushCollectJob?.cancel()
        chartPushCollectJob = viewModelScope.launch {
            // The repository is read inside the coroutine, so with none set the job just ends.
            val repository = klineDataRepository ?: return@launch
            // The request is built from the interval selected at this moment; a later interval
            // change takes effect only after calling this again.
            val request = repository.buildRequest(RequestConfig.fromInterval(getSelectedKlineInterval()))
            repository.subscribePush(symbol, request).collect(KlinePushCollector(this@KlineChartDataViewModel))
        }
    }

    /**
     * Logs the first candle of each push and forwards the whole push, null included, to
     * _klineChartPushFlow.
     */
    class KlinePushCollector(private val klineChartDataViewModel: KlineChartDataViewModel) : FlowCollector<KlinePushData?> {
        override suspend fun emit(value: KlinePushData?) {
            handlePushData(value)
        }

        private suspend fun handlePushData(data: KlinePushData?) {
            // Only the first chart entry is logged; every access is null-safe, so a null push logs
            // nulls.
            val klineData: KlinePushChartData? = data?.data?.firstOrNull()
            val myTimeStamp = data?.barTime
            Logger4.logWithTag(PUSH_TAG, "转发kline time:$myTimeStamp, ask:${klineData?.ask}, bid:${klineData?.bid}, hightPrice:${klineData?.highPrice}, openPrice:${klineData?.openPrice}, lowPrice:${klineData?.lowPrice}, closePrice:${klineData?.closePrice}")
            // The Boolean result is ignored, so when the 64-slot buffer is full this push is not
            // delivered rather than blocking the collector.
            klineChartDataViewModel._klineChartPushFlow.tryEmit(data)
        }
    }

    /** 判断推送 K 线与最后一根 K 线之间是否有缺口；有缺口时返回 true。 */
    fun isGapCandle(lastCandleTime: Long, pushCandleTime: Long): Boolean {
        // The gap check uses the period of the currently selected interval.
        if (!KlineTimeChecker.isGap(lastCandleTime, pushCandleTime, getSecondFromInterval())) return false

        // 5s 内已请求过时只返回结果，不再记录
        if (!tryAcquireKlineRequestSlot()) return true

        // Reached only when the slot was acquired; inside the 5-second window a gap still returns
        // true, only this log and the timestamp update are skipped, and the updated timestamp also
        // holds back a WS reconnect request.
        Logger4.logWithTag(
            TAG,
            "K线推送时间跳变过大，触发 HTTP 补洞 lastMs=$lastCandleTime pushMs=$pushCandleTime periodSec=${getSecondFromInterval()}"
        )
        return true
    }

    /** 重新选定持仓订单并通知刷新持仓线。 */
    fun resetPositionLine(symbol: String, isUpdatePositionToFirst: Boolean, isRestDraggingTpSl: Boolean) {
        // Order data is rebuilt synchronously before the notification, so collectors read the new
        // shareOrderData.
        initOrderData(symbol, isUpdatePositionToFirst)
        viewModelScope.launch {
            _klinePositionLineFlow.emit(isRestDraggingTpSl)
        }
    }

    /**
     * Example with orders A, B, C: selectedOrderNo "B" picks B; "X" (not found) picks A;
     * isUpdatePositionToFirst picks A; an empty list gives null and "0".
     */
    private fun initOrderData(symbol: String, isUpdatePositionToFirst: Boolean = false) {
        // Cleared first, so with no repository or no orders the list ends empty and the selection
        // resets.
        shareOrderList.clear()
        klineDataRepository?.getOrderList(symbol)?.let { shareOrderList.addAll(it) }

        val firstItem = if (shareOrderList.isNotEmpty()) {
            if (isUpdatePositionToFirst) {
                shareOrderList.first()
            } else {
                if (!selectedOrderNo.isNullOrEmpty() && selectedOrderNo != "0") {
                    shareOrderList.firstOrNull { it.orderId == selectedOrderNo } ?: shareOrderList.first()
                } else {
                    shareOrderList.first()
                }
            }
        } else null
        shareOrderData = firstItem
        selectedOrderNo = firstItem?.orderId ?: "0"
    }

    /** WS 断开时取消 K 线推送订阅；WS 重连后重新请求历史 K 线。 */
    fun handleKlineWsConnectEvent(event: KlineStreamEvent, klineParams: KlineParams, unfoldType: Int) {
        when (event) {
            KlineStreamEvent.UnsubscribeEvent -> {
                Logger4.logWithTag(TAG, "WS断开，取消K线推送订阅")
                klineDataRepository?.unsubscribe()
            }
            KlineStreamEvent.SubscribeEvent -> {
                // Nothing has been requested or subscribed yet, so there is nothing to restore.
                if (reconnectSymbol.isEmpty()) return
                // Same debounce as isGapCandle, so a recent gap request also suppresses this one.
                if (!tryAcquireKlineRequestSlot()) {
                    return
                }
                Logger4.logWithTag(TAG, "WS重连成功，立即请求历史K线")
                // No loading indicator; unfoldType is passed on, so unfoldType 1 only restarts
                // pushes.
                requestKChartData(false, klineParams, unfoldType)
            }
        }
    }

    /** 5s 内重复的 K 线请求会被忽略；允许请求时记录本次时间。 */
    private fun tryAcquireKlineRequestSlot(): Boolean {
        val now = System.currentTimeMillis()
        // The first call (timestamp 0) always passes; example: acquired at 10000, a call at 14000
        // is rejected and leaves the timestamp, a call at 15000 passes.
        return if (lastKlineRequestTimeMs <= 0L || now - lastKlineRequestTimeMs >= KLINE_REQUEST_DEBOUNCE_MS) {
            lastKlineRequestTimeMs = now
            true
        } else {
            Logger4.logWithTag(TAG, "K线请求 ${KLINE_REQUEST_DEBOUNCE_MS / 1000}s 内重复触发，忽略")
            false
        }
    }

    /** 取消 K 线推送订阅。 */
    fun unSubscribeKlineChart() {
        // Only the repository subscription is dropped; chartPushCollectJob is not cancelled here.
        klineDataRepository?.unsubscribe()
    }

    /**
     * Drops the push subscription first, then the WS connection itself.
     */
    fun unSubscribeKlineWs() {
        klineDataRepository?.unsubscribe()
        klineDataRepository?.unsubscribeWs()
    }

    public override fun onCleared() {
        super.onCleared()
        // Cancels both jobs explicitly after the base class cleanup.
        chartPushCollectJob?.cancel()
        klineRequestJob?.cancel()
    }

    /** 最近一次请求或订阅的品种，WS 重连时据此判断是否需要重新请求。 */
    private var reconnectSymbol: String = ""

    /** 止盈止损价格不合法时的提示文案。 */
    fun tpSlToastTipStr(symbol: String, isTp: Boolean, context: Context): String {
        // Bounds come from the current market price; with no selected order the sell wording is
        // used.
        val (takeProfitMin, stopLossMin) = computeMarketTakeProfitAndStopLoss(symbol)
        val isBuy = shareOrderData?.isBuy == true
        return if (isBuy) {
            if (isTp) {
                context.getString(R.string.take_profit_price_to_be_more_x, takeProfitMin)
            } else {
                context.getString(R.string.stop_loss_price_to_be_less_x, stopLossMin)
            }
        } else {
            if (isTp) {
                context.getString(R.string.take_profit_price_to_be_less_x, takeProfitMin)
            } else {
                context.getString(R.string.stop_loss_price_to_be_more_x, stopLossMin)
            }
        }
    }

    /**
     * 校验止盈止损价格：
     * - 买单：止盈不低于止盈边界价，止损不高于止损边界价；
     * - 卖单：止盈不高于止盈边界价，止损不低于止损边界价。
     */
    fun isTpSlPriceValidate(symbol: String, price: String, isTp: Boolean): Boolean {
        // Equal prices pass in every case; with no selected order the sell-side rules apply,
        // matching computeMarketTakeProfitAndStopLoss.
        val (takeProfitMin, stopLossMin) = computeMarketTakeProfitAndStopLoss(symbol)
        val isBuy = shareOrderData?.isBuy == true
        return when {
            isBuy -> if (isTp) compare(price, takeProfitMin) != -1 else compare(price, stopLossMin) != 1
            else -> if (isTp) compare(price, takeProfitMin) != 1 else compare(price, stopLossMin) != -1
        }
    }

    /** 按 stopLevel 计算当前市价下的止盈、止损边界价，返回 (止盈, 止损)。 */
    private fun computeMarketTakeProfitAndStopLoss(symbol: String): Pair<String, String> {
        val product: ShareProductData = AppContainerHolder.getContainer().productCache.getShareProduct(symbol)
            ?: return "0" to "0"
        // stopLevel in points becomes a price by dividing by 10^digits; example digits 5,
        // stopLevel 50 gives 0.0005.
        val stopLevel = div(
            product.stopLevel,
            Math.pow(10.0, product.digits.toDouble()).toString(),
            RoundingPolicy.defaultMode()
        )
        // Buy orders measure from bid, sell orders from ask; example buy, bid 1.10000: take-profit
        // bound 1.10050, stop-loss bound 1.09950, both floored to digits.
        val isBuy = shareOrderData?.isBuy == true
        return if (isBuy) {
            val takeProfitMin = add2(product.bid.toString(), stopLevel).formatString(product.digits, RoundingMode.FLOOR)
            val stopLossMin = subtract2(product.bid.toString(), stopLevel).formatString(product.digits, RoundingMode.FLOOR)
            takeProfitMin to stopLossMin
        } else {
            val takeProfitMin = subtract2(product.ask.toString(), stopLevel).formatString(product.digits, RoundingMode.FLOOR)
            val stopLossMin = add2(product.ask.toString(), stopLevel).formatString(product.digits, RoundingMode.FLOOR)
            takeProfitMin to stopLossMin
        }
    }

    /**
     * 提交持仓止盈止损修改。
     * 成功后刷新持仓线并发出 [PositionRefreshEvent]；token 失效时通过 [tokenErrorLiveData] 下发。
     */
    fun setTakeProfitOrStopLoss(
        symbol: String,
        takeProfit: String,
        stopLoss: String,
        order: TradeOrderItem?
    ) {
        // No order means no request and no feedback.
        if (order == null) return
        val json = JsonObject().apply {
            // Built from the account id followed by the current time in milliseconds.
            addProperty("referenceId", UserSession.accountId() + System.currentTimeMillis())
            addProperty("account", UserSession.accountId())
            addProperty("positionId", order.orderId)
            addProperty("tp", takeProfit)
            addProperty("sl", stopLoss)
            addProperty("source", 101)
        }
        // The JSON object is sent as the request body with an application/json media type.
        val body = json.toString().toRequestBody("application/json".toMediaType())
        requestNet(
            call = { ApiClient.getTradeApiService().updatePosition(AppInfo.getAppId(), body) },
            onSuccess = {
                if (it.code() == "400503") {
                    // A token error only reaches tokenErrorLiveData: no toast, no position
                    // refresh.
                    tokenErrorLiveData.value = it.message()
                } else {
                    Logger4.logWithTag(TAG, "code:${it.code()}, info:${it.message()}, msg:${it.message()}")
                    if (!it.isSuccess()) {
                        showFailedMessage(it.message())
                    } else {
                        // isUpdatePositionToFirst false keeps the current order selected when it
                        // still exists; false also leaves dragging take-profit/stop-loss as is.
                        resetPositionLine(symbol, false, false)
                        showSuccessMessage(it.message())
                        // tryEmit does not suspend inside this callback.
                        FlowCache.instance.tryEmit(PositionRefreshEvent)
                    }
                }
            },
            showLoading = true
        )
    }

    companion object {
        private const val TAG = "KlineChartDataViewModel"
        private const val PUSH_TAG = "KlineChartDataViewModel_PUSH"

        /** K 线请求去抖间隔（毫秒）。 */
        private const val KLINE_REQUEST_DEBOUNCE_MS = 5000L
    }
}
