/*
 * Builds heartbeat ping messages and recognises pong replies for each channel type: CFD channels
 * use bare text, and perpetual channels use JSON.
 */
package unnamed

import com.quavalor.vau.business.trade.ws.perpetual.entity.response.BasePerpetualWsResponse
import com.quavalor.vau.common.util.GsonUtil

class PingPongChecker {
    internal fun pingMessage(type: ChannelType2): String = when (type) {
        ChannelType2.CFD_PUBLIC,
        ChannelType2.CFD_PRIVATE,
        -> "ping"

        ChannelType2.PERPETUAL_PUBLIC,
        ChannelType2.PERPETUAL_PRIVATE,
        -> """{"method": "ping" }"""
    }

    internal fun isPong(text: String?, type: ChannelType2): Boolean = when (type) {
        // The reply is trimmed, so " pong\n" matches but "PONG" does not.
        ChannelType2.CFD_PUBLIC,
        ChannelType2.CFD_PRIVATE,
        -> text?.trim() == "pong"

        ChannelType2.PERPETUAL_PUBLIC,
        ChannelType2.PERPETUAL_PRIVATE,
        -> {
            if (text == null) false
            else try {
                // A null parse result or a thrown exception both count as not a pong, so a
                // malformed frame never escapes this check.
                val resp = GsonUtil.parseStringOrNull(text, BasePerpetualWsResponse::class.java)
                resp?.arg?.channel == "pong"
            } catch (_: Exception) {
                false
            }
        }
    }
}
