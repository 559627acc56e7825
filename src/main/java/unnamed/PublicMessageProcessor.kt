/*
 * Handles inbound text from the public WebSocket channel. onMessage first passes the text to
 * handleEvent. JSON with both "id" and "event" is a subscription result, which is parsed and
 * handed to messageHandler. Any other text is parsed as a WebSocketPushResponse, and dispatch
 * routes it by its arg.channel through channelOf. The matching callbacks are those that subscribe
 * stored in a set for each channel. Exceptions from onMessage are rethrown in debug builds and
 * logged otherwise.
 */
package unnamed

import com.quavalor.vau.business.trade.ws.entity.response.WebSocketPushResponse
import com.quavalor.vau.common.util.GsonUtil
import org.json.JSONObject
import java.util.Locale

/**
 * 公共频道消息处理器。
 */
class PublicMessageProcessor(
    private val messageHandler: MessageHandler
) : Event, MessageListener {

    /**
     * 业务订阅回调表。
     *
     * 这里按订阅频道维度保存回调，用于把某个具体频道的推送分发给业务订阅方。
     */
    private val subscribers: MutableMap<PerpetualChannelType, MutableSet<(String, WebSocketPushResponse) -> Unit>> = mutableMapOf()

    /**
     * 处理订阅确认等事件消息。
     */
    private fun handleEvent(msg: String): Boolean {
        return try {
            val jsonObject = JSONObject(msg)
            val keyId = jsonObject.has("id")
            if (keyId) {
                val keyEvent = jsonObject.has("event") // 用来区分订阅和事件，这两种返回的数据结构不同不能共用
                if (keyEvent) {
                    Logger3.d(LogCategory.CfdLogger, TAG) { "订阅结果： response: $msg" }
                    val subscribe =
                        GsonUtil.parseStringOrNull<WebSocketSubscribeResponse>(msg)
                    if (subscribe != null) {
                        messageHandler.handle(subscribe)
                    }
                    // Returns true even when parsing yields null, so an event message never
                    // reaches dispatch.
                    return true
                } else {
                    val throwable = RuntimeException("数据异常，订阅成功/失败事件，没有事件类型")
                    LogCategory.CfdLogger.logE(TAG, throwable, msg = { "onMessage Error: $msg" })
                    if (ProviderHolder.delegate.isDebugEnabled()) {
                        Thread.sleep(1000) // 等待1秒钟后抛出异常
                        throw throwable
                    }
                }
            }
            // An "id" with no "event" also ends here. So does any message without an "id". Either
            // way, onMessage goes on to parse it as push data.
            false
        } catch (ignore: Exception) {
            false
        }
    }

    /**
     * 入站消息入口：
     * - 先识别订阅结果/事件；
     * - 不是事件再按 push 数据解析并分发到对应频道回调。
     */
    override fun onMessage(msg: String) {
        try {
            if (handleEvent(msg)) {
                return
            }
            Logger3.d(LogCategory.CfdLogger, TAG) { "${ChannelType.CFD_PUBLIC} -> subscribe onMessage: $msg" }
            val response = GsonUtil.parseStringOrNull<WebSocketPushResponse>(msg)
            if (response != null) {
                dispatch(msg, response)
            }
        } catch (e: Exception) {
            if (ProviderHolder.delegate.isDebugEnabled()) {
                throw e
            } else {
                LoggerAsService.logError(e)
            }
        }
    }

    /**
     * 注册频道消息订阅。
     */
    override fun subscribe(type: PerpetualChannelType, callback: (String, WebSocketPushResponse) -> Unit) {
        // 同一频道可能有多个订阅者，使用集合去重并支持多回调。
        subscribers.getOrPut(type) { mutableSetOf() }.add(callback)
    }

    /**
     * 根据推送中的 channel 字段路由到业务订阅方。
     */
    fun dispatch(msg: String, response: WebSocketPushResponse) {
        val channel = response.arg?.channel ?: return
        val channelType = channelOf(channel) ?: return
        // A push for a channel that has no subscribers is dropped without notice.
        subscribers[channelType]?.forEach { it.invoke(msg, response) }
    }

    /**
     * 将服务端 channel 文本映射为客户端频道枚举。
     */
    fun channelOf(channel: String): PerpetualChannelType? {
        // "market" is matched case-insensitively and exactly. "kline" is a case-sensitive
        // substring match. Any other channel returns null and is not dispatched.
        return when {
            channel.lowercase(Locale.getDefault()) == "market" -> PerpetualChannelType.MarketChannel
            channel.contains("kline") -> PerpetualChannelType.KLineChannel
            else -> null
        }
    }

    companion object {
        private const val TAG = "PublicMessageProcessor"
    }

}
