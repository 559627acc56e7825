/*
 * Bundles the values for placing a perpetual plan order into one object that Gson can write as
 * JSON and that, being Serializable, can be passed whole. @SerializedName fixes each JSON key, so
 * renaming a property leaves the wire name unchanged. The first ten parameters are required; the
 * rest default to null, except priceProtect, which defaults to 0.
 */
package com.quavalor.vau.business.trade.bean.perpetual

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class PerpPlanOrderPlaceRequest(
    @SerializedName("symbol")
    val symbol: String,

    @SerializedName("triggerPrice")
    val triggerPrice: String,

    @SerializedName("triggerType")
    val triggerType: Int,

    @SerializedName("trend")
    val trend: Int,

    @SerializedName("executeCycle")
    val executeCycle: Int,

    @SerializedName("vol")
    val vol: String,

    @SerializedName("side")
    val side: Int,

    @SerializedName("openType")
    val openType: Int,

    @SerializedName("orderType")
    val orderType: Int,

    @SerializedName("leverage")
    val leverage: Int,

    @SerializedName("positionMode")
    val positionMode: Int? = null,

    @SerializedName("price")
    val price: String? = null,

    @SerializedName("stopLossPrice")
    val stopLossPrice: String? = null,

    @SerializedName("takeProfitPrice")
    val takeProfitPrice: String? = null,

    @SerializedName("marketOrderLevel")
    val marketOrderLevel: Int? = null,

    @SerializedName("priceProtect")
    val priceProtect: Int = 0,

    @SerializedName("lossTrend")
    val lossTrend: Int? = null,

    @SerializedName("profitTrend")
    val profitTrend: Int? = null,

    @SerializedName("reduceOnly")
    val reduceOnly: Boolean? = null,

    @SerializedName("takeProfitType")
    val takeProfitType: Int? = null,

    @SerializedName("stopLossType")
    val stopLossType: Int? = null
) : Serializable
