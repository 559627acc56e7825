/*
 * Holds the request for editing a plan order picked by orderId. It carries the trigger price and
 * its type, the direction, the volume, the order type and the price, all nullable and null by
 * default.
 */
package com.quavalor.vau.business.trade.bean.perpetual

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class PerpPlanOrderEditRequest(
    /**计划单id*/
    @SerializedName("orderId")
    val orderId: Long? = null,
    /**交易标的*/
    @SerializedName("symbol")
    val symbol: String? = null,
    /**触发价*/
    @SerializedName("triggerPrice")
    val triggerPrice: String? = null,
    /**触发价类型*/
    @SerializedName("triggerType")
    val triggerType: Int? = null,
    /**计划委托单方向*/
    @SerializedName("trend")
    val trend: Int? = null,
    /**委托张数*/
    @SerializedName("vol")
    val vol: String? = null,
    /**下单类型*/
    @SerializedName("orderType")
    val orderType: Int? = null,
    /**委托价*/
    @SerializedName("price")
    val price: String? = null
) : Serializable
