/*
 * Collects the four period settings, their allowed range, two line colours, line style and
 * transparency for one indicator, with clone returning a copy to change.
 */
package com.quavalor.vau.trade.bean.kchart.options

import androidx.annotation.ColorInt
import androidx.annotation.Keep
import unnamed.IndicatorColors
import unnamed.LineStyle

@Keep
data class StochRSIOption(

    var stochValue: Int = 14,
    var rsiValue: Int = 14,
    var kValue: Int = 3,
    var dValue: Int = 3,
    var minNum: Int = 1,
    var maxNum: Int = 1000,

    @ColorInt
    var kColor: Int = IndicatorColors.primaryLineColor(),

    @ColorInt
    var dColor: Int = IndicatorColors.secondaryLineColor(),

    var lineWidth: LineStyle = LineStyle.THIN,
    var transparent: Int = 50
) : BaseOption(), Cloneable {
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): StochRSIOption {
        return super.clone() as StochRSIOption
    }
}
