/*
 * Holds BBI indicator settings: four integer values defaulting to 3, 6, 12 and 24, plus one colour
 * and one line width. clone() casts super.clone() so callers get a BBIOption directly.
 */
package com.quavalor.vau.trade.bean.kchart.options

import androidx.annotation.ColorInt
import androidx.annotation.Keep
import unnamed.IndicatorColors
import unnamed.LineStyle

@Keep
data class BBIOption(
    var ma1Value: Int = 3,
    var ma2Value: Int = 6,
    var ma3Value: Int = 12,
    var ma4Value: Int = 24,
    @param:ColorInt var color: Int = IndicatorColors.defaultColor(),
    var lineWidth: LineStyle = LineStyle.THIN,
) : BaseOption(), Cloneable {

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): BBIOption {
        return super.clone() as BBIOption
    }
}
