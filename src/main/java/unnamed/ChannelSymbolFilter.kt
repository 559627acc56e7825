/*
 * Serializable record of a channel with optional kind and symbol lists, whose fields map to JSON
 * keys through Gson's SerializedName and are read through getters.
 */
package unnamed

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ChannelSymbolFilter : Serializable {

    @SerializedName("kind")
    private var kind: List<String>? = null

    @SerializedName("symbols")
    private var symbols: List<String>? = null

    @SerializedName("channel")
    private val channel: String = ""

    fun getChannel(): String {
        return channel
    }

    fun getKind(): List<String>? {
        return kind
    }


    fun getSymbols(): List<String>? {
        return symbols
    }
}
