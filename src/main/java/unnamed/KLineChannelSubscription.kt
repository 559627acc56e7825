/*
 * Subscription to the k-line channel for one symbol and k-line type. It is always enabled and
 * holds an optional listener for pushed k-line data. Equality and hash use only symbol and type,
 * so subscriptions that differ only by listener count as equal. Release also drops the listener.
 */
package unnamed

import com.quavalor.vau.business.trade.ws.entity.response.KlinePushData

class KLineChannelSubscription(
    val symbol: String,
    val kLineType: KLineType,
    listener: KLineListener?
) : ChannelSubscription() {

    var listener: KLineListener? = listener
        private set

    private val channel: PerpetualChannelType = PerpetualChannelType.KLineChannel
    override fun getChannelType(): PerpetualChannelType {
        return channel
    }

    override fun isEnabled(): Boolean {
        return true
    }

    override fun equals(o: Any?): Boolean {
        if (o !is KLineChannelSubscription) {
            return false
        }
        val kLineInfo = o
        // kLineType is compared by reference here, not with equals.
        return this.symbol == kLineInfo.symbol && this.kLineType === kLineInfo.kLineType
    }

    override fun release() {
        super.release()
        listener = null
    }

    override fun hashCode(): Int {
        return this.symbol.hashCode() + this.kLineType.hashCode()
    }

    override fun toString(): String {
        return "KLineChannelSubInfo(kLineType=" + this.kLineType + ", symbol='" + this.symbol + "', channel=" + this.getChannelType() + ")"
    }

    interface KLineListener {
        fun onPush(kLinePushData: KlinePushData?)
    }
}
