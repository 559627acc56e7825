/*
 * Tracks ticker batch subscriptions by label, and for each symbol the set of labels that want it,
 * then sends messages through the MessageSender. subscribe only builds a request for symbols that
 * no label holds yet. onSubscribe replaces the stored item for a label and moves the label's
 * symbol claims from the old batch to the new one. unsubscribe and removeIfCurrent release
 * symbols. resubscribeAll clears both maps and replays the stored items that are enabled and not
 * dirty.
 */
package unnamed

import com.quavalor.vau.business.trade.ws.perpetual.entity.request.PerpetualBaseSubscribeRequestMessage
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

class PerpetualTickerBatchSubscriber(
    private val sender: MessageSender
) : SubscriptionHandler {
    override val channel: PerpetualChannelType = PerpetualChannelType.PerpetualTickerBatchChannel
    /**
     * Lists the symbols whose last subscribing label was removed. It is empty when nothing was
     * released.
     */
    data class UnsubResult(
        val needUnSubSymbols: List<String> = emptyList()
    )

    /**
     * Maps each label to the latest batch item passed to onSubscribe.
     */
    private val subscriptions = ConcurrentHashMap<String, PerpetualTickerBatch>()
    /**
     * Maps each symbol to the labels that want it. An entry is removed as soon as its set becomes
     * empty, so the keys are exactly the symbols still in use.
     */
    private val symbolSubscribers = ConcurrentHashMap<String, MutableSet<String>>()

    override fun subscribe(subscription: StatefulItem): SubscribeRequest? {
        if (subscription !is PerpetualTickerBatch) return null
        if (subscription.batches.isEmpty()) return null
        /**
         * For example, with BTC and ETH held and batches [BTC, SOL], toSubscribe is [SOL].
         * Duplicates collapse because subtract returns a set.
         */
        val existing = symbolSubscribers.keys.toSet()
        val toSubscribe = subscription.batches.subtract(existing).toList()
        if (toSubscribe.isEmpty()) return null
        logSubscribedSymbols()
        return buildSubscribeMessage(toSubscribe, false)
    }

    override fun onSubscribe(subscription: StatefulItem) {
        if (subscription !is PerpetualTickerBatch) return
        val key = subscription.label
        // The old item is removed first so that its symbols can be released below.
        val previous = subscriptions.remove(key)
        subscriptions[key] = subscription
        if (subscription.batches.isNotEmpty()) {
            val newSymbols = subscription.batches.toSet()
            if (previous != null) {
                val oldSymbols = previous.batches.toSet()
                val allSymbols = oldSymbols + newSymbols
                val needUnSubSymbols = mutableListOf<String>()
                for (symbol in allSymbols) {
                    val subscribers = symbolSubscribers[symbol] ?: continue
                    subscribers.remove(key)
                    if (subscribers.isEmpty()) {
                        symbolSubscribers.remove(symbol)
                        needUnSubSymbols.add(symbol)
                    }
                }
                // With subscribe set to false, sendSubscription passes a null message to the
                // sender.
                if (needUnSubSymbols.isNotEmpty()) {
                    sendSubscription(subscription, false)
                }
            }
            for (symbol in newSymbols) {
                symbolSubscribers.getOrPut(symbol) { mutableSetOf() }.add(key)
            }
            if (newSymbols.isNotEmpty()) {
                sendSubscription(subscription, true)
            }
        } else {
            // An empty batch works as a removal. removeSubscription drops the label without
            // touching any symbol sets.
            unsubscribe(subscription)
        }
        logSubscribedSymbols()
    }

    override fun resubscribeAll() {
        // The entries are copied before clearing, so the replay iterates a fixed snapshot while
        // onSubscribe fills the maps again.
        val snapshot = LinkedHashMap<String, PerpetualTickerBatch>()
        snapshot.putAll(subscriptions)
        subscriptions.clear()
        symbolSubscribers.clear()
        for (key in snapshot) {
            val label = key.key
            val value = key.value
            val state = value
            // Dirty or disabled items are dropped from both maps and only logged.
            val shouldSubscribe = !state.isDirty && state.isEnabled
            if (!shouldSubscribe) {
                if (LogSwitch.current().isLoggingEnabled()) {
                    LogCategory.PerpetualLogger.logError("PerpetualTickerBatchSubscriber") {
                        describeReplayFailure(label, value)
                    }
                }
                continue
            }
            onSubscribe(value)
        }
    }

    private fun logSubscribedSymbols() {
        if (!LogSwitch.current().isLoggingEnabled()) return
        // The keys are copied into a list now, so the lazy log lambda reads this moment's state.
        val snapshot = Collections.list(symbolSubscribers.keys())
        LogCategory.PerpetualLogger.logInfo("PerpetualTickerBatchSubscriber") {
            describeSymbols(snapshot)
        }
    }

    override fun removeIfCurrent(subscription: StatefulItem) {
        if (subscription is PerpetualTickerBatch) {
            val label = subscription.label
            // The stored item is removed only when it equals this one. A newer item registered
            // under the same label is kept.
            if (subscriptions[label] == subscription) {
                removeSubscription(label, subscription)
            }
        }
    }

    override fun unsubscribe(subscription: StatefulItem) {
        if (subscription !is PerpetualTickerBatch) return
        val key = subscription.label
        // Symbols are released based on the given item's batches, not the stored item's.
        val result = removeSubscription(key, subscription)
        if (result.needUnSubSymbols.isNotEmpty()) {
            sendSubscription(subscription, false)
        }
        logSubscribedSymbols()
    }

    fun removeSubscription(key: String, subscription: PerpetualTickerBatch): UnsubResult {
        if (subscription.batches.isEmpty()) {
            subscriptions.remove(key)
            return UnsubResult()
        }
        val needUnSubSymbols = mutableListOf<String>()
        // For example, label L has [A, B], A is held by {L} and B by {L, M}. A empties and is
        // reported, while B keeps M.
        for (symbol in subscription.batches) {
            val subscribers = symbolSubscribers[symbol] ?: continue
            subscribers.remove(key)
            if (subscribers.isEmpty()) {
                symbolSubscribers.remove(symbol)
                needUnSubSymbols.add(symbol)
            }
        }
        subscriptions.remove(key)
        return UnsubResult(needUnSubSymbols)
    }

    fun sendSubscription(subscription: PerpetualTickerBatch, subscribe: Boolean) {
        val subscribeMessage = if (!subscribe) null else {
            buildSubscribeMessage(subscription.batches, true)
        }
        sender.send(subscription, subscribeMessage)
    }

    fun buildSubscribeMessage(symbols: List<String>, subscribe: Boolean): PerpetualBaseSubscribeRequestMessage {
        val message = PerpetualBaseSubscribeRequestMessage(subscribe)
        // The symbol list is sent under the "symbols" parameter key.
        val params = MapFactory.mapOf(Pair("symbols", symbols))
        message.initParams(PerpetualChannelType.PerpetualTickerBatchChannel, null, params)
        return message
    }

    companion object {
        fun describeReplayFailure(label: String, subscription: PerpetualTickerBatch): String {
            return "perpetual ticker batch channel replay failed: key:$label symbols:${subscription.batches}"
        }

        fun describeSymbols(symbols: List<String>): String {
            return "永续批量 ticker 已订阅 symbol：$symbols"
        }
    }
}
