/*
 * Holds mutable VOL indicator settings: value color items, a line style defaulting to THIN, and a
 * transparency defaulting to 50.
 */
package com.quavalor.vau.trade.bean.kchart.options

import androidx.annotation.Keep
import com.quavalor.vau.trade.bean.kchart.KlineIndicatorValueItem
import unnamed.LineStyle

@Keep
data class VOLOption(
    var valueColorList: List<KlineIndicatorValueItem>,
    var lineWidth: LineStyle = LineStyle.THIN,
    var transparent: Int = 50
) : BaseOption(), Cloneable {
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): VOLOption {
        // The cast assumes the inherited clone returns a VOLOption.
        return super.clone() as VOLOption
    }
}
