/*
 * Mutable holder for min and max values, rate and leverage, all nullable strings.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep

@Keep
class LevelRange{
    var minValue: String? = null
    var maxValue: String? = null
    var rate: String?=null
    var leverage: String?=null
}
