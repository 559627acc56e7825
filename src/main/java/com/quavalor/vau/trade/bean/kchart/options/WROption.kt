/*
 * Holds mutable WR indicator settings, adding a background color and its own transparency to the
 * line color, style and transparency fields.
 */
package com.quavalor.vau.trade.bean.kchart.options

import androidx.annotation.Keep
import com.quavalor.vau.trade.bean.kchart.KlineIndicatorValueItem
import unnamed.IndicatorColors
import unnamed.LineStyle

@Keep
data class WROption(
    var isIncrementalFirst: Boolean = true,
    var valueColorList: List<KlineIndicatorValueItem>,
    var lineWidth: LineStyle = LineStyle.THIN,
    var transparent: Int = 50,
    var backgroundColor: Int = IndicatorColors.defaultColor(),
    var backgroundTransparent: Int = 10
) : BaseOption(), Cloneable {
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): WROption {
        // The cast assumes the inherited clone returns a WROption.
        return super.clone() as WROption
    }
}
