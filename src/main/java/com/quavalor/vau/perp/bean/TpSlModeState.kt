/*
 * Derives the titles and selector labels for the trigger-price and PnL inputs from the chosen
 * price type, PnL type and quote coin unit. Every title is recomputed on each call, so a `copy()`
 * with a new mode yields matching text.
 */
package com.quavalor.vau.perp.bean

import androidx.annotation.Keep
import com.quavalor.vau.language.R
import com.quavalor.vau.perp.constant.PerpPnlType
import com.quavalor.vau.perp.constant.PerpTpSlPriceType
import unnamed.StringResourceLookup
import unnamed.TpSlTriggerSource

/**
 * 功能：止盈止损模式状态数据类。
 * @property triggerPriceType 触发价格类型。
 * @property pnlType 盈亏输入模式。
 * @property quoteCoinUnit 计价币单位。
 */
@Keep
data class TpSlModeState(
    val triggerPriceType: PerpTpSlPriceType = PerpTpSlPriceType.LAST,
    val pnlType: PerpPnlType = PerpPnlType.PNL,
    val quoteCoinUnit: String = "",
    val triggerSource: TpSlTriggerSource = TpSlTriggerSource.NONE,
    val priceDigits: Int = 20,
    val pnlDigits: Int = 20,
    val limitPriceDigits: Int = 20
) {
    /**
     * Pairs the localized trigger-price label with the price type's short name in parentheses, in
     * the form label(shortName).
     */
    fun getPriceInputTitleFull(): String {
        var priceTypeTitle = triggerPriceType.getShortName()
        return "${StringResourceLookup.getString(R.string.trigger_price)}(${priceTypeTitle})"
    }

    /**
     * Selector text matches the suffix used by the full title above.
     */
    val priceModeSelectorText: String get() {
        return triggerPriceType.getShortName()
    }

    val priceInputTitleShort: String get() =
        StringResourceLookup.getString(R.string.trigger_price)

    /**
     * The PnL short name takes `quoteCoinUnit`, so the parenthesized suffix here and the selector
     * text below follow the unit set on this state.
     */
    val pnlInputTitleFull: String get() =
        "${pnlType.getDisplayName()}(${pnlType.getShortName(quoteCoinUnit)})"

    val pnlInputTitleShort: String get() =
        pnlType.getDisplayName()

    val pnlModeSelectorText: String get() =
        pnlType.getShortName(quoteCoinUnit)

}
