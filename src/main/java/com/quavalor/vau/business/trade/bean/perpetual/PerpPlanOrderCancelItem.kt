/*
 * Names one plan order to cancel by its symbol and numeric order id.
 */
package com.quavalor.vau.business.trade.bean.perpetual

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Both fields are required, with no defaults.
 */
@Keep
data class PerpPlanOrderCancelItem(
    @SerializedName("symbol") val symbol: String,
    @SerializedName("orderId") val orderId: Long,
) : Serializable
