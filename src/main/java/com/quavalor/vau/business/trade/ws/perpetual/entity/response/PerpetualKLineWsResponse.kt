/*
 * Maps a candlestick (K-line) push to Kotlin objects for Gson. The outer object holds one bar
 * record under the data key. That record maps the short JSON keys t, o, c, h, l, a and q onto
 * readable property names. Prices, turnover and volume stay as strings, so no number parsing
 * happens when the message is read. A key missing from the message leaves the field at its
 * empty-string or zero default.
 */
package com.quavalor.vau.business.trade.ws.perpetual.entity.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PerpetualKLineWsResponse : Serializable {

    /**
     * This is null when the message has no data object. The private setter stops outside code from
     * replacing it, but Gson still writes the field by reflection.
     */
    @SerializedName("data")
    var data: PerpetualKLinePushData? = null
        private set

    class PerpetualKLinePushData : Serializable {
        @SerializedName("symbol")
        val symbol: String = ""

        @SerializedName("interval")
        val interval: String = ""

        /**
         * bar时间
         */
        @SerializedName("t")
        var barTime: Long = 0L
            /**
             * The bar time is a Long that stays 0 when the t key is missing. Gson fills it even
             * though the setter is private.
             */
            private set

        /**
         * 开盘价
         */
        @SerializedName("o")
        val open: String = ""

        /**
         * 收盘价
         */
        @SerializedName("c")
        val close: String = ""

        /**
         * 最高价
         */
        @SerializedName("h")
        val high: String = ""

        /**
         * 最低价
         */
        @SerializedName("l")
        val low: String = ""

        /**
         * 成交额
         */
        @SerializedName("a")
        val amount: String = ""

        /**
         * 成交量
         */
        @SerializedName("q")
        val volume: String = ""

        // 上涨K线
        @SerializedName("ro")
        val ro: String = ""

        /**
         * The ro, rc, rh and rl keys map to fields of the same names, each defaulting to an empty
         * string.
         */
        @SerializedName("rc")
        val rc: String = ""

        @SerializedName("rh")
        val rh: String = ""

        @SerializedName("rl")
        val rl: String = ""
    }
}
