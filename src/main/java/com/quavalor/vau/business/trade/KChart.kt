/*
 * Holds one symbol's KLineEntity list with its digits, which default to zero.
 */
package com.quavalor.vau.business.trade

import androidx.annotation.Keep

@Keep
class KChart {
    var symbol: String? = null
    var digits = 0
    var baseSymbol: String? = null
    var list: List<KLineEntity>? = null
}
