/*
 * Receives raw text from the private socket channel, handles subscribe and login replies, and fans
 * other messages out to callbacks registered per message type. onEvent first tries
 * handleIdMessage; JSON carrying both id and event is parsed as a subscribe response and reported
 * to the SocketSession, which also gets onLoginSuccess for a successful login command. Anything
 * else is parsed as a SocketMessage and passed to dispatch, which replies on the channel for types
 * outside ackCodes before invoking the callbacks for that type.
 */
package unnamed

import com.quavalor.vau.common.util.GsonUtil
import org.json.JSONObject

class PrivateMessageProcessor(
    private val channel: SocketSession
) : Event, EventSubscriber {

    /**
     * Callbacks sit in a set per message type, so adding the same lambda instance twice still
     * fires it once.
     */
    private val subscribers = mutableMapOf<String, MutableSet<(Any?, Any?) -> Unit>>()
    private val ackCodes = setOf("0", "1", "4", "1000", "3000", "5000", "6000", "7001", "7000")

    override fun onEvent(message: String) {
        try {
            if (handleIdMessage(message)) return
            LogCategory.CfdLogger.d(TAG) { subscribeMessageLog(message) }
            GsonUtil.instance.parseStringOrNull(message, SocketMessage::class.java)?.let { socketMessage ->
                dispatch(socketMessage, message)
            }
        } catch (e: Exception) {
            // Debug builds let the exception propagate; other builds only log it.
            if (ProviderHolder.delegate.isDebug()) throw e
            Logger4.logException(e)
        }
    }

    override fun subscribe(messageType: String, callback: (Any?, Any?) -> Unit) {
        subscribers.getOrPut(messageType) { mutableSetOf() }.add(callback)
    }

    fun dispatch(socketMessage: SocketMessage, message: String) {
        // Types not in ackCodes get a message built from the socket key and "9" sent back before
        // subscribers run.
        if (socketMessage.messageType !in ackCodes) {
            channel.send(MessageBuilder.instance.build(socketMessage.key, "9"))
        }
        // Each callback receives the raw text first and the parsed SocketMessage second; unknown
        // types reach no callback.
        subscribers[socketMessage.messageType]?.forEach { callback ->
            callback(message, socketMessage)
        }
    }

    fun handleIdMessage(message: String): Boolean {
        try {
            val jsonObject = JSONObject(message)
            // A message with an id but no event is logged as an error and reported as not handled,
            // so onEvent goes on to parse it as a normal message.
            if (jsonObject.has("id")) {
                if (jsonObject.has("event")) {
                    LogCategory.CfdLogger.d(TAG) { subscribeResponseLog(message) }
                    GsonUtil.instance.parseStringOrNull(message, WebSocketSubscribeResponse::class.java)
                        ?.let { response ->
                            channel.onSubscribeResult(response)
                            if (isLoginSuccess(response)) {
                                LogCategory.CfdLogger.d(TAG) { loginSuccessLog() }
                                channel.onLoginSuccess()
                            }
                        }
                    return true
                }

                val error = RuntimeException("数据异常，订阅成功/失败事件，没有事件类型")
                LogCategory.CfdLogger.logE(TAG, error) { onMessageErrorLog(message) }
                if (ProviderHolder.delegate.isDebug()) {
                    Thread.sleep(1000)
                    throw error
                }
                return false
            }
        } catch (e: Exception) {
            // Any failure here means the message is not handled as an id message
        }
        return false
    }

    /**
     * Login counts as successful only when the first argument's command is the login command and
     * succCode is "0".
     */
    fun isLoginSuccess(response: WebSocketSubscribeResponse): Boolean {
        return response.args?.firstOrNull()?.cmd == CommandType.Login.cmdName &&
            response.succCode == "0"
    }

    private fun subscribeMessageLog(message: String) =
        "${ChannelType2.CFD_PRIVATE} -> subscribe onMessage: $message"

    private fun subscribeResponseLog(message: String) = "订阅结果： response: $message"

    private fun loginSuccessLog() = "登录鉴权成功"

    private fun onMessageErrorLog(message: String) = "onMessage Error: $message"

    companion object {
        private const val TAG = "PrivateMessageProcessor"
    }
}
