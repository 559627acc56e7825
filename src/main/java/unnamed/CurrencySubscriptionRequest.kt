/*
 * Builds a Gson-serialized request whose action, subscribe or unsubscribe, is chosen by isSub, for
 * the currency exchange channel. Currency pairs are added through addParams into one nested args
 * object, which is serialized as a one-element list under "args" holding "channel" and
 * "extraParams".
 */
package unnamed

import com.google.gson.annotations.SerializedName
import com.quavalor.vau.business.trade.ws.entity.common.CurrencyInfo

class CurrencySubscriptionRequest(isSub: Boolean) :
    BaseRequest(if (isSub) SubscriptionAction.Subscribe else SubscriptionAction.UnSubscribe) {
    /**
     * Transient, so Gson skips this field. It reaches the JSON only through args, which wraps this
     * same instance, so pairs added after construction still appear.
     */
    @Transient
    private val channelArgs = CurrencySubscriptionArgs()

    @SerializedName("args")
    private val args = listOf(channelArgs)

    fun addParams(fromCurrency: String, toCurrency: String) {
        this.channelArgs.addParams(fromCurrency, toCurrency)
    }

    class CurrencySubscriptionArgs : UserAccountInfo() {
        @SerializedName("channel")
        private val channel: String =
            PerpetualChannelType.CurrencyExchangeChannel.getChannelName()

        @Transient
        private val paramList = mutableListOf<CurrencyInfo>()

        /**
         * This is the same list object as paramList, so every added pair is serialized here in
         * insertion order, duplicates included.
         */
        @SerializedName("extraParams")
        private val extraParams = paramList

        fun addParams(fromCurrency: String, toCurrency: String) {
            paramList.add(CurrencyInfo(fromCurrency, toCurrency))
        }
    }
}
