/*
 * Holds editable OBV settings in a mutable data class, with clone for copies: an integer parameter
 * defaulting to 30, a min/max pair, separate OBV and MaObv colours, line style and transparency.
 */
package com.quavalor.vau.trade.bean.kchart.options

import androidx.annotation.ColorInt
import androidx.annotation.Keep
import unnamed.IndicatorColors
import unnamed.LineStyle

@Keep
data class OBVOption(
        /*数值之一*/
        var maObvValue: Int = 30,
        /*数值之一*/
        var minNum: Int = 1,
        /*数值之一*/
        var maxNum: Int = 1000,
        /*OBV值的颜色*/
        @ColorInt var obVColor: Int = IndicatorColors.firstColor(),
        /*MaObv值的颜色*/
        @ColorInt var maObvColor: Int = IndicatorColors.secondColor(),
        /*线宽*/
        var lineWidth: LineStyle = LineStyle.THIN,
        var transparent: Int = 50
) : BaseOption(), Cloneable {

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): OBVOption {
        return super.clone() as OBVOption
    }
}
