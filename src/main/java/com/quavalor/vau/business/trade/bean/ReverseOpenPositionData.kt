/*
 * Pairs the id and success flag of a closing order with those of an opening order.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ReverseOpenPositionData(
    val referenceId: String?,
    @SerializedName(value= "closePositionId",alternate= ["closeOrderId"])
    val closePositionId: String?,
    val closeOrderStatus: Boolean?,
    val openOrderId:String?,
    val openOrderStatus: Boolean?
)
