package com.quavalor.vau.business.trade.bean.perpetual

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 永续 止盈止损 修改 计划委托 入参。
 *
 * @property stopPlanOrderId 计划委托 ID
 * @property lossTrend 亏损 趋势
 * @property profitTrend 盈利 趋势
 * @property stopLossPrice 止损 触发价
 * @property takeProfitPrice 止盈 触发价
 * @property takeProfitType 止盈 触发价 类型
 * @property stopLossType 止损 触发价 类型
 * @property takeProfitOrderPrice 止盈 委托 价格
 * @property stopLossOrderPrice 止损 委托 价格
 */
@Keep
data class PerpStopOrderChangePlanPriceRequest(
    @SerializedName("stopPlanOrderId") val stopPlanOrderId: Long? = null,
    @SerializedName("lossTrend") val lossTrend: Int? = null,
    @SerializedName("profitTrend") val profitTrend: Int? = null,
    @SerializedName("stopLossPrice") val stopLossPrice: String? = null,
    @SerializedName("takeProfitPrice") val takeProfitPrice: String? = null,
    @SerializedName("takeProfitType") val takeProfitType: Int? = null,
    @SerializedName("stopLossType") val stopLossType: Int? = null,
    @SerializedName("takeProfitOrderPrice") val takeProfitOrderPrice: String? = null,
    @SerializedName("stopLossOrderPrice") val stopLossOrderPrice: String? = null,
) : Serializable
