/*
 * Quote-update response read by Gson; inherits the arg filter and carries a type, a completion
 * flag and a list of string-valued items.
 */
package com.quavalor.vau.business.trade.ws.entity.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 行情更新响应数据
 */
class KlineResponse : BaseResponseEntity() {

    @SerializedName("type")
    val type: String = ""

    /**
     * Reads true when the completed key is absent, since the initializer runs in the no-arg
     * constructor.
     */
    @SerializedName("completed")
    val completed: Boolean = true

    /**
     * Null rather than empty when data is missing.
     */
    @SerializedName("data")
    val data: List<KlineItem>? = null

    class KlineItem : Serializable {
        @SerializedName("ask")
        val ask: String = ""

        @SerializedName("bid")
        val bid: String = ""

        @SerializedName("closePrice")
        val closePrice: String = ""

        @SerializedName("highPrice")
        val highPrice: String = ""

        @SerializedName("kind")
        val kind: String = ""

        @SerializedName("lowPrice")
        val lowPrice: String = ""

        @SerializedName("openPrice")
        val openPrice: String = ""

        @SerializedName("symbol")
        val symbol: String = ""

        @SerializedName("time")
        val time: String = ""
    }
}
