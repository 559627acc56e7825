/*
 * Holds the Gson-mapped fields for editing a limit order's take-profit and stop-loss. Each side
 * carries a trigger direction, a trigger price, a type and an order price.
 */
package com.quavalor.vau.business.trade.bean.perpetual

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field defaults to null, including orderId, so a caller can fill only one side. Unlike in
 * PerpLimitOrderEditRequest, orderId here is a nullable String.
 */
@Keep
data class PerpLimitTpSlEditRequest(
    @SerializedName("orderId")
    val orderId: String? = null,           // 委托ID
    @SerializedName("lossTrend")
    val lossTrend: Int? = null,            // 触发方向(止损)
    @SerializedName("profitTrend")
    val profitTrend: Int? = null,          // 触发方向(止盈)
    @SerializedName("stopLossPrice")
    val stopLossPrice: String? = null,     // 触发价格(止损)
    @SerializedName("takeProfitPrice")
    val takeProfitPrice: String? = null,   // 触发价格(止盈)
    @SerializedName("takeProfitType")
    val takeProfitType: Int? = null,       // 止盈类型
    @SerializedName("stopLossType")
    val stopLossType: Int? = null,         // 止损类型

    @SerializedName("takeProfitOrderPrice")
    val takeProfitOrderPrice: String? = null, // 委托价格(止盈)
    @SerializedName("stopLossOrderPrice")
    val stopLossOrderPrice: String? = null    // 委托价格(止损)
) : Serializable
