/*
 * Tracks market-channel subscriptions, each keyed by its label and aimed at either one product
 * group or a list of symbols, and turns changes into requests handed to resultCallback.
 * subscriptionsByKey holds the latest subscription per key. keysBySymbol and keysByGroup record
 * which keys still need each symbol or group, so a symbol or group is released only when its last
 * key goes. A release never builds a request directly: dispatchRequest passes a null request and
 * parks group labels in pendingUnsubGroups. buildUnsubscribeRequest later produces the real
 * unsubscribe, but only if nothing has subscribed again in the meantime.
 */
package unnamed

import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap

class MarketSubscriber(
    val resultCallback: MessageSender
) : SubscriptionHandler {

    override val channelType: PerpetualChannelType = PerpetualChannelType.MarketChannel

    @Volatile
    private var connected: Boolean = false
    /**
     * Set only when bindListener receives the MarketChannel type; while it is null, the
     * pending-group notification in subscribe is skipped.
     */
    private var pushListener: ChannelEvent? = null

    private val subscriptionsByKey = ConcurrentHashMap<String, MarketChannelSubscription>()
    /**
     * Maps each symbol to the labels of the symbol subscriptions that include it; an entry is
     * removed as soon as its set empties, so the key set is exactly the symbols some key still
     * wants.
     */
    private val keysBySymbol = ConcurrentHashMap<String, MutableSet<String>>()
    /**
     * Maps each group name to the labels of the group subscriptions on it, with the same
     * removal-on-empty rule as keysBySymbol.
     */
    private val keysByGroup = ConcurrentHashMap<String, MutableSet<String>>()
    /**
     * Maps a group name to the labels whose release was dispatched without a request yet;
     * newGroupRequest clears a label once the real unsubscribe is built, and resubscribeAll drops
     * all entries.
     */
    private val pendingUnsubGroups = mutableMapOf<String, MutableSet<String>>()

    override fun setConnected(connected: Boolean) {
        this.connected = connected
    }

    /**
     * 产品组已无订阅 key，或产品已不再被任何 key 订阅时，返回对应的取消订阅请求。
     */
    override fun buildUnsubscribeRequest(c: StatefulItem): ChannelMessage? {
        if (c !is MarketChannelSubscription) return null
        if (c.groupName.isNotEmpty()) {
            val groupKeys = keysByGroup[c.groupName]
            // The unsubscribe is built only once no key holds the group; if another key subscribed
            // again meanwhile, null is returned and the group stays subscribed.
            val req = if (groupKeys.isNullOrEmpty()) newGroupRequest(c.groupName, false, c) else null
            logSubscriptions()
            return req
        }
        if (c.symbols.isNotEmpty()) {
            // Finds the symbols of c that no key uses any more; e.g. c.symbols [A, B] while
            // keysBySymbol still holds B yields an unsubscribe for [A] only.
            val needUnSubSymbols = c.symbols - keysBySymbol.keys
            if (needUnSubSymbols.isNotEmpty()) {
                return newSymbolsRequest(needUnSubSymbols, false, false)
            }
        }
        return null
    }

    override fun bindListener(channel: PerpetualChannelType, listener: ChannelEvent) {
        super.bindListener(channel, listener)
        if (channel == PerpetualChannelType.MarketChannel) {
            pushListener = listener
        }
    }

    /**
     * 清空全部状态，按 subscriptionsByKey 的快照重新发起仍然有效的订阅。
     */
    override fun resubscribeAll() {
        // Copied first because subscribe below writes back into subscriptionsByKey, and the maps
        // are cleared so that every replay starts from empty indices.
        val snapshot = LinkedHashMap(subscriptionsByKey)
        pendingUnsubGroups.clear()
        subscriptionsByKey.clear()
        keysBySymbol.clear()
        keysByGroup.clear()
        for ((key, sub) in snapshot) {
            // Dirty or disabled subscriptions are not replayed, so they vanish from all state
            // here, with only a debug log.
            if (!sub.isDirty && sub.isEnabled) {
                subscribe(sub)
            } else {
                if (PerpContext.isDebug) {
                    Logger3.a(LogCategory.CfdLogger, TAG) { formatReplayFailure(key, sub) }
                }
            }
        }
    }

    override fun subscribe(c: StatefulItem) {
        if (c !is MarketChannelSubscription) return
        val key = c.label
        // The previous subscription under the same label, used below to work out what the new one
        // no longer covers.
        val oldSub = subscriptionsByKey.put(key, c)

        if (c.groupName.isNotEmpty()) {
            // A key moving to another group releases its old one first; in debug builds, a key
            // that held symbols and now names a group throws instead.
            if (oldSub != null && oldSub.groupName != c.groupName) {
                if (PerpContext.isDebug && oldSub.symbols.isNotEmpty()) {
                    throw IllegalArgumentException("使用相同key，即订阅了产品组，又订阅了产品: key:$key")
                }
                unsubscribe(oldSub)
            }

            val groupKeys = keysByGroup.getOrPut(c.groupName) { linkedSetOf() }
            // passes the current value back through the setter
            c.isPending = c.isPending
            // The group is still live because other keys hold it or its unsubscribe has not been
            // sent, so the pending flag is cleared here and the bound listener gets the group
            // name.
            if (c.isPending && connected && (groupKeys.isNotEmpty() || pendingUnsubGroups.contains(c.groupName))) {
                c.isPending = false
                pushListener?.y0(c.groupName)
                Logger3.c(LogCategory.CfdLogger, TAG) { formatPendingMessage(c) }
            }

            groupKeys.add(key)
            // A subscribe request is dispatched even when the group already had other keys.
            dispatchRequest(c, true)
        } else if (c.symbols.isNotEmpty()) {
            val symbols = c.symbols.toSet()
            if (oldSub != null) {
                if (PerpContext.isDebug && oldSub.groupName.isNotEmpty()) {
                    throw IllegalArgumentException("使用相同key，即订阅了产品组，又订阅了产品: key:$key")
                }

                // Finds the symbols dropped since this key's last subscribe; e.g. old [A, B] and
                // new [B, C] give {A}. A leaves keysBySymbol only if no other key holds it, which
                // triggers a release dispatch before [B, C] is subscribed.
                val oldSymbols = oldSub.symbols.toSet()
                val needRemove = oldSymbols - symbols
                if (needRemove.isNotEmpty()) {
                    var needSubscribed = false
                    for (symbol in needRemove) {
                        val keys = keysBySymbol[symbol] ?: continue
                        keys.remove(key)
                        if (keys.isEmpty()) {
                            keysBySymbol.remove(symbol)
                            needSubscribed = true
                        }
                    }
                    if (needSubscribed) {
                        // With an empty groupName, this passes a null request and records nothing
                        // pending; buildUnsubscribeRequest later works out which symbols to drop.
                        dispatchRequest(c, false)
                    }
                }
            }

            for (symbol in symbols) {
                val keys = keysBySymbol.getOrPut(symbol) { linkedSetOf() }
                keys.add(key)
            }

            if (symbols.isNotEmpty()) {
                dispatchRequest(c, true)
            }
        } else {
            // A subscription with neither a group nor symbols is handled as removal of its key.
            unsubscribe(c)
        }

        logSubscriptions()
    }

    override fun unsubscribe(c: StatefulItem) {
        if (c !is MarketChannelSubscription) return
        val key = c.label
        // Both branches dispatch the same release; nothing is dispatched while other keys still
        // hold the group and every one of the symbols.
        val result = removeSubscription(key, c)

        if (result.needUnSubGroup != null) {
            dispatchRequest(c, false)
        } else if (result.needUnSubSymbols.isNotEmpty()) {
            dispatchRequest(c, false)
        }

        logSubscriptions()
    }

    /**
     * Removes state only when the stored subscription for this label equals c, so a newer
     * subscription under the same label is left alone; no request is dispatched.
     */
    override fun unsubscribeIfCurrent(c: StatefulItem) {
        if (c !is MarketChannelSubscription) return
        val key = c.label
        if (subscriptionsByKey[key] == c) {
            removeSubscription(key, c)
        }
    }

    /**
     * Says what a removal freed: the group name once its last key is gone, or the symbols that no
     * key holds any more.
     */
    private data class UnsubResult(
        val needUnSubGroup: String? = null,
        val needUnSubSymbols: List<String> = emptyList()
    )

    private fun removeSubscription(key: String, c: MarketChannelSubscription): UnsubResult {
        if (c.groupName.isNotEmpty()) {
            val groupKeys = keysByGroup[c.groupName]
            if (groupKeys != null) {
                groupKeys.remove(key)
                subscriptionsByKey.remove(key)
                if (groupKeys.isEmpty()) {
                    keysByGroup.remove(c.groupName)
                    return UnsubResult(needUnSubGroup = c.groupName)
                }
                return UnsubResult()
            }
            // A group that was never indexed is still reported as needing release, so the caller
            // dispatches for it.
            subscriptionsByKey.remove(key)
            return UnsubResult(needUnSubGroup = c.groupName)
        } else if (c.symbols.isNotEmpty()) {
            // Collects the symbols this key was the last holder of; e.g. key k with [A, B], where
            // B is also held by k2, yields [A].
            val needUnSubSymbols = mutableListOf<String>()
            for (symbol in c.symbols) {
                val keys = keysBySymbol[symbol] ?: continue
                keys.remove(key)
                if (keys.isEmpty()) {
                    keysBySymbol.remove(symbol)
                    needUnSubSymbols.add(symbol)
                }
            }
            subscriptionsByKey.remove(key)
            return UnsubResult(needUnSubSymbols = needUnSubSymbols)
        }
        subscriptionsByKey.remove(key)
        return UnsubResult()
    }

    private fun logSubscriptions() {
        if (!PerpContext.isDebug) return
        // Copied up front so the lazily built messages print the state as of this call, whenever
        // they run.
        val symbols = keysBySymbol.keys.toList()
        val groups = keysByGroup.keys.toList()
        val groupItems = keysByGroup.values.toList()
        val pendingKeys = pendingUnsubGroups.keys.toList()
        Logger3.c(LogCategory.CfdLogger, TAG) { formatSymbols(symbols) }
        Logger3.c(LogCategory.CfdLogger, TAG) { formatGroups(groups, groupItems) }
        Logger3.c(LogCategory.CfdLogger, TAG) { formatPendingGroups(pendingKeys) }
    }

    private fun newGroupRequest(
        groupName: String,
        isSub: Boolean,
        mc: MarketChannelSubscription,
        isUserAction: Boolean = false
    ): MarketSubscribeMessage {
        val req = MarketSubscribeMessage(isSub)
        req.initParams(groupName, null, isUserAction)
        if (!isSub) {
            // Building the real group unsubscribe settles this label's pending entry, and the
            // group leaves the map once no label is waiting.
            pendingUnsubGroups[groupName]?.let { pending ->
                pending.remove(mc.label)
                if (pending.isEmpty()) {
                    pendingUnsubGroups.remove(groupName)
                }
            }
        }
        return req
    }

    private fun newSymbolsRequest(allItems: List<String>, isSub: Boolean, isUserAction: Boolean): MarketSubscribeMessage {
        val req = MarketSubscribeMessage(isSub)
        req.initParams(null, allItems, isUserAction)
        return req
    }

    private fun dispatchRequest(mc: MarketChannelSubscription, isSub: Boolean) {
        // The subscription's isRetained value is passed through as isUserAction.
        val req: MarketSubscribeMessage? = if (isSub) {
            if (mc.groupName.isEmpty()) {
                newSymbolsRequest(mc.symbols, true, mc.isRetained)
            } else {
                newGroupRequest(mc.groupName, true, mc, mc.isRetained)
            }
        } else {
            // No request is built for a release; a group label is parked in pendingUnsubGroups
            // until buildUnsubscribeRequest runs.
            if (mc.groupName.isNotEmpty()) {
                pendingUnsubGroups.getOrPut(mc.groupName) { linkedSetOf() }.add(mc.label)
            }
            null
        }
        // Every dispatch reaches resultCallback with the subscription, and req is null for each
        // release.
        resultCallback.a(mc, req)
    }

    companion object {
        private const val TAG = "MarketSubscriber"

        private fun formatPendingMessage(c: StatefulItem): String {
            return "当前存在未取消订阅的产品：${(c as MarketChannelSubscription).groupName}，不用请求所有数据"
        }
        private fun formatSymbols(symbols: List<String>): String = "订阅的产品：$symbols"
        private fun formatGroups(groups: List<String>, groupItems: List<Set<String>>): String =
            "订阅的产品组：$groups 订阅的产品组key: $groupItems"
        private fun formatPendingGroups(keys: List<String>): String =
            "暂未实际取消订阅的产品组：$keys"
        private fun formatReplayFailure(key: String, sub: MarketChannelSubscription): String {
            return "market channel replay failed: key:$key groupName:${sub.groupName} symbols:${sub.symbols}"
        }
    }

}
