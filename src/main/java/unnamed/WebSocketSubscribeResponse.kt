/*
 * Gson-mapped reply to a websocket subscribe request, holding one SubscribeArgsResponse per echoed
 * channel. Setters are private, so values arrive only through deserialization.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class WebSocketSubscribeResponse : Serializable {
    /**
     * The initializer "error" means a reply without an event field makes isSuccess return false.
     */
    @SerializedName("event")
    val event: String = "error"

    @SerializedName("args")
    var args: MutableList<SubscribeArgsResponse>? = null
        private set

    @SerializedName("code")
    var code: String? = null
        private set

    @SerializedName("msg")
    var msg: String? = null
        private set

    @SerializedName("id")
    val messageId: String = ""

    @SerializedName("connId")
    val connectionId: String = ""

    @SerializedName("succ")
    val succCode: String = ""

    /**
     * Any event other than "error" counts as success, e.g. "subscribe".
     */
    fun isSuccess(): Boolean {
        return "error" != event
    }

    /**
     * messageId, connectionId and succCode are left out of this text.
     */
    override fun toString(): String {
        return "WebSocketSubscribeResponse(event='$event', args=$args, code=$code, msg=$msg)"
    }

    class SubscribeArgsResponse : Serializable {
        @SerializedName("channel")
        val channel: String = ""

        @SerializedName("symbols")
        var symbols: MutableList<String>? = null
            private set

        @SerializedName("kind")
        var kind: MutableList<String>? = null
            private set

        @SerializedName("cmd")
        var cmd: String? = null
            private set

        override fun toString(): String {
            return "SubscribeArgsResponse(" +
                "channel='$channel', symbols=$symbols, kind=$kind, cmd=$cmd)"
        }
    }
}
