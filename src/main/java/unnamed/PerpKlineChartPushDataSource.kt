/*
 * Turns perpetual kline websocket pushes into chart bar data and tells the chart when to drop or
 * rebuild its subscription. observeKlinePush registers a subscription whose callback converts each
 * push through toKlinePushData, which also records the close that lastCloseJson reports. A
 * lifecycle-bound socket-state observer drives handleWsStateChange, which emits unsubscribe and
 * subscribe events through pushFlow. The subscription field is shared by observeKlinePush, its
 * close handler and unsubscribe, so only the latest subscription is held.
 */
package unnamed

import androidx.lifecycle.LifecycleOwner
import com.google.gson.JsonObject
import com.quavalor.vau.business.data.EnumWsState
import com.quavalor.vau.business.trade.ws.entity.response.KlinePushChartData
import com.quavalor.vau.business.trade.ws.entity.response.KlinePushData
import com.quavalor.vau.business.trade.ws.perpetual.entity.common.PerpetualKLineSubType
import com.quavalor.vau.business.trade.ws.perpetual.entity.response.PerpetualKLineWsResponse
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.callbackFlow

class PerpKlineChartPushDataSource(private val owner: LifecycleOwner, private val params: KlineSubscribeKeys) {

    // 推送
    private val pushChannel = MutableSharedFlow<KlineStreamEvent>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * Events go in through tryEmit with a one-slot buffer that drops the oldest, so emitting never
     * suspends; an event sent while nothing collects is lost, as nothing is replayed.
     */
    val pushFlow: Flow<KlineStreamEvent> = pushChannel.asSharedFlow()

    // 最近一次推送的收盘价
    private var lastClose: Double? = 0.0

    init {
        PushRouter.getPushPort().getRouterPort().stateLiveData().observe(owner) { state ->
            handleWsStateChange(state)
        }
    }
    private var subscription: PerpetualKLineSubInfo? = null
    /**
     * Null until the first state change, which is how an initial CONNECTED is told apart from a
     * reconnect.
     */
    private var wsState: EnumWsState? = null // 上次的通道状态

    // 按价格类型创建订阅
    private fun createSubscription(
        symbol: String,
        priceType: Int,
        subType: PerpetualKLineSubType,
        callback: (String, PerpetualKLineWsResponse) -> Unit
    ): PerpetualKLineSubInfo = when (priceType) {
        // Price types 1 and 2 pick dedicated factories; any other value, such as 0, falls back to
        // the default create.
        1 -> PerpetualKLineSubInfo.createForPriceType1(symbol, subType, callback)
        2 -> PerpetualKLineSubInfo.createForPriceType2(symbol, subType, callback)
        else -> PerpetualKLineSubInfo.create(symbol, subType, callback)
    }

    fun findPair(symbol: String): Pair<*, *>? = null

    /**
     * Reads the close stored by the most recent converted push, under the key "value"; before any
     * push it is the initial 0.0.
     */
    fun lastCloseJson(symbol: String): JsonObject {
        val json = JsonObject()
        json.addProperty("value", lastClose)
        return json
    }

    private fun handleWsStateChange(state: EnumWsState) {
        Logger4.logDebugWithTag(
            "PerpKlineChartPushDataSourceImpl",
            "handlePublicWsStateChange state: $state"
        )

        // 监听到链接成功后，开始请求K线数据
        when (state) {
            EnumWsState.RECONNECTING,
            EnumWsState.CONNECTING -> {
                Logger4.logDebugWithTag(
                    "PerpKlineChartPushDataSourceImpl", "WS断开，取消K线推送订阅"
                )
                // 取消订阅
                pushChannel.tryEmit(KlineStreamEvent.UnsubscribeEvent)
            }

            EnumWsState.CONNECTED -> {
                // A CONNECTED with no earlier state is the first start and sends nothing; after,
                // for example, RECONNECTING then CONNECTED, SubscribeEvent is sent.
                if (wsState == null) {
                    // 首次启动，不做任何事
                } else {
                    // 重建
                    Logger4.logDebugWithTag(
                        "PerpKlineChartPushDataSourceImpl", "WS连接成功，请求历史K线"
                    )
                    pushChannel.tryEmit(KlineStreamEvent.SubscribeEvent)
                }
            }

            else -> {}
        }
        // Stored after the switch so the CONNECTED check above sees the previous state, not this
        // one.
        wsState = state
    }

    private fun toKlinePushData(data: PerpetualKLineWsResponse.PerpetualKLinePushData): KlinePushData {

        val symbol = data.symbol
        // The factor of 1000 scales barTime from seconds to milliseconds, e.g. 1700000000 becomes
        // 1700000000000; the bar and its wrapper carry the same value.
        val timeMillis = data.barTime * 1000
        val open = data.open.doubleOrDefault()
        val high = data.high.doubleOrDefault()
        val low = data.low.doubleOrDefault()
        val close = data.close.doubleOrDefault()
        val amount = data.amount.doubleOrDefault()
        val volume = data.volume.doubleOrDefault()

        // The push carries no ask, bid or mid, so these are filled with 0.0.
        val singleData = KlinePushChartData(
            symbol = symbol,
            ask1 = 0.0,
            bid1 = 0.0,
            open = open,
            high = high,
            low = low,
            close = close,
            vol = volume,
            amount = amount,
            barTime = timeMillis,
            mid = 0.0,
        )

        lastClose = close

        val pushData = KlinePushData()
        pushData.barTime = timeMillis
        pushData.data = listOf(singleData)
        return pushData
    }

    fun observeKlinePush(
        symbol: String, pushParams: IndicatorParams
    ): Flow<KlinePushData> = callbackFlow {
        // 传参智能转换
        @Suppress("NAME_SHADOWING") val pushParams = pushParams as? IndicatorParams.Perp
            ?: return@callbackFlow
        Logger4.logDebugWithTag(
            "PerpKlineChartPushDataSourceImpl",
            "永续K线推送订阅 symbol:$symbol, priceType:${pushParams.priceType}, subType:${pushParams.period.getPerpetualKLineSubType()}"
        )

        // Overwrites any earlier subscription in the field; the callback skips pushes whose data
        // is null and sends the rest converted, without waiting on the channel.
        subscription = createSubscription(
            symbol = symbol,
            priceType = pushParams.priceType,
            subType = pushParams.period.getPerpetualKLineSubType(),
        ) { message: String, data ->
            Logger4.logDebugWithTag("PerpKlineChartPushDataSourceImpl", "message:$message")
            data.data?.let {
                trySend(toKlinePushData(it))
            }
        }

        subscription?.let { Analytics.subscribe(owner, params.chartPush, it) }
        // On cancellation, whatever subscription the field holds at that moment is released, which
        // may be a newer one or none.
        awaitClose {
            subscription?.let {
                Analytics.unsubscribe(it)
            }
        }
    }

    fun unsubscribe() {
        Logger4.logDebugWithTag("PerpKlineChartPushDataSourceImpl", "取消订阅")
        subscription?.let { Analytics.unsubscribe(it) }
        // Clearing the field stops the close handler in observeKlinePush from releasing the same
        // subscription a second time.
        subscription = null
    }
}
