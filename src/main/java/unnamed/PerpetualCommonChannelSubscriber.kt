/*
 * Tracks ticker channel states of one perpetual channel type by label, and turns subscribe and
 * unsubscribe events into messages for the MessageSender. Only a PerpetualTickersChannelState
 * whose createState() equals subscribeContext is acted on by the subscribe, unsubscribe and
 * replay-message paths. The concurrent map is shared by all handlers, and replayAll empties it and
 * then subscribes its entries again.
 */
package unnamed

import com.quavalor.vau.business.trade.ws.perpetual.entity.request.PerpetualBaseSubscribeRequestMessage
import java.util.concurrent.ConcurrentHashMap

class PerpetualCommonChannelSubscriber(
    val subscribeContext: PerpetualChannelType,
    private val channelHandler: MessageSender,
) : SubscriptionHandler {
    
    private val subscriptions = ConcurrentHashMap<String, StatefulItem>()
    
    override fun onSubscribe(channel: StatefulItem) {
        if (channel !is PerpetualTickersChannelState || channel.createState() != subscribeContext) return
        val key = channel.label
        (subscriptions[key] as? PerpetualTickersChannelState)?.let { onUnsubscribe(it) }
        subscriptions[key] = channel
        channelHandler.send(
            channel,
            channel.buildSubscribeMessage(channel.createState(), isSub = true)
        )
    }
    
    override fun onUnsubscribe(channel: StatefulItem) {
        // A null message is sent only when removing this label leaves the map empty. removeKey
        // removes first and then reports whether the map is empty.
        if (
            channel is PerpetualTickersChannelState && channel.createState() == subscribeContext &&
            removeKey(channel.label)
        ) {
            channelHandler.send(channel, null)
        }
    }

    override fun onChannelClosed(channel: StatefulItem) {
        if (channel !is PerpetualTickersChannelState) return
        val key = channel.label
        // The identity check keeps a stale state that has closed from removing a newer state under
        // the same label. Nothing is sent here.
        if (subscriptions[key] == channel) {
            removeKey(key)
        }
    }
    
    override fun createReplay(channel: StatefulItem): SubscribeRequest? {
        // A message is built only when no subscriptions remain, and it is built with isSub false.
        if (
            channel !is PerpetualTickersChannelState ||
            channel.createState() != subscribeContext || !subscriptions.isEmpty()
        ) return null
        return channel.buildSubscribeMessage(channel.createState(), isSub = false)
    }

    override fun replayAll() {
        // The map is copied first and then cleared, so onSubscribe adds each surviving entry back
        // without finding its own old copy under the key.
        subscriptions.toMap().also { old -> subscriptions.clear() }.forEach {
            val channel = it.value as PerpetualTickersChannelState
            when {
                // Dirty or disabled states are only logged, so they are left out of the map after
                // replay.
                channel.isDirty || !channel.isEnabled -> {
                    if (LogConfig.instance.isLogEnabled()) {
                        dLog(LogCategory.PerpetualLogger, "PerpetualCommonChannelSubscriber") {
                            "perpetual common channel replay failed: key:${it.key} channel:${channel.createState()}"
                        }
                    }
                }
                else -> onSubscribe(channel)
            }
        }
    }


    private fun PerpetualTickersChannelState.buildSubscribeMessage(
        channelType: PerpetualChannelType,
        isSub: Boolean
    ): PerpetualBaseSubscribeRequestMessage {
        return PerpetualBaseSubscribeRequestMessage(isSub).apply {
            initParams(channelType, "", tickers)
        }
    }

    private fun removeKey(key: String): Boolean {
        subscriptions.remove(key)
        return subscriptions.isEmpty()
    }

}
