/*
 * Stores mutable settings for a three-line indicator: two integer parameters with their min and
 * max bounds, one colour per line, and a line style.
 */
package com.quavalor.vau.trade.bean.kchart.options

import androidx.annotation.ColorInt
import androidx.annotation.Keep
import unnamed.IndicatorColors
import unnamed.LineStyle

/**
 * boll显示配置
 */
@Keep
data class BOLLOption(
    var nValue: Int = 20,       //默认n值
    var pValue: Int = 2,        //默认p值

    var nMinNum: Int = 1,       //n值最小
    var nMaxNum: Int = 1000,       //n值最大

    var pMinNum: Int = 1,       //p值最小
    var pMaxNum: Int = 10,       //p值最大

    @ColorInt var upperColor: Int = IndicatorColors.upperColor(),
    @ColorInt var medianColor: Int = IndicatorColors.medianColor(),
    @ColorInt var lowerColor: Int = IndicatorColors.lowerColor(),

    var lineWidth: LineStyle = LineStyle.THIN
) : BaseOption(), Cloneable {

    /**
     * Object.clone copies every field shallowly, so changing the ints and colours on the copy
     * leaves the original unchanged.
     */
    public override fun clone(): BOLLOption {
        return super.clone() as BOLLOption
    }
}
