/*
 * Holds one order's outcome from a perpetual cancel reply; any field whose JSON key is absent
 * stays null.
 */
package com.quavalor.vau.business.trade.bean.perpetual

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class PerpOrderCancelItemData(
    @SerializedName("orderId") val orderId: Long? = null,
    @SerializedName("errorCode") val errorCode: Int? = null,
    @SerializedName("errorMsg") val errorMsg: String? = null,
) : Serializable
