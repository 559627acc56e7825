/*
 * Carries the inputs for placing a take-profit and stop-loss order on a perpetual position, with
 * each property read and written by Gson under its @SerializedName key. Every property has a
 * default, so a caller sets only the ones that apply, and prices and volumes are kept as strings.
 */
package com.quavalor.vau.business.trade.bean.perpetual

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * priceProtect is the only non-nullable property and holds 0 unless the caller sets it.
 */
@Keep
data class PerpStopOrderPlaceRequest(
    @SerializedName("positionId")
    val positionId: Long? = null,
    @SerializedName("lossTrend")
    val lossTrend: Int? = null,
    @SerializedName("profitTrend")
    val profitTrend: Int? = null,
    @SerializedName("stopLossPrice")
    val stopLossPrice: String? = null,
    @SerializedName("takeProfitPrice")
    val takeProfitPrice: String? = null,
    @SerializedName("vol")
    val vol: String? = null,
    @SerializedName("priceProtect")
    val priceProtect: Int = 0,
    @SerializedName("profitLossVolType")
    val profitLossVolType: String? = null,
    @SerializedName("takeProfitVol")
    val takeProfitVol: String? = null,
    @SerializedName("stopLossVol")
    val stopLossVol: String? = null,
    @SerializedName("volType")
    val volType: Int? = null,
    //止盈单类型(市价单:1，限价单:2)
    @SerializedName("takeProfitType")
    val takeProfitType: Int? = null,
    //止损单类型(市价单:1，限价单:2)
    @SerializedName("stopLossType")
    val stopLossType: Int? = null,
    @SerializedName("takeProfitOrderPrice")
    val takeProfitOrderPrice: String? = null,
    @SerializedName("stopLossOrderPrice")
    val stopLossOrderPrice: String? = null
) : Serializable
