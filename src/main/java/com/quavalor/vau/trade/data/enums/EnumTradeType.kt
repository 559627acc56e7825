/*
 * Trade side with its string code; @Keep guards against shrinking.
 */
package com.quavalor.vau.trade.data.enums

import androidx.annotation.Keep

@Keep
enum class EnumTradeType(val value: String) {

    BUY("0"),
    SELL("1")

}
