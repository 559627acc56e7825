/*
 * Holds one deal record for a perpetual order, as parsed from JSON by Gson and passed around as
 * Serializable. Every field is nullable with a null default, so keys missing from the response
 * just stay null.
 */
package com.quavalor.vau.business.trade.bean.perpetual

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Amounts such as vol, price, fee and profit are kept as strings, so callers do any number
 * parsing.
 */
@Keep
data class PerpOrderDealDetailData(
    @SerializedName("id") val id: String? = null,
    @SerializedName("symbol") val symbol: String? = null,
    @SerializedName("side") val side: Int? = null,
    @SerializedName("vol") val vol: String? = null,
    @SerializedName("price") val price: String? = null,
    @SerializedName("fee") val fee: String? = null,
    @SerializedName("feeCurrency") val feeCurrency: String? = null,
    @SerializedName("profit") val profit: String? = null,
    @SerializedName("category") val category: Int? = null,
    @SerializedName("orderId") val orderId: String? = null,
    @SerializedName("timestamp") val timestamp: Long? = null,
    @SerializedName("positionMode") val positionMode: Int? = null,
    @SerializedName("voucher") val voucher: Boolean? = null,
    @SerializedName("taker") val taker: Boolean? = null,
) : Serializable
