/*
 * Tracks K-line subscriptions by label and groups the labels under a symbol-and-interval key from
 * buildKey, so several listeners share one server channel. Adds and removals update both maps
 * together. The sender is asked to subscribe on each add and to unsubscribe once a channel's last
 * label leaves. Pushes are parsed, keyed the same way, throttled and fanned out to every listener
 * under that key.
 */
package unnamed

import com.quavalor.vau.business.trade.ws.entity.response.KlinePushData
import com.quavalor.vau.business.trade.ws.entity.response.WsResponse
import com.quavalor.vau.common.util.GsonUtil
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope

internal class KlineSubscriber(
    private val scope: CoroutineScope,
    private val sender: MessageSender
) : SubscriptionHandler {
    companion object

    private val channel = PerpetualChannelType.KLineChannel

    private val subscriptionsByKey = ConcurrentHashMap<String, KlineSubscription>()
    /**
     * A channel key stays present only while its label set is non-empty, because removeKey deletes
     * a set once it empties.
     */
    private val keysByChannel = ConcurrentHashMap<String, MutableSet<String>>()
    val throttler by lazy { createThrottler() }

    override fun createSubscriber(item: StatefulItem): BaseSubscribeRequest? {
        if (item !is KlineSubscription) return null
        val channel = buildKey(item)

        // Only the first label on a channel needs a request; later ones with the same symbol and
        // interval get null.
        val needSubscribe = !keysByChannel.containsKey(channel)

        // 如果已经存在订阅，不需要创建新的
        return if (needSubscribe) {
            createSubscription(item, resubscribable = false)
        } else {
            null
        }
    }

    override fun addSubscription(item: StatefulItem) {
        if (item !is KlineSubscription) return
        val key = item.label
        val channel = buildKey(item)

        // 如果已存在相同 key 的订阅，先取消旧的
        subscriptionsByKey[key]?.let { oldItem ->
            unsubscribe(oldItem)
        }

        subscriptionsByKey[key] = item
        keysByChannel.getOrPut(channel) { mutableSetOf() }.add(key)
        notifySubscriber(item, resubscribable = true)
    }

    override fun resubscribeAll() {
        // 清除所有记录，重新订阅
        val replay = LinkedHashMap(subscriptionsByKey)
        // The snapshot is taken before clearing so addSubscription below finds no old entry to
        // unsubscribe; dirty or disabled items are logged and dropped rather than replayed.
        subscriptionsByKey.clear()
        keysByChannel.clear()
        replay.forEach { (key, item) ->
            if (item.isDirty || !item.isEnabled) {
                Logger3.log(LogCategory.CfdLogger, "KLineSubscriber") { describeReplayFailure(key, item) }
            } else {
                addSubscription(item)
            }
        }
    }

    override fun unsubscribeIfSame(item: StatefulItem) {
        if (item !is KlineSubscription) return
        val key = item.label
        // 只有当这个 key 对应的就是这个 item 时才移除
        if (subscriptionsByKey[key] == item) {
            // Removes only when the stored item equals this one, and sends nothing to the sender.
            val channel = buildKey(item)
            removeKey(key, channel)
        }
    }

    override fun unsubscribe(item: StatefulItem) {
        if (item !is KlineSubscription) return
        val key = item.label
        val channel = buildKey(item)
        // A null request goes to the sender only when this removal emptied the channel; a channel
        // that other labels still use sends nothing.
        if (removeKey(key, channel)) notifySubscriber(item, resubscribable = false)
    }

    fun createSubscription(subscription: KlineSubscription, resubscribable: Boolean): KlineSubscribeRequest {
        val request = KlineSubscribeRequest(resubscribable)
        request.initParams(subscription.kLineType, subscription.symbol, subscription.extra)
        return request
    }

    fun notifySubscriber(item: KlineSubscription, resubscribable: Boolean) {
        sender.send(item, if (resubscribable) createSubscription(item, true) else null)
    }

    override fun onMessage(response: String, wsResponse: WsResponse) {
        val item = GsonUtil.instance.parseStringOrNull(response, KlinePushData::class.java) ?: return
        val arg = item.arg ?: return
        Logger3.debug(LogCategory.CfdLogger, "KLineSubscriber") { describeSymbols(arg) }
        val symbol = arg.symbols?.firstOrNull() ?: return
        // Must follow buildKey's symbol:code form, because the throttler callback looks up
        // keysByChannel with it; e.g. symbol ABC and channel 5 give ABC:5.
        val key = "$symbol:${arg.channel}"
        item.key = key
        // Appending the bar time gives each bar of a key its own enqueue key, e.g. ABC:5-1000.
        throttler.enqueue("${key}-${item.barTime}", item)
    }

    fun buildKey(subscription: KlineSubscription): String = "${subscription.symbol}:${KLineType.toCode(subscription.kLineType)}"

    /**
     * Returns true only when the label was the channel's last one and the channel entry was
     * deleted; if the channel is unknown, the label is still dropped from subscriptionsByKey.
     */
    private fun removeKey(key: String, channel: String): Boolean {
        val subscribed = keysByChannel[channel] ?: run {
            subscriptionsByKey.remove(key)
            return false
        }
        subscribed.remove(key)
        subscriptionsByKey.remove(key)
        if (subscribed.isEmpty()) {
            keysByChannel.remove(channel)
            return true
        }
        return false
    }

    private fun createThrottler(): PushThrottler {
        // Null pushes are ignored; each label still under push.key gets the push through its
        // listener, and labels without a listener are skipped.
        return PushThrottler(scope, 200L) { _, push ->
            if (push == null) return@PushThrottler
            val key = push.key
            val subscribedKeys = keysByChannel[key] ?: return@PushThrottler
            subscribedKeys.forEach { itemKey ->
                subscriptionsByKey[itemKey]?.listener?.onPush(push)
            }
        }
    }

    private fun describeSymbols(arg: ChannelSymbolFilter): String {
        return "订阅推送：收到K线订阅消息 symbols:${arg.symbols}"
    }

    private fun describeReplayFailure(key: String, item: KlineSubscription): String {
        return "kline channel replay failed: key:$key channel:${item.kLineType} symbol:${item.symbol}"
    }

}
