/*
 * Reply to order creation: the new order id as text and a Long ts, each null when absent.
 */
package com.quavalor.vau.business.trade.bean.perpetual

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class PerpOrderCreateResponse(
    @SerializedName("orderId") val orderId: String? = null,
    @SerializedName("ts") val ts: Long? = null,
) : Serializable
