/*
 * Carries the body for creating a perpetual order, written by Gson under each @SerializedName key.
 * Only symbol, side, type, vol and leverage must be given. Every other field defaults to null, and
 * Gson's default settings leave null fields out of the output.
 */
package com.quavalor.vau.business.trade.bean.perpetual

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Volume and prices are strings rather than numbers, so the caller's decimal text is sent as
 * written, with no floating-point rounding.
 */
@Keep
data class PerpOrderCreateRequest(
    @SerializedName("symbol") val symbol: String,
    @SerializedName("side") val side: Int,
    @SerializedName("type") val type: Int,
    @SerializedName("vol") val vol: String,
    @SerializedName("leverage") val leverage: Int,
    @SerializedName("openType") val openType: Int? = null,
    @SerializedName("price") val price: String? = null,
    @SerializedName("positionMode") val positionMode: Int? = null,
    @SerializedName("externalOid") val externalOid: String? = null,
    @SerializedName("takeProfitPrice") val takeProfitPrice: String? = null,
    @SerializedName("stopLossPrice") val stopLossPrice: String? = null,
    @SerializedName("profitTrend") val profitTrend: Int? = null,
    @SerializedName("lossTrend") val lossTrend: Int? = null,
    @SerializedName("reduceOnly") val reduceOnly: Boolean? = null,
    @SerializedName("priceProtect") val priceProtect: Int? = null,
    @SerializedName("bbo") val bbo: Int? = null,
    @SerializedName("bonusId") val bonusId: Long? = null,
    @SerializedName("takeProfitType") val takeProfitType: Int? = null,
    @SerializedName("stopLossType") val stopLossType: Int? = null,
    @SerializedName("marketCeiling") val marketCeiling: Boolean? = null,
) : Serializable
