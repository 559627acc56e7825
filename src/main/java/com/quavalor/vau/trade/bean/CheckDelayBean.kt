/*
 * Carries a trade type with raw input volume, tpParam and slParam strings; the bubble flag
 * defaults to false.
 */
package com.quavalor.vau.trade.bean

import androidx.annotation.Keep
import com.quavalor.vau.trade.data.enums.EnumTradeType

@Keep
data class CheckDelayBean(var tradeType: EnumTradeType, var inputVolume: String, var tpParam: String, var slParam: String, var isShowOneTapTipsBubble: Boolean = false)
