/*
 * Holds mutable settings for the DMI indicator, each with a default: two integer values, a min/max
 * pair, four colour ints from IndicatorColors, a line style and a transparency value. clone()
 * makes a copy that can be edited apart from this object.
 */
package com.quavalor.vau.trade.bean.kchart.options

import androidx.annotation.ColorInt
import androidx.annotation.Keep
import unnamed.IndicatorColors
import unnamed.LineStyle

@Keep
data class DMIOption(
        var diValue: Int = 14,
        var adxValue: Int = 6,
        var minNum: Int = 1, //最小值设置
        var maxNum: Int = 1000, //最大值设置
        @ColorInt var pdiColor: Int = IndicatorColors.firstLineColor(),
        @ColorInt var mdiColor: Int = IndicatorColors.secondLineColor(),
        @ColorInt var adxColor: Int = IndicatorColors.thirdLineColor(),
        @ColorInt var adxrColor: Int = IndicatorColors.fourthLineColor(),
        var lineWidth: LineStyle = LineStyle.THIN,
        var transparent: Int = 50
) : BaseOption(), Cloneable {


    @Throws(CloneNotSupportedException::class)
    public override fun clone(): DMIOption {
        // The cast holds as long as the superclass chain copies this object's own runtime class,
        // as Object.clone does.
        return super.clone() as DMIOption
    }

}
