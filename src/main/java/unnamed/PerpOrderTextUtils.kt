/*
 * Builds the display strings for perpetual order rows. Limit and trigger type text both go through
 * formatOrderType, and the take-profit and stop-loss columns go through formatTpslType. Each of
 * these returns the localized market label for market orders and otherwise shows the order's
 * display text, falling back to "--". isEmptyValue treats "--" like an empty string, so callers
 * can spot these placeholders.
 */
package unnamed

import android.content.res.Resources
import com.quavalor.vau.business.trade.bean.perpetual.PerpLimitOrderData
import com.quavalor.vau.business.trade.bean.perpetual.PerpTPSLOrderData
import com.quavalor.vau.business.trade.bean.perpetual.PerpTriggerOrderData
import com.quavalor.vau.language.R
import com.quavalor.vau.perp.constant.PerpLimitOrderType

/**
 * 委托文本工具类
 * 通用的文本格式化逻辑
 */
object PerpOrderTextUtils {

    /**
     * 检查价格字符串是否为空或无效
     */
    fun isEmptyValue(value: String): Boolean = value.isEmpty() || value == "--"

    /**
     * 格式化成交均价和委托类型
     * 成交均价：dealVol > 0 时格式化 dealAvgPrice，否则 "--"
     */
    fun formatDealPriceAndType(data: PerpLimitOrderData, resources: Resources): String {
        // With dealVol 0 nothing has been filled, so the result is "-- /" followed by the type
        // text. The space before the slash is part of the format.
        val dealPrice = if (data.dealVol.toString().compare("0") > 0) {
            data.dealAvgPrice.formatPrice(data.digit)
        } else {
            "--"
        }
        val orderType = formatLimitOrderType(data, resources)
        return "$dealPrice /$orderType"
    }

    /**
     * 格式化限价委托类型
     * orderType == MARKET → "市价"，否则使用 uiData 的类型文本，为空时 "--"
     */
    fun formatLimitOrderType(data: PerpLimitOrderData, resources: Resources): String {
        return formatOrderType(resources, data.orderType, data.uiData.orderTypeText())
    }

    /**
     * 格式化触发委托类型
     * orderType == MARKET → "市价"，否则使用 uiData 的显示文本，为空时 "--"
     */
    fun formatTriggerOrderType(data: PerpTriggerOrderData, resources: Resources): String {
        return formatOrderType(resources, data.orderType, data.uiData.displayText())
    }

    /**
     * 格式化委托类型
     * orderType == MARKET → 市价，否则使用 displayText，为空白时 "--"
     */
    fun formatOrderType(resources: Resources, orderType: Int?, displayText: String): String {
        // Any type other than market uses the display text passed in.
        val type = if (PerpLimitOrderType.fromValue(orderType) == PerpLimitOrderType.MARKET) {
            resources.getString(R.string.market)
        } else {
            displayText
        }
        // ifBlank also replaces whitespace-only text with "--". formatTpslType uses ifEmpty, so
        // there a single space is shown as it is.
        return type.ifBlank { "--" }
    }

    /**
     * 格式化 TPSL 止盈价格
     * 不满足显示条件时显示 "--"
     */
    fun formatTpslTakeProfit(data: PerpTPSLOrderData, resources: Resources): String {
        // The visibility flag is checked first, so a hidden leg shows "--" even when it has
        // display text.
        if (!PerpOrderFlags.shouldShowTakeProfit(data)) {
            return "--"
        }

        return formatTpslType(resources, PerpOrderFlags.isTakeProfitMarket(data), data.uiData.displayText())
    }

    /**
     * 格式化 TPSL 止损价格
     * 不满足显示条件时显示 "--"
     */
    fun formatTpslStopLoss(data: PerpTPSLOrderData, resources: Resources): String {
        if (!PerpOrderFlags.shouldShowStopLoss(data)) {
            return "--"
        }

        // Stop loss reads stopLossDisplayText, while take profit reads displayText.
        return formatTpslType(resources, PerpOrderFlags.isStopLossMarket(data), data.uiData.stopLossDisplayText())
    }

    /**
     * 格式化 TPSL 类型
     * isMarket → 市价，否则使用 displayText，为空时 "--"
     */
    fun formatTpslType(
        resources: Resources,
        isMarket: Boolean,
        displayText: String
    ): String {
        return if (isMarket) {
            resources.getString(R.string.market)
        } else {
            displayText.ifEmpty { "--" }
        }
    }
}
