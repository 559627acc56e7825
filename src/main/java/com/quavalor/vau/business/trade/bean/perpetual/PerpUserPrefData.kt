/*
 * Holds optional string settings, one per kind of confirmation prompt plus an unrealizedPnl value,
 * which Gson fills from JSON keys of the same names. Every field defaults to null, so any key
 * missing from the JSON stays null.
 */
package com.quavalor.vau.business.trade.bean.perpetual

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class PerpUserPrefData(

    @SerializedName("marketOrderConfirmAgain") val marketOrderConfirmAgain: String? = null,
    @SerializedName("limitOrderConfirmAgain") val limitOrderConfirmAgain: String? = null,
    @SerializedName("triggerConfirmAgain") val triggerConfirmAgain: String? = null,
    @SerializedName("reversePositionConfirmAgain") val reversePositionConfirmAgain: String? = null,
    @SerializedName("closeAllPositionsConfirmAgain") val closeAllPositionsConfirmAgain: String? = null,
    @SerializedName("cancelAllOrdersConfirmAgain") val cancelAllOrdersConfirmAgain: String? = null,
    @SerializedName("unrealizedPnl") val unrealizedPnl: String? = null

    ) : Serializable
