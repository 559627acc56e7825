/*
 * Holds mutable settings for a two-line indicator: three integer periods with one min/max pair, a
 * colour per line, a line style and a transparency.
 */
package com.quavalor.vau.trade.bean.kchart.options

import androidx.annotation.ColorInt
import androidx.annotation.Keep
import unnamed.IndicatorColors
import unnamed.LineStyle

@Keep
data class DMAOption(

    var n1Value: Int = 10,          //默认n1值
    var n2Value: Int = 50,         //默认n2值
    var mValue: Int = 10,          //默认m值

    var minNum: Int = 1,       //n值最小
    var maxNum: Int = 1000,       //n值最大

    @ColorInt var dmaColor: Int = IndicatorColors.upperColor(),
    @ColorInt var amaColor: Int = IndicatorColors.medianColor(),

    var lineWidth: LineStyle = LineStyle.THIN,
    var transparent:Int = 50
) : BaseOption(), Cloneable {

    /**
     * Object.clone makes a shallow copy, so reassigning a field on the copy leaves the original
     * untouched.
     */
    public override fun clone(): DMAOption {
        return super.clone() as DMAOption
    }
}
