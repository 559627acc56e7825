/*
 * Holds the request for changing the take-profit and stop-loss settings of an existing order,
 * picked by planOrderId, with field names fixed by @SerializedName for Gson. Every field is
 * nullable and defaults to null, so a caller sets only the values it needs.
 */
package com.quavalor.vau.business.trade.bean.perpetual

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class PerpPlanOrderChangeStopRequest(
    /**交易标的*/
    @SerializedName("symbol")
    val symbol: String? = null,
    /**止盈止损订单ID*/
    @SerializedName("planOrderId")
    val planOrderId: Long? = null,
    /**止损方向*/
    @SerializedName("lossTrend")
    val lossTrend: Int? = null,
    /**止盈方向*/
    @SerializedName("profitTrend")
    val profitTrend: Int? = null,
    /**止损价格*/
    @SerializedName("stopLossPrice")
    val stopLossPrice: String? = null,
    /**止盈价格*/
    @SerializedName("takeProfitPrice")
    val takeProfitPrice: String? = null,
    /**止盈订单类型*/
    @SerializedName("takeProfitType")
    val takeProfitType: Int? = null,
    /**止损订单类型*/
    @SerializedName("stopLossType")
    val stopLossType: Int? = null,
    /**止盈委托价*/
    @SerializedName("takeProfitOrderPrice")
    val takeProfitOrderPrice : String? = null,
    /**止损委托价*/
    @SerializedName("stopLossOrderPrice")
    val stopLossOrderPrice : String? = null
) : Serializable
