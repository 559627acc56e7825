/*
 * Mutable record for one order or position, filled by Gson through @SerializedName keys whose
 * alternates let differently named payload fields land in the same property. Prices, volumes and
 * profits are mostly kept as strings, while ask, bid and profit are numeric. Because the class has
 * a no-arg constructor, initializers such as "0" or an empty string stay in place for any key a
 * payload omits. @Keep keeps the field names intact for reflection-based parsing.
 */
package com.quavalor.vau.business.init.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
class ShareOrderData : Serializable {
    var priceCurrent: String? = null

    /**
     * Gson accepts orderId, positionId or order here; if one payload carries several of them, the
     * last one read wins.
     */
    @SerializedName(value = "orderId", alternate = ["positionId", "order"])
    var orderId: String? = null
    var orderIdDisplay: String? = null
    var symbol: String? = null
    var volume: String? = null

    // Falls back to the order volume when no close volume has been set
    var closeVolume: String? = null
        get() {
            // Blank and "0" both count as unset: closeVolume "0" with volume "1.5" reads "1.5",
            // while "0.5" reads "0.5"; Gson reads the raw field, not this getter.
            return if (field.isNullOrBlank() || field == "0") volume else field
        }
    var profit: Double = 0.0
    var commission: String? = null
    var swap: String? = null
    var pnl: String? = null
    var netPnl: String? = null
    var ask: Float = 0f
    var bid: Float = 0f
    var askType: Int = 0
    var bidType: Int = 0
    var openTimeStr: String? = null
    var closePrice: String? = null
    var totalProfit: String? = null
    var totalCommission: String? = null
    var margin: String? = null
    var priceCurrency: String? = null
    var positionBean: PositionBean? = null
    var volumeUI: String? = null
    var currentPriceUI: String? = null
    var profitUI: String? = null
    var profitCommission: String? = null
    @SerializedName(value = "sl", alternate = ["stopLoss"])
    var sl: String? = null
    @SerializedName(value = "tp", alternate = ["takeProfit"])
    var tp: String? = null
    var minVolume: String = ""

    var lasttime: String = "0"
    var roseType: Int = -1
    var isRefresh: Boolean = true

    var gapPriceUI: String? = ""
    var baseSymbol: String = ""

    @SerializedName(value = "orderType", alternate = ["cmd"])
    var orderType: String = "0"

    @SerializedName(value = "openPrice", alternate = ["orderPrice"])
    var openPrice: String = "0"
    var digits: Int = 2

    @SerializedName(value = "triggerPrice", alternate = ["stopLimitPrice"])
    var triggerPrice: String = "0"

    var stOrder: String? = ""
    var status: String? = ""
    var volumeAmount: String = ""
}
