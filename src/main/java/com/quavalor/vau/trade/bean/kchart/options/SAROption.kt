/*
 * Keeps the two adjustable numbers of one indicator, the bounds each may take, and its line
 * colour, with clone producing a copy.
 */
package com.quavalor.vau.trade.bean.kchart.options

import androidx.annotation.ColorInt
import androidx.annotation.Keep
import unnamed.IndicatorColors

@Keep
data class SAROption(
    var currentStartValue: Float = 0.02f,
    var currentMaxValue: Float = 0.2f,
    var limitMaxStartValue: Float = 1.0f,
    var limitMaxMaxValue: Float = 1.0f,
    var limitMinStartValue: Float = 0.0001f,
    var limitMinMaxValue: Float = 0.0001f,

    @ColorInt
    var color: Int = IndicatorColors.primaryLineColor()
) : BaseOption(), Cloneable {
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): SAROption {
        return super.clone() as SAROption
    }
}
