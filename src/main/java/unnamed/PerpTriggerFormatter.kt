/*
 * Builds the display text for perpetual trigger orders and take-profit or stop-loss orders. Each
 * public formatter passes its own fields into formatTriggerText, which adds the trend text and the
 * trigger type text in front of the price text. The object at the end gives the same functions as
 * members.
 */
package unnamed

import com.quavalor.vau.business.trade.bean.perpetual.PerpTPSLOrderData
import com.quavalor.vau.business.trade.bean.perpetual.PerpTriggerOrderData
import com.quavalor.vau.perp.constant.PerpPositionSide
import com.quavalor.vau.perp.constant.PerpTpSlTriggerSide
import com.quavalor.vau.perp.constant.PerpTriggerTrend
import com.quavalor.vau.perp.constant.PerpTriggerType

fun formatTriggerText(
    trend: Int?,
    triggerType: Int?,
    triggerText: String?,
    isShortTriggerText: Boolean = true,
    isShortTrendText: Boolean = false,
    symbol: String? = null
): String {
    // A missing price, or the "--" placeholder, returns "--" before any trend lookup happens.
    if (triggerText.isNullOrEmpty() || triggerText == "--") {
        return "--"
    }
    val trendText = PerpTriggerTrend.trendText(trend, isShortTrendText)
    // A blank symbol is ignored. Otherwise it goes after the price, so "100" with symbol "S"
    // becomes "100 S".
    val text = symbol?.takeIf { it.isNotBlank() }
        ?.let { "$triggerText $it" }
        ?: triggerText
    // When there is no trend text, the price is returned without the type prefix.
    if (trendText.isEmpty()) {
        return text
    }
    return "$trendText ${PerpTriggerType.typeText(triggerType, isShortTriggerText)}\u00a0$text"
}

fun formatTriggerOrder(data: PerpTriggerOrderData, isShortTrendText: Boolean = false): String {
    return formatTriggerText(
        data.trend,
        data.triggerType,
        data.uiData.triggerText(),
        isShortTrendText = isShortTrendText
    )
}

fun formatStopLossText(
    data: PerpTPSLOrderData,
    showSymbol: Boolean = false,
    isShortTrendText: Boolean = false
): String {
    // TP/SL orders pass a null trigger type. Whether the short form of the trigger text is used
    // depends on the side match for the position.
    return formatTriggerText(
        data.lossTrend,
        null,
        data.uiData.stopLossText(),
        isTriggerSideMatch(data.positionType, PerpTpSlTriggerSide.STOP_LOSS),
        isShortTrendText,
        if (showSymbol) data.symbol else null
    )
}

fun formatTakeProfitText(
    data: PerpTPSLOrderData,
    showSymbol: Boolean = false,
    isShortTrendText: Boolean = false
): String {
    return formatTriggerText(
        data.profitTrend,
        null,
        data.uiData.takeProfitText(),
        isTriggerSideMatch(data.positionType, PerpTpSlTriggerSide.TAKE_PROFIT),
        isShortTrendText,
        if (showSymbol) data.symbol else null
    )
}

/**
 * A long position matches only take-profit and a short position only stop-loss. For example, a
 * long position's stop-loss gives false, and so does a null or unknown position type.
 */
fun isTriggerSideMatch(
    positionType: Int?,
    side: PerpTpSlTriggerSide
): Boolean {
    return when (PerpPositionSide.fromValue(positionType)) {
        PerpPositionSide.LONG -> side == PerpTpSlTriggerSide.TAKE_PROFIT
        PerpPositionSide.SHORT -> side == PerpTpSlTriggerSide.STOP_LOSS
        else -> false
    }
}

/**
 * The formatters above as members, for callers that reach them through PerpTriggerFormatter.
 */
object PerpTriggerFormatter {
    fun formatTriggerOrder(data: PerpTriggerOrderData, isShortTrendText: Boolean = false): String = unnamed.formatTriggerOrder(data, isShortTrendText)

    @JvmStatic
    fun formatStopLossText(data: PerpTPSLOrderData, showSymbol: Boolean = false, isShortTrendText: Boolean = false): String = unnamed.formatStopLossText(data, showSymbol, isShortTrendText)

    @JvmStatic
    fun formatTakeProfitText(data: PerpTPSLOrderData, showSymbol: Boolean = false, isShortTrendText: Boolean = false): String = unnamed.formatTakeProfitText(data, showSymbol, isShortTrendText)
}
