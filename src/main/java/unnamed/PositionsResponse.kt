/*
 * Serializable Gson model of a positions response. It holds a list of positions, and each position
 * carries its id, volume, prices, profit and loss, swap, commission and time as strings. Every
 * field starts as an empty string or an empty list, so a key missing from the JSON leaves that
 * default.
 */
package unnamed

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class PositionsResponse : Serializable {
    class Position : Serializable {
        @SerializedName("positionId")
        val positionId: String = ""

        @SerializedName("volume")
        val volume: String = ""

        @SerializedName("openPrice")
        val openPrice: String = ""

        @SerializedName("floatingPnL")
        val floatingPnL: String = ""

        @SerializedName("netPnL")
        val netPnL: String = ""

        @SerializedName("notionalValue")
        val notionalValue: String = ""

        @SerializedName("swap")
        val swap: String = ""

        @SerializedName("commission")
        val commission: String = ""

        @SerializedName("bid")
        val bid: String = ""

        @SerializedName("ask")
        val ask: String = ""

        @SerializedName("time")
        val time: String = ""

        /**
         * The JSON key bidNS maps to a property with a different name, and askNS below does the
         * same.
         */
        @SerializedName("bidNS")
        val originalBid: String = ""

        @SerializedName("askNS")
        val originalAsk: String = ""
    }

    @SerializedName("positions")
    val positions: List<Position> = emptyList()
}
