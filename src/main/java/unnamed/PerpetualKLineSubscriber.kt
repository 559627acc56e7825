/*
 * Tracks perpetual K-line subscriptions for one channel type. Each subscription is stored by its
 * label, and labels that share a symbol, interval and push channel key are grouped together.
 * register, unregister and unregisterIfCurrent always update both maps together. register sends a
 * timestamped subscribe for every item, while unregister sends only when a group loses its last
 * label. replay rebuilds both maps from a snapshot, and onPush rebuilds the group key from an
 * incoming frame to fan the raw text and parsed response out to every callback in that group.
 */
package unnamed

import com.quavalor.vau.business.trade.ws.perpetual.entity.common.PerpetualChannelKeyGenerator
import com.quavalor.vau.business.trade.ws.perpetual.entity.request.PerpetualBaseSubscribeRequestMessage
import com.quavalor.vau.business.trade.ws.perpetual.entity.response.BasePerpetualWsResponse
import com.quavalor.vau.business.trade.ws.perpetual.entity.response.PerpetualKLineWsResponse
import com.quavalor.vau.common.util.GsonUtil
import java.util.concurrent.ConcurrentHashMap

/**
 * 负责永续 Kline 领域订阅状态的所有权。
 * 它将订阅标识映射到回调和启用状态，
 * 将属于同一频道的标识分组（规范化间隔/频道键），并协调连接驱动的重放。
 */
class PerpetualKLineSubscriber(
    private val market: PerpetualChannelType,
    private val sender: MessageSender,
) : SubscriptionHandler {

    /**
     * Maps a label to its current subscription; a label missing from keysByGroup here never
     * receives pushes.
     */
    private val subscriptionsByKey = ConcurrentHashMap<String, PerpetualKLineSubInfo>()
    /**
     * Maps a group key of the form symbol:intervalTypeName:pushChannelKey to the labels sharing
     * it; an entry exists only while its set is non-empty.
     */
    private val keysByGroup = ConcurrentHashMap<String, MutableSet<String>>()

    /**
     * Returns an untimestamped subscribe request only for a matching item whose group has no
     * labels yet; other markets, or an item joining an existing group, yield null, and nothing is
     * stored.
     */
    override fun createRequestIfNew(item: StatefulItem): SubscribeRequest? {
        if (item !is PerpetualKLineSubInfo || item.channelType != market) return null
        val groupKey = groupKey(item)
        if (!keysByGroup.containsKey(groupKey)) {
            return buildSubscribeMessage(item, needTimestamp = false)
        }
        return null
    }

    /**
     * 替换同 key 的旧订阅，将订阅加入分组并发送订阅消息。
     */
    override fun register(item: StatefulItem) {
        if (item !is PerpetualKLineSubInfo || item.channelType != market) return
        val key = item.label
        val groupKey = groupKey(item)
        // An older subscription under the same label goes through unregister first, so if it was
        // alone in its group the sender receives that old item with a null message before the new
        // one is stored.
        subscriptionsByKey[key]?.let { unregister(it) }
        subscriptionsByKey[key] = item
        keysByGroup.getOrPut(groupKey) { mutableSetOf() }.add(key)
        // A timestamped subscribe is sent for every registered item, even when its group already
        // had members.
        sendSubscribe(item, needTimestamp = true)
    }

    override fun unregister(item: StatefulItem) {
        if (item !is PerpetualKLineSubInfo || item.channelType != market) return
        // removeFromGroup returns true only when this label was the group's last, so removing one
        // of two labels sends nothing.
        val removeExchange = removeFromGroup(item.label, groupKey(item))
        if (removeExchange) sendSubscribe(item, needTimestamp = false)
    }

    override fun unregisterIfCurrent(item: StatefulItem) {
        if (item !is PerpetualKLineSubInfo || item.channelType != market) return
        val key = item.label
        // Only the stored subscription may remove itself, so a stale item already replaced under
        // its label cannot remove its successor; unlike unregister, nothing is sent even when the
        // group empties.
        if (subscriptionsByKey[key] != item) return
        removeFromGroup(key, groupKey(item))
    }

    /**
     * Replays the held subscriptions from a snapshot. Dirty or disabled
     * subscriptions are skipped and logged only when logging is enabled.
     */
    override fun replay() {
        // Both maps are cleared before re-registering so register finds no previous entry and
        // sends no removal messages for the snapshot's own items.
        val snapshot = subscriptionsByKey.toMap()
        subscriptionsByKey.clear()
        keysByGroup.clear()
        snapshot.forEach { (key, sub) ->
            if (sub.isDirty || !sub.isEnabled) {
                if (ProviderHolder.instance.get().isLogEnabled()) {
                    LogCategory.PerpetualLogger.logError("PerpetualKLineSubscriber") {
                        describeReplayFailure(key, sub)
                    }
                }
                return@forEach
            }

            // Each surviving subscription sends its own timestamped subscribe, so a group of three
            // labels produces three messages.
            register(sub)
        }
    }

    /**
     * This override and handleEvent just forward to the SubscriptionHandler defaults.
     */
    override fun setConnected(connected: Boolean) = super.setConnected(connected)

    override fun handleEvent(
        eventType: PerpetualChannelType,
        event: ChannelEvent,
    ) = super.handleEvent(eventType, event)

    /**
     * 处理来自WebSocket的KLine推送消息
     *
     * 通过 data.symbol + data.interval + arg.channel 三个键匹配对应订阅，
     * 然后将推送原文与解析结果传递给对应订阅的回调
     */
    fun onPush(
        rawData: String,
        wsResponse: BasePerpetualWsResponse,
    ) {
        // A frame with no arg, unparseable text or no data symbol is dropped without any log.
        val argInfo = wsResponse.arg ?: return
        val klineResponse =
            GsonUtil.instance.parseStringOrNull(rawData, PerpetualKLineWsResponse::class.java)
                ?: return
        val instrumentId = klineResponse.data?.symbol ?: return
        val interval = klineResponse.data.interval
        LogCategory.PerpetualLogger.logDebug("PerpetualKLineSubscriber") {
            describePush(arg = argInfo, symbol = instrumentId, interval = interval)
        }
        // An empty interval cannot form a group key, so the push is dropped; the error is logged
        // only when the provider enables logging.
        val intervalKey = if (interval.isEmpty()) {
            if (ProviderHolder.instance.get().isLogEnabled()) {
                LogCategory.PerpetualLogger.logError("PerpetualKLineSubscriber") {
                    describeMissingInterval(instrumentId, argInfo)
                }
            }
            return
        } else {
            interval
        }
        // Must match groupKey: symbol "X", interval "1m" and channel "c" give "X:1m:c", so routing
        // works only when getKeyForPush yields the same text as arg.channel; labels with no stored
        // subscription or a null callback are skipped.
        val key = "$instrumentId:$intervalKey:${argInfo.channel}"
        keysByGroup[key]?.forEach { subKey ->
            subscriptionsByKey[subKey]?.callback?.onKLineUpdate(rawData, klineResponse)
        }
    }

    private fun buildSubscribeMessage(
        sub: PerpetualKLineSubInfo,
        needTimestamp: Boolean,
    ): PerpetualBaseSubscribeRequestMessage =
        PerpetualBaseSubscribeRequestMessage(needTimestamp).apply {
            // The interval is sent as its typeName, the same text groupKey uses.
            initParams(
                sub.channelType,
                sub.symbol,
                mapOf("interval" to sub.interval.typeName),
            )
        }

    private fun groupKey(sub: PerpetualKLineSubInfo): String =
        "${sub.symbol}:${sub.interval.typeName}:${
            PerpetualChannelKeyGenerator.getKeyForPush(
                sub.channelType
            )
        }"

    private fun removeFromGroup(
        key: String,
        groupKey: String,
    ): Boolean {
        // A missing group still removes the subscription but reports false, so no removal message
        // goes out.
        val keys = keysByGroup[groupKey]
        if (keys == null) {
            subscriptionsByKey.remove(key)
            return false
        }

        keys.remove(key)
        subscriptionsByKey.remove(key)
        // Dropping the empty set makes createRequestIfNew treat the group as new again.
        if (keys.isEmpty()) {
            keysByGroup.remove(groupKey)
            return true
        }
        return false
    }

    private fun sendSubscribe(
        sub: PerpetualKLineSubInfo,
        needTimestamp: Boolean,
    ) {
        // With needTimestamp false no message is built and the sender receives null, which is how
        // unregister's removal is sent.
        val message = if (needTimestamp) buildSubscribeMessage(sub, needTimestamp = true) else null
        sender.send(sub, message)
    }

    companion object {
        private fun describePush(
            arg: BasePerpetualWsResponse.ChannelInfo,
            symbol: String,
            interval: String,
        ) = "永续 K 线推送：channel=${arg.channel} symbol=$symbol interval=$interval"

        private fun describeMissingInterval(
            symbol: String,
            arg: BasePerpetualWsResponse.ChannelInfo,
        ) = "永续 K 线推送缺少 arg.interval，无法路由: symbol=$symbol channel=${arg.channel}"

        private fun describeReplayFailure(key: String, sub: PerpetualKLineSubInfo) =
            "perpetual kline replay failed: key:$key channel:${sub.channelType} symbol:${sub.symbol} interval:${sub.interval}"
    }
}
