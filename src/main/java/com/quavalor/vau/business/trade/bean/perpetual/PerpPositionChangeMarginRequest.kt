/*
 * Gson-serialized request that adds or removes margin on a position; type takes TYPE_ADD or
 * TYPE_SUB from the companion, and amount is sent as a string.
 */
package com.quavalor.vau.business.trade.bean.perpetual

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class PerpPositionChangeMarginRequest(
    @SerializedName("positionId")
    val positionId: String,

    @SerializedName("amount")
    val amount: String,

    @SerializedName("type")
    val type: String
) : Serializable {

    companion object{
        const val TYPE_ADD = "ADD"
        const val TYPE_SUB = "SUB"
    }
}
