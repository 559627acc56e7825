/*
 * Holds AVL indicator settings: an integer value defaulting to 3, a colour and a line width.
 * clone() casts the result of super.clone() so callers get an AVLOption directly.
 */
package com.quavalor.vau.trade.bean.kchart.options

import androidx.annotation.ColorInt
import androidx.annotation.Keep
import unnamed.IndicatorColors
import unnamed.LineStyle

@Keep
data class AVLOption(
    var avlValue: Int = 3,
    @param:ColorInt var color: Int = IndicatorColors.defaultColor(),
    var lineWidth: LineStyle = LineStyle.THIN,
) : BaseOption(), Cloneable {

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): AVLOption {
        return super.clone() as AVLOption
    }
}
