/*
 * Turns live candlestick pushes for one symbol into a Flow, repairing each push's ask/bid before
 * forwarding it. subscribeKline registers a channel subscription with Analytics, and every push
 * passes through handleKlinePush, which rewrites the prices and caches them in
 * latestAsk/latestBid. Cancelling that flow or calling unsubscribeKline unregisters the
 * subscription. Socket state changes, observed from construction, become Unsubscribe/Subscribe
 * events on flow, so a collector can drop the stream on disconnect and resubscribe after a
 * reconnect. toBidAskJson and getAskBidPair read the cached or repository prices.
 */
package unnamed

import androidx.lifecycle.LifecycleOwner
import com.google.gson.JsonObject
import com.quavalor.vau.business.data.EnumWsState
import com.quavalor.vau.business.trade.ws.entity.response.KlinePushData
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.callbackFlow

// Kline 图表推送数据源
class KlineChartPushDataSource(
        private val lifecycleOwner: LifecycleOwner,
        private val klineConfig: KlineSubscribeKeys
) {
    /**
     * Shared by subscribeKline, its awaitClose block and unsubscribeKline; each subscribeKline
     * call replaces it.
     */
    private var subscription: KLineChannelSubscription? = null

    /**
     * Written only by handleKlinePush; stays null if the product is unknown and the push carried
     * zero prices.
     */
    var latestAsk: Double? = null
        private set
    var latestBid: Double? = null
        private set

    /**
     * Previous socket state; null until the first state arrives.
     */
    private var wsState: EnumWsState? = null

    /**
     * With one extra slot and DROP_OLDEST, tryEmit always succeeds: with no collector the event is
     * lost, and a slow collector gets only the newest pending event.
     */
    private val pushFlow = MutableSharedFlow<KlineStreamEvent>(
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val flow: Flow<KlineStreamEvent> = pushFlow.asSharedFlow()

    init {
        // Registered at construction, so state handling runs before and independent of any
        // subscription.
        PushRouter.instance.pushPort.pushState.observe(lifecycleOwner) { handleWsStateChange(it) }
    }

    private fun handleKlinePush(push: KlinePushData?) {
        val kData = push?.data?.firstOrNull() ?: return
        val ask = kData.ask
        val bid = kData.bid
        val symbol = kData.symbol
        val symbolQuote = AppContainer.holder.productRepository.findProduct(symbol)

        // Zero on both sides means the push has no prices, so the repository quote is used, e.g.
        // push 0.0/0.0 with quote 1.1/1.0 gives 1.1/1.0; otherwise getSpreadPrice adjusts them, or
        // they stay raw for an unknown product.
        val repairedPrice =
                if (ask == 0.0 && bid == 0.0) {
                    symbolQuote?.ask to symbolQuote?.bid
                } else {
                    val spread = symbolQuote?.getSpreadPrice(ask, bid) ?: (ask to bid)
                    spread
                }

        // 保存最新的 ask/bid（使用调整后的价格）
        (repairedPrice.first to repairedPrice.second).let {
            latestAsk = it.first
            latestBid = it.second
        }

        // 更新到推送数据中
        kData.ask = repairedPrice.first ?: 0.0
        kData.bid = repairedPrice.second ?: 0.0
    }

    fun getAskBidPair(symbol: String): Pair<Double, Double>? {
        val symbolQuote = AppContainer.holder.productRepository.findProduct(symbol)
        val ask = symbolQuote?.ask ?: 0.0
        val bid = symbolQuote?.bid ?: 0.0
        // Null when the product is missing or both sides are zero; a single zero side still
        // returns a pair.
        if (ask == 0.0 && bid == 0.0) return null
        return ask to bid
    }

    fun toBidAskJson(symbol: String): JsonObject {
        val json = JsonObject()
        // Once a push has set both, the cache wins regardless of the symbol argument; before that
        // the repository quote is used.
        if (latestAsk != null && latestBid != null) {
            json.addProperty("bid", latestBid)
            json.addProperty("ask", latestAsk)
        } else {
            val symbolReq = AppContainer.holder.productRepository.findProduct(symbol)
            json.addProperty("bid", symbolReq?.bid)
            json.addProperty("ask", symbolReq?.ask)
        }
        return json
    }

    private fun handleWsStateChange(state: EnumWsState) {
        Logger4.logInfoWithTagAndFlag(
                "KlineChartPushDataSourceImpl",
                "handlePublicWsStateChange state: $state"
        )
        when (state) {
            EnumWsState.CONNECTING, EnumWsState.RECONNECTING -> {
                Logger4.logInfoWithTagAndFlag("KlineChartPushDataSourceImpl", "WS断开，取消K线推送订阅")
                pushFlow.tryEmit(KlineStreamEvent.UnsubscribeEvent)
            }
            EnumWsState.CONNECTED -> {
                // Skips the very first CONNECTED, so only a reconnect after an earlier state
                // requests resubscription.
                if (wsState != null) {
                    Logger4.logInfoWithTagAndFlag("KlineChartPushDataSourceImpl", "WS连接成功，请求历史K线")
                    pushFlow.tryEmit(KlineStreamEvent.SubscribeEvent)
                }
            }
            else -> {}
        }
        // Recorded after branching so the check above sees the previous state.
        wsState = state
    }

    fun subscribeKline(symbol: String, pushParams: IndicatorParams): Flow<KlinePushData> = callbackFlow {
        // Only Cfds params are supported; anything else yields a flow that completes empty at
        // once.
        val cfds = pushParams as? IndicatorParams.Cfds ?: run {
            // callbackFlow 要求结束前关闭通道
            close()
            return@callbackFlow
        }
        Logger4.logInfoWithTagAndFlag(
                "KlineChartPushDataSourceImpl",
                "K线推送订阅 symbol:$symbol, subType:${cfds.period.kLineSubType}"
        )

        subscription =
                KLineChannelSubscription(
                        symbol,
                        cfds.period.kLineSubType,
                        object : KLineChannelSubscription.KLineListener {
                            override fun onPush(data: KlinePushData) {
                                handleKlinePush(data)
                                // Result ignored, so a push is dropped if the channel is full or
                                // closed.
                                trySend(data)
                            }
                        }
                )
        subscription?.let {
            Analytics.subscribe(lifecycleOwner, klineConfig.chartPush, it)
            CurrencyPairCollector.updateForSymbol(lifecycleOwner, klineConfig.chartPushCurrency, symbol)
        }

        // Keeps the flow open until the collector cancels, then unregisters the subscription
        // currently held in the field.
        awaitClose {
            subscription?.let {
                Logger4.logInfoWithTagAndFlag("KlineChartPushDataSourceImpl", "K线推送订阅  取消订阅")
                Analytics.unsubscribe(it)
            }
        }
    }

    fun unsubscribeKline() {
        Logger4.logInfoWithTagAndFlag("KlineChartPushDataSourceImpl", "K线 取消订阅")

        subscription?.let { Analytics.unsubscribe(it) }

        // Cleared so a later awaitClose finds nothing to unregister.
        subscription = null
    }
}
