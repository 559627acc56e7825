/*
 * Holds the Gson-mapped fields for editing a limit order. orderId and price are required, while
 * vol and bbo stay null unless set.
 */
package com.quavalor.vau.business.trade.bean.perpetual

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class PerpLimitOrderEditRequest(
    @SerializedName("orderId")
    val orderId: Long,             // 委托ID
    @SerializedName("price")
    val price: String,         // 委托价格
    @SerializedName("vol")
    val vol: String? = null
    ,
    @SerializedName("bbo")
    val bbo: Int? = null
) : Serializable
