/*
 * Request body for editing the take-profit and stop-loss legs of the perpetual order named by
 * orderId. It carries each leg's trigger price, volume, type, trend and order price, and is mapped
 * to JSON by Gson.
 */
package com.quavalor.vau.business.trade.bean.perpetual

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class PerpTiggerTpSlEditRequest (
    @SerializedName("orderId")
    val orderId : String? = null,
    @SerializedName("lossTrend")
    val lossTrend : Int?=null,
    @SerializedName("profitTrend")
    val profitTrend : Int?=null,
    @SerializedName("stopLossPrice")
    val stopLossPrice : String?=null,
    @SerializedName("takeProfitPrice")
    val takeProfitPrice : String?=null,
    @SerializedName("stopLossVolume")
    val stopLossVolume : String?=null,
    @SerializedName("takeProfitVolume")
    val takeProfitVolume : String?=null,
    @SerializedName("takeProfitType")
    val takeProfitType : Int?=null,
    @SerializedName("stopLossType")
    val stopLossType : Int?=null,
    @SerializedName("takeProfitOrderPrice")
    val takeProfitOrderPrice : String?=null,
    @SerializedName("stopLossOrderPrice")
    val stopLossOrderPrice : String?=null,

    ): Serializable
