/*
 * Tracks channel subscriptions by label and counts, per symbol, which labels still use it, so the
 * channel stays on for a symbol until its last label leaves. Two concurrent maps hold this state
 * and must change together: label to subscription, and symbol to its set of labels. h registers or
 * moves a label and sends a subscribe request, j and k remove a label, and d builds an unsubscribe
 * request once a symbol has no labels left. i clears both maps and re-registers each stored
 * subscription.
 */
package unnamed

import com.quavalor.vau.business.trade.ws.perpetual.entity.request.PerpetualBaseSubscribeRequestMessage
import java.util.concurrent.ConcurrentHashMap

internal class PerpetualCommonSymbolSubscriber(
    val channel: PerpetualChannelType,
    private val sender: MessageSender
) : SubscriptionHandler, SubscriptionListener {

    companion object

    /**
     * Label to the latest subscription registered under it.
     */
    private val subscriptionsByKey = ConcurrentHashMap<String, ChannelSubscription>()
    /**
     * Symbol to the labels using it; removeSubscriptionKey drops a symbol as soon as its set
     * becomes empty.
     */
    private val keysBySymbol = ConcurrentHashMap<String, MutableSet<String>>()

    override fun a(allowed: Boolean) {
        super.a(allowed)
    }

    override fun b(id: String): Boolean {
        return keysBySymbol.containsKey(id)
    }

    /**
     * Returns an unsubscribe request (add = false) only when no label remains for the message's
     * symbol, otherwise null.
     */
    override fun d(msg: StatefulItem): SubscribeRequest? {
        if (msg is ChannelSubscription) {
            val keys = keysBySymbol[msg.symbol]
            if (keys.isNullOrEmpty()) {
                logSubscriptions()
                // 该品种已无订阅者
                return buildMessage(msg.createState(),msg.symbol,false,msg)
            }
        }
        return null
    }

    override fun f(channel: PerpetualChannelType, event: ChannelEvent) {
        super.f(channel,event)
    }

    override fun h(msg: StatefulItem) {
        if (msg is ChannelSubscription) {
            // 不存在品种
            if (msg.symbol.isEmpty()){
                val removed = subscriptionsByKey.remove(msg.label)
                if (removed != null && removeSubscriptionKey(msg.label, removed.symbol)) {
                    sender.a(removed, null)
                }
            } else {
                val key = msg.label
                subscriptionsByKey[key]?.let {
                    // A label switching symbols, e.g. "k1" from BTC to ETH, leaves BTC's set
                    // first; if k1 was BTC's only label, sender.a(old, null) is called.
                    if (it.symbol != msg.symbol && removeSubscriptionKey(key, it.symbol)) {
                        sender.a(it, null)
                    }
                }

                // The stored entry is replaced even when the symbol is unchanged, and a subscribe
                // request is sent on every registration.
                subscriptionsByKey[key] = msg
                val keys = keysBySymbol.computeIfAbsent(msg.symbol) { mutableSetOf() }
                keys.add(key)
                var message = buildMessage(msg.createState(), msg.symbol, true,msg)

                sender.a(msg, message)
            }
            logSubscriptions()
        }
    }

    /**
     * 回放已有订阅
     */
    override fun i(){
        // The snapshot is needed because h writes back into both maps, which are cleared so each
        // replayed entry registers from scratch; dirty or disabled entries are dropped and only
        // logged.
        val snapshot = subscriptionsByKey.toMap()
        subscriptionsByKey.clear()
        keysBySymbol.clear()
        snapshot.forEach { (key, subscription) ->
            if (!subscription.isDirty && subscription.isEnabled) {
                h(subscription)
            } else {
                if (ProviderHolder.provider.b()) {
                    Logger3.a(LogCategory.PerpetualLogger, "PerpetualCommonSymbolSubscriber") {
                        replayFailedMessage(key, subscription)
                    }
                }
            }
        }
    }

    private fun replayFailedMessage(key: String, subscription: ChannelSubscription): String {
        return "perpetual public channel replay failed: key:$key symbol:${subscription.symbol} channel:${subscription.createState()}"
    }

    override fun j(msg: StatefulItem) {
        if (msg is ChannelSubscription) {
            val key = msg.label
            subscriptionsByKey[key]?.let {
                // Removes only when the stored entry equals msg, so a stale removal for a label
                // since re-registered does nothing.
                if (it == msg) {
                    subscriptionsByKey.remove(key)
                    removeSubscriptionKey(key, it.symbol)
                    logSubscriptions()
                }
            }
        }
    }

    override fun k(msg: StatefulItem) {
        if (msg is ChannelSubscription) {
            val key = msg.label
            // Unlike j, removes whatever is stored under the label, calling sender.a with null
            // when that empties its symbol.
            subscriptionsByKey.remove(key)?.let {
                if (removeSubscriptionKey(key, it.symbol)) {
                    sender.a(it, null)
                }
                logSubscriptions()
            }
        }
    }

    private fun buildMessage(channelValue: PerpetualChannelType, symbol: String, add: Boolean,subscription: ChannelSubscription): PerpetualBaseSubscribeRequestMessage {
        val message = PerpetualBaseSubscribeRequestMessage(add)
        message.initParams(channelValue, symbol, subscription.paramsOrNull)
        return message
    }

    /**
     * True only when this removal emptied the symbol's set and dropped the symbol; false if the
     * symbol is unknown or other labels remain.
     */
    private fun removeSubscriptionKey(key: String, symbol: String): Boolean {
        val keys = keysBySymbol[symbol] ?: return false
        keys.remove(key)
        if (keys.isEmpty()) {
            keysBySymbol.remove(symbol)
            return true
        }
        return false
    }

    private fun logSubscriptions() {
        // Skips copying the symbol list when provider.b() is false.
        if (!ProviderHolder.provider.b()) return
        val symbols = keysBySymbol.keys.toList()
        Logger3.c(LogCategory.PerpetualLogger, "PerpetualCommonSymbolSubscriber") {
            subscribedMessage(this,symbols)
        }
    }

    private fun subscribedMessage(subscriber: PerpetualCommonSymbolSubscriber, symbols: List<String>): String {

        return "永续通道已订阅 channel:${subscriber.channel} symbols:$symbols"
    }

}
