/*
 * Builds a market-channel subscribe or unsubscribe message whose serialized args list holds a
 * single params object. Callers fill that object through initParams after construction, and args
 * shares the same instance, so those values appear when the message is serialized.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class MarketSubscribeMessage(isSub: Boolean) : r31(
    op = if (isSub) yfn.Subscribe else yfn.UnSubscribe
) {

    @Transient
    val params = MarketSubscribeParams()

    @SerializedName("args")
    private val args: List<MarketSubscribeParams> = listOf(params)

    fun initParams(group: String?, symbols: List<String>?, isAll: Boolean) {
        params.initParams(group, symbols, isAll)
    }

    class MarketSubscribeParams : UserAccountInfo() {
        @SerializedName("channel")
        val channel: String = PerpetualChannelType.MarketChannel.getChannelName()

        @SerializedName("kind")
        var kind: List<String>? = null
            private set

        @SerializedName("symbols")
        var symbols: List<String>? = null
            private set

        @SerializedName("type")
        var type: String? = null
            private set

        fun initParams(group: String?, symbols: List<String>?, isAll: Boolean) {
            // A non-empty group goes into kind and symbols is left unset; otherwise symbols is
            // used, even when null.
            if (group?.isNotEmpty() == true) {
                this.kind = listOf(group)
            } else {
                this.symbols = symbols
            }
            if (isAll) {
                this.type = "ALL"
            }
        }
    }
}
