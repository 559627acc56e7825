/*
 * Turns perpetual order-book depth pushes for one symbol into a chart model of cumulative bid and
 * ask columns, exposed as a StateFlow. subscribeMainSymbolDepthWs cancels any earlier job and
 * registers a callback that drops each non-null push into a one-slot shared flow. It then requests
 * depth, while a child coroutine maps each snapshot on the Default dispatcher.
 * unsubscribeMainSymbolDepthWs, also run from onCleared, stops that job, dismisses the page
 * subscription and empties the chart. refreshProductConfig only sets the exposed step and digit
 * properties; the mapping takes its digits as arguments.
 */
package com.quavalor.vau.trade.viewmodel.kchart

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import unnamed.Analytics
import com.quavalor.vau.business.trade.bean.kchart.perp.DepthBean
import unnamed.DepthData
import unnamed.Logger4
import unnamed.PageKey
import unnamed.PageType
import unnamed.PerpetualManager
import unnamed.PerpetualSymbolRequest
import unnamed.add2
import unnamed.compare
import unnamed.floatOrDefault
import unnamed.formatDecimal
import unnamed.formatRoundedString

/**
 * K 线永续深度图 ViewModel。
 * 负责深度图推送的订阅以及深度图状态。
 */
class KlinePerpDepthViewModel : BaseViewModel() {

    private val _depthChart = MutableStateFlow(PerpDepthChartUiModel.empty)
    val depthChart: StateFlow<PerpDepthChartUiModel> = _depthChart.asStateFlow()

    /**
     * Replay 1, no extra buffer and DROP_OLDEST mean tryEmit never has to wait. A slow collector
     * only ever sees the newest snapshot.
     */
    private val depthPushFlow = MutableSharedFlow<DepthData>(1, 0, BufferOverflow.DROP_OLDEST)
    /**
     * Cancelling this job also cancels the collector launched inside it.
     */
    private var depthRequestJob: Job? = null

    // ======================== 深度图配置属性（供外部读取） ========================

    var depthStep = DEFAULT_DEPTH_STEP
        private set

    var priceDigits = DEFAULT_PRICE_DIGITS
        private set

    var volDigits = DEFAULT_VOL_DIGITS
        private set

    companion object {
        private const val DEFAULT_DEPTH_STEP = "0.01"
        private const val DEFAULT_PRICE_DIGITS = 2
        private const val DEFAULT_VOL_DIGITS = 2
    }

    /**
     * 将推送的 [DepthData] 转成深度图使用的买卖盘累计柱子列表。
     */
    private suspend fun mapPerpDepthToDepthChartBeans(
        depth: DepthData,
        priceDigitsValue: Int,
        volDigitsValue: Int,
    ): PerpDepthChartUiModel =
        withContext(Dispatchers.Default) {
            // Slots hold the lowest bid, highest bid, lowest ask and highest ask price texts. A
            // side with no levels keeps its "--".
            val arr = arrayOf("--", "--", "--", "--")
            val bidSorted =
                depth.bids
                    .map { l ->
                        DepthBean().apply {
                            // The float price is used only for sorting; priceText is formatted
                            // from the original string.
                            price = floatOrDefault(l.price)
                            vol = l.vol
                            priceText = formatDecimal(l.price, priceDigitsValue)
                        }
                    }.sortedWith { o1, o2 ->
                        compareValues(o1.price, o2.price)
                    }
            val bidDescView = ArrayList<DepthBean>(bidSorted.size)
            var bidSum = "0"
            // Accumulates from the highest bid down, so each column holds volume at its price and
            // every higher bid. Inserting at 0 keeps the list ascending. Example: bids 10 (vol 1)
            // and 9 (vol 2) give [9 with 3, 10 with 1].
            for (i in bidSorted.indices.reversed()) {
                val b = bidSorted[i]
                // Volumes stay strings summed with add2. vol becomes the running total, and total
                // is that sum rounded to volDigitsValue places.
                bidSum = add2(bidSum, b.vol)
                bidDescView.add(0, DepthBean().apply {
                    price = b.price
                    vol = bidSum
                    priceText = b.priceText
                    total = formatRoundedString(bidSum, volDigitsValue)
                })
            }
            if (bidDescView.isNotEmpty()) {
                arr[0] = bidDescView.first().priceText
                arr[1] = bidDescView.last().priceText
            }

            val askSorted =
                depth.asks
                    .map { l ->
                        DepthBean().apply {
                            price = floatOrDefault(l.price)
                            vol = l.vol
                            priceText = formatDecimal(l.price, priceDigitsValue)
                        }
                    }.sortedWith { o1, o2 ->
                        compareValues(o1.price, o2.price)
                    }
            val askView = ArrayList<DepthBean>(askSorted.size)
            var askSum = "0"
            // Asks accumulate from the lowest price up, so each column includes every cheaper ask.
            // The list stays ascending.
            for (b in askSorted) {
                askSum = add2(askSum, b.vol)
                askView.add(DepthBean().apply {
                    price = b.price
                    vol = askSum
                    priceText = b.priceText
                    total = formatRoundedString(askSum, volDigitsValue)
                })
            }
            if (askView.isNotEmpty()) {
                arr[2] = askView.first().priceText
                arr[3] = askView.last().priceText
            }

            // The first bid column and the last ask column each carry their side's full total.
            val bestBid = bidDescView.firstOrNull()?.vol ?: "0"
            val lastAsk = askView.lastOrNull()?.vol ?: "0"
            // The larger total scales the chart. Unless compare ranks the bid total above the ask
            // total, the ask total is used; bid 3 against ask 5 gives 5.
            val maxChartVol = if (compare(bestBid, lastAsk) < 1) lastAsk else bestBid
            PerpDepthChartUiModel(
                bidDepth = bidDescView,
                askDepth = askView,
                labels = arr.toList(),
                maxChartVol = maxChartVol,
            )
        }

    override fun onCleared() {
        super.onCleared()
        // Tears down the subscription when the ViewModel goes away, even if the screen never
        // unsubscribed.
        unsubscribeMainSymbolDepthWs()
    }

    fun refreshProductConfig(symbol: String) {
        // Each property falls back to its default when no product matches the symbol.
        val perpProduct = PerpetualManager.getInstance().productStore().findProduct(symbol)
        depthStep = perpProduct?.pu ?: DEFAULT_DEPTH_STEP
        priceDigits = perpProduct?.priceScale ?: DEFAULT_PRICE_DIGITS
        volDigits = perpProduct?.volScale ?: DEFAULT_VOL_DIGITS
    }

    /**
     * 订阅指定合约的深度图 WebSocket。
     */
    fun subscribeMainSymbolDepthWs(
        lifecycleOwner: LifecycleOwner,
        symbol: String,
        aggregationStep: String,
        priceDigits: Int,
        volDigits: Int,
    ) {
        Logger4.logDebugWithTag("KlinePerpDepthViewModel", "深度图订阅：symbol: $symbol, aggregationStep: $aggregationStep, priceDigits: $priceDigits, volDigits: $volDigits")
        // The replay is cleared so a snapshot from the previous symbol or step cannot reach the
        // new collector.
        depthRequestJob?.cancel()
        depthPushFlow.resetReplayCache()
        depthRequestJob = viewModelScope.launch {
            Analytics.trackSubscription(
                lifecycleOwner = lifecycleOwner,
                pageType = PageType.PerpetualKlineDepth,
                subRequest = PerpetualSymbolRequest.of(symbol, aggregationStep),
            )
            // The collector starts before the subscription. collectLatest cancels an unfinished
            // mapping when a newer snapshot arrives, so only the latest reaches _depthChart.
            launch {
                depthPushFlow.collectLatest { depth ->
                    _depthChart.value =
                        mapPerpDepthToDepthChartBeans(depth, priceDigits, volDigits)
                }
                throw IllegalStateException("SharedFlow never completes, this call should never return.")
            }
            // The callback only forwards pushes; tryEmit does not suspend, and null pushes are
            // ignored.
            PerpetualManager.getInstance().flashManager().depthSubscriptions().subscribe(
                pageKey = PageKey.PerpetualKlineDepth,
                symbolCode = symbol,
                aggregationStep = aggregationStep,
                lifecycleOwner = lifecycleOwner,
                onDepth = { depth ->
                    // 收到深度推送后转发到 Flow。
                    if (depth != null) depthPushFlow.tryEmit(depth)
                },
            )
            // The request is issued only after the onDepth callback is registered.
            PerpetualManager.getInstance().flashManager().requestDepth(symbol, aggregationStep)
        }
    }

    /**
     * 取消深度图订阅。
     */
    fun unsubscribeMainSymbolDepthWs() {
        Logger4.logDebugWithTag("KlinePerpDepthViewModel", "深度图取消订阅")
        // The job is cancelled before dismissing, so no mapping still running can write to
        // _depthChart after the reset below.
        depthRequestJob?.cancel()
        depthRequestJob = null
        depthPushFlow.resetReplayCache()
        PerpetualManager.getInstance().flashManager().depthSubscriptions().dismiss(
            pageKey = PageKey.PerpetualKlineDepth,
        )
        // Observers get the empty model instead of the last symbol's depth.
        _depthChart.value = PerpDepthChartUiModel.empty
    }
}
