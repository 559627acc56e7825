/*
 * Bundles editable MACD settings as a mutable data class that clone copies into a new instance:
 * three integer parameters, a min/max pair, DIFF and DEA colours, line style and transparency.
 */
package com.quavalor.vau.trade.bean.kchart.options

import androidx.annotation.ColorInt
import androidx.annotation.Keep
import unnamed.IndicatorColors
import unnamed.LineStyle

@Keep
data class MACDOption(
    /*数值之一*/
    var sValue: Int = 12,
    /*数值之一*/
    var lValue: Int = 26,
    /*数值之一*/
    var mValue: Int = 9,
    /*数值之一*/
    var minNum: Int = 1,
    /*数值之一*/
    var maxNum: Int = 1000,
    /*DIFF值的颜色*/
    @ColorInt var diffColor: Int = IndicatorColors.firstColor(),
    /*DEA值的颜色*/
    @ColorInt var deaColor: Int = IndicatorColors.secondColor(),
    /*线宽*/
    var lineWidth: LineStyle = LineStyle.THIN,
    /*颜色透明度*/
    var transparent: Int = 50
) : BaseOption(), Cloneable {

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): MACDOption {
        // The cast succeeds because super.clone keeps the runtime class of this object.
        return super.clone() as MACDOption
    }
}
