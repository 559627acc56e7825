/*
 * Keeps reference-counted subscriptions from labelled currency pair sets to exchange rate pairs,
 * using two concurrent maps. One maps each label to its current set and the other maps each
 * currency pair to the labels that want it. onChannelUpdated replaces a label's set, updates the
 * reverse index and sends a reset request listing that set's full currency list through the
 * connection. unsubscribe and onChannelUnsubscribed drop the label from each of its currencies and
 * discard pairs that no label still wants. replayPrivateChannels rebuilds both maps from a
 * snapshot by calling onChannelUpdated again for each usable channel.
 */
package unnamed

import com.quavalor.vau.business.trade.ws.entity.common.CurrencyInfo
import java.util.concurrent.ConcurrentHashMap

/**
 * 维护汇率频道与所订阅汇率之间的订阅关系。
 */
internal class PrivateCurrencyExchangeSubscriber(
    private val connection: MessageSender,
) : SubscriptionHandler,
    ChannelListener {

    val channelType = PerpetualChannelType.CurrencyExchangeChannel

    /**
     * Label to the set last registered under it; a label holds at most one set.
     */
    private val channelsByKey = ConcurrentHashMap<String, CurrencyPairSet>()
    /**
     * Reverse index: currency pair to the labels that subscribe to it. Entries are removed once
     * their label set becomes empty, so a present key always has at least one label.
     */
    private val subscribersByCurrency = ConcurrentHashMap<CurrencyInfo, MutableSet<String>>()

    /**
     * Changes no state: returns null for other item types or when there are no currencies,
     * otherwise a non-reset request the caller sends itself.
     */
    override fun subscribe(item: StatefulItem): SubscribeRequest? {
        if (item !is CurrencyPairSet) return null
        val newCurrencies = getNewCurrencies(item)
        if (newCurrencies.isEmpty()) return null
        LogModule.CfdLogger.logDebug(TAG) { "真正取消订阅汇率 ${item.label} $newCurrencies" }
        return buildSubscribeRequest(newCurrencies, reset = false).also {
            logSubscriptions()
        }
    }

    /**
     * Sends only when some pair lost its last label, for example with A and B both on USD/EUR,
     * unsubscribing A sends nothing; the send carries a null request because reset is false.
     */
    override fun unsubscribe(item: StatefulItem) {
        if (item !is CurrencyPairSet) return
        LogModule.CfdLogger.logDebug(TAG) { "取消订阅汇率 ${item.label} ${item.getCurrencies()}" }
        val removed = removeChannelSubscriptions(item)
        if (removed.isNotEmpty()) {
            sendSubscription(item, currencies = emptyList(), reset = false)
        }
        logSubscriptions()
    }

    override fun onChannelUpdated(item: StatefulItem) {
        if (item !is CurrencyPairSet) return
        LogModule.CfdLogger.logDebug(TAG) { "订阅汇率 ${item.label} ${item.getCurrencies()}" }
        val key = item.label
        // The old set is taken out before the new one is stored, so an empty update leaves the
        // label unregistered.
        val oldSet = channelsByKey.remove(key)
        val newSet = item
        // An empty update acts as unsubscribing the previous set, if any; the new set itself is
        // never stored.
        if (newSet.getCurrencies().isEmpty()) {
            oldSet?.let { unsubscribe(it) }
        } else {
            channelsByKey[key] = newSet
            val addedCurrencies = newSet.getCurrencies().toSet()
            if (oldSet != null) {
                val removedCurrencies = oldSet.getCurrencies().toSet()
                    .union(addedCurrencies)
                if (removeSubscriberAndGetEmpty(key, removedCurrencies).isNotEmpty()) {
                    sendSubscription(newSet, currencies = emptyList(), reset = false)
                }
            }
            // Label sets ignore duplicates, so re-registering the same label for a pair keeps one
            // entry.
            addedCurrencies.forEach { currency ->
                subscribersByCurrency.getOrPut(currency) { mutableSetOf() }.add(key)
            }
            // A full reset request goes out on every non-empty update, even when the currencies
            // did not change.
            sendSubscription(newSet, currencies = newSet.getCurrencies(), reset = true)
        }
        logSubscriptions()
    }

    override fun onChannelUnsubscribed(item: StatefulItem) {
        if (item !is CurrencyPairSet) return
        val key = item.label
        // Only the set currently stored under the label is removed, so a notice about a set since
        // replaced under that label leaves the newer one in place.
        if (channelsByKey[key] == item) {
            removeChannelSubscriptions(item)
        }
    }

    override fun replayPrivateChannels() {
        // A snapshot copy is needed because onChannelUpdated writes back into channelsByKey while
        // this loop runs.
        val channels = LinkedHashMap<String, CurrencyPairSet>()
        channels.putAll(channelsByKey)
        channelsByKey.clear()
        subscribersByCurrency.clear()
        channels.forEach { (key, channel) ->
            if (channel.isDirty || !channel.isEnabled) {
                LogModule.CfdLogger.logDebug(TAG) {
                    "private channel replay failed: key:$key channel:${channel.createState()}"
                }
            } else {
                onChannelUpdated(channel)
            }
        }
    }

    override fun containsCurrencyPair(from: String?, to: String?): Boolean {
        // A null side means no lookup, so the result is false rather than an exception.
        if (from == null) return false
        if (to == null) return false
        return subscribersByCurrency.containsKey(CurrencyInfo(from, to))
    }

    private fun getNewCurrencies(newSet: CurrencyPairSet): List<CurrencyInfo> {
        val subscribedCurrencies = subscribersByCurrency.keys
        return newSet.getCurrencies().toSet()
            .union(subscribedCurrencies)
            .toList()
    }

    /**
     * Removes the label even if a different set is stored under it, and uses the passed item's
     * currencies, not the stored ones.
     */
    private fun removeChannelSubscriptions(item: CurrencyPairSet): List<CurrencyInfo> {
        channelsByKey.remove(item.label)
        val currencies = item.getCurrencies().toSet()
        return removeSubscriberAndGetEmpty(item.label, currencies)
    }

    /**
     * Returns the pairs whose last label was this key. For example, with USD/EUR mapped to {A, B},
     * removing A leaves {B} and returns nothing, and then removing B deletes the entry and returns
     * USD/EUR. Pairs that are not tracked are skipped.
     */
    private fun removeSubscriberAndGetEmpty(
        key: String,
        currencies: Set<CurrencyInfo>,
    ): List<CurrencyInfo> {
        val emptyCurrencies = mutableListOf<CurrencyInfo>()
        currencies.forEach { currency ->
            val keys = subscribersByCurrency[currency] ?: return@forEach
            keys.remove(key)
            if (keys.isEmpty()) {
                subscribersByCurrency.remove(currency)
                emptyCurrencies += currency
            }
        }
        return emptyCurrencies
    }

    private fun sendSubscription(
        item: CurrencyPairSet,
        currencies: List<CurrencyInfo>,
        reset: Boolean,
    ) {
        // Without reset no request is built, and the connection receives only the item.
        val request: BaseSubscribeRequest? = if (reset) {
            buildSubscribeRequest(currencies, reset = true)
        } else {
            null
        }
        connection.send(item, request = request)
    }

    private fun buildSubscribeRequest(
        currencies: List<CurrencyInfo>,
        reset: Boolean,
    ): BaseSubscribeRequest {
        // One parameter pair per currency, in list order; an empty list yields a request with no
        // parameters.
        val request = CurrencySubscriptionRequest(reset)
        currencies.forEach { request.addParams(it.fromCurrency, it.toCurrency) }
        return request
    }

    private fun logSubscriptions() {
        // Returns early when logging is off, so the key sets are not copied.
        if (!CKFRepository.instance.getLogEnabled()) return
        val currencies = subscribersByCurrency.keys.toList()
        val keys = channelsByKey.keys.toList()
        LogModule.CfdLogger.logInfo(TAG) { "订阅的汇率业务：$keys" }
        LogModule.CfdLogger.logInfo(TAG) { "订阅的汇率：$currencies" }
    }

    companion object {
        private const val TAG = "PrivateCurrencyExchangeSubscriber"
    }
}
