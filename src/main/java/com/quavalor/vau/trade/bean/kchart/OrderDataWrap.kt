/*
 * Adapts a nullable PositionOrderData to the TradeOrderItem contract. Each override reads one
 * field of originOrderData and returns an empty string or 0.0 when the order or that field is
 * null, so callers never receive null.
 */
package com.quavalor.vau.trade.bean.kchart

import androidx.annotation.Keep
import com.quavalor.vau.business.init.bean.PositionOrderData
import java.math.RoundingMode
import unnamed.DecimalFormatUtils
import unnamed.MarginCalculator

@Keep
data class OrderDataWrap(
    override var orderId: String = "",
    var originOrderData: PositionOrderData?
) : TradeOrderItem(orderId) {

    override fun getVolume(): String {
        // Only this getter reformats its value. Volume is formatted to 2 digits with
        // RoundingMode.FLOOR, so it is rounded down rather than to nearest.
        return originOrderData?.volume?.let { DecimalFormatUtils.formatNumber(it, 2, RoundingMode.FLOOR) } ?: ""
    }

    override fun getVolumeUI(): String {
        return originOrderData?.uiData?.volumeUI ?: ""
    }

    override fun getOpenPrice(): String {
        return originOrderData?.openPrice ?: ""
    }

    override fun getProfitUI(): String {
        return originOrderData?.uiData?.profitUI ?: ""
    }

    override fun getProfit(): Double {
        return originOrderData?.profit ?: 0.0
    }

    override fun getStopLoss(): String {
        return originOrderData?.sl ?: ""
    }

    override fun getTakeProfit(): String {
        return originOrderData?.tp ?: ""
    }

    override fun isBuy(): Boolean {
        // This getter has no fallback: a null order passes null straight to isBuyOrderType.
        return MarginCalculator.isBuyOrderType(originOrderData?.orderType)
    }
}
