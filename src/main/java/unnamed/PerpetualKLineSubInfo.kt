/*
 * Describes one K-line subscription, identified by symbol, interval and channel type. The
 * companion factories each pick one of three channel types, wrap a lambda into the callback
 * interface, and then fill in symbol and interval. Equality and hash use only those three values,
 * never the callback. Marking the item dirty drops the callback.
 */
package unnamed

import com.quavalor.vau.business.trade.ws.perpetual.entity.common.PerpetualKLineSubType
import com.quavalor.vau.business.trade.ws.perpetual.entity.response.PerpetualKLineWsResponse

/**
 * K线订阅信息
 */
class PerpetualKLineSubInfo(
    private val channel: PerpetualChannelType,
    var callback: PerpetualKLineCallback?
) : StatefulItem(initState = null) {

    companion object {

        fun ofChannel(
            symbol: String,
            interval: PerpetualKLineSubType,
            onUpdate: (String, PerpetualKLineWsResponse) -> Unit
        ): PerpetualKLineSubInfo {
            // Symbol and interval are set after construction, so until these assignments run the
            // item holds the empty symbol and Min15.
            val item = PerpetualKLineSubInfo(PerpetualChannelType.PerpetualKLineChannel, wrapCallback(onUpdate))
            item.symbol = symbol
            item.interval = interval
            return item
        }

        /**
         * Same steps as ofChannel, only with PerpetualKLineFairChannel as the channel.
         */
        fun ofFairChannel(
            symbol: String,
            interval: PerpetualKLineSubType,
            onUpdate: (String, PerpetualKLineWsResponse) -> Unit
        ): PerpetualKLineSubInfo {
            val item = PerpetualKLineSubInfo(PerpetualChannelType.PerpetualKLineFairChannel, wrapCallback(onUpdate))
            item.symbol = symbol
            item.interval = interval
            return item
        }

        /**
         * Same steps as ofChannel, only with PerpetualKLineIndexChannel as the channel.
         */
        fun ofIndexChannel(
            symbol: String,
            interval: PerpetualKLineSubType,
            onUpdate: (String, PerpetualKLineWsResponse) -> Unit
        ): PerpetualKLineSubInfo {
            val item = PerpetualKLineSubInfo(PerpetualChannelType.PerpetualKLineIndexChannel, wrapCallback(onUpdate))
            item.symbol = symbol
            item.interval = interval
            return item
        }

        /**
         * Adapts a two-argument lambda to PerpetualKLineCallback; each onKLineUpdate call passes
         * symbol and response on unchanged.
         */
        fun wrapCallback(
            callback: (String, PerpetualKLineWsResponse) -> Unit
        ): PerpetualKLineCallback {
            return PerpetualKLineFunctionCallback(callback)
        }

        private class PerpetualKLineFunctionCallback(
            private val callback: (String, PerpetualKLineWsResponse) -> Unit
        ) : PerpetualKLineCallback {
            override fun onKLineUpdate(symbol: String, response: PerpetualKLineWsResponse) {
                callback(symbol, response)
            }
        }
    }

    // K线回调接口
    interface PerpetualKLineCallback {
        fun onKLineUpdate(symbol: String, response: PerpetualKLineWsResponse)
    }

    // K线的商品标记
    var symbol = ""

    // K线间隔
    var interval = PerpetualKLineSubType.Min15

    /**
     * The state handed to StatefulItem is the channel type fixed at construction, so equals and
     * hashCode can call this repeatedly and always get the same value.
     */
    override fun createState(): PerpetualChannelType {
        return channel
    }

    /**
     * Two items are equal when symbol, channel and interval match. The callback is ignored, so two
     * subscriptions to the same stream with different listeners compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is PerpetualKLineSubInfo)
            return false

        return symbol == other.symbol
                && createState() == other.createState()
                && interval == other.interval
    }

    /**
     * After the base class marks the item, the callback is set to null, releasing the listener
     * this item held.
     */
    override fun markDirty() {
        super.markDirty()
        callback = null
    }

    /**
     * Built from the same three fields as equals with the usual multiply-by-31 scheme, so equal
     * items always have equal hashes.
     */
    override fun hashCode(): Int {
        var result = symbol.hashCode()
        result = 31 * result + createState().hashCode()
        result = 31 * result + interval.hashCode()
        return result
    }

    override fun toString(): String {
        return "PerpetualKLineSubInfo(symbol='$symbol', interval=$interval, channel=${createState()})"
    }
}
