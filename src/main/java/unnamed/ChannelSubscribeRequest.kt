/*
 * Builds a subscribe or unsubscribe request for one perpetual channel: isSub picks the op at
 * construction, and initParams writes the channel name into the params that are serialized.
 */
package unnamed

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
class ChannelSubscribeRequest(isSub:Boolean) : BaseRequest(
    op = if (isSub) {
        RequestType.Subscribe
    }else{
        RequestType.UnSubscribe
    }
) {
    // Transient keeps params out of the JSON by itself; it reaches the JSON only through args,
    // which holds this same instance.
    @Transient
    val params = ChannelParams()

    @SerializedName("args")
    private val args = listOf(params)

    fun initParams(channelType: PerpetualChannelType) {
        params.initParams(channelType)
    }

    class ChannelParams : BaseParams() {
        @SerializedName("channel")
        var channel: String? = null
            private set

        fun initParams(channelType: PerpetualChannelType) {
            this.channel = channelType.channelName
        }
    }
}
