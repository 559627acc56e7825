/*
 * Holds the editable settings of one chart indicator: value colour items, line style and
 * transparency, with clone giving a separate copy to edit.
 */
package com.quavalor.vau.trade.bean.kchart.options

import androidx.annotation.Keep
import com.quavalor.vau.trade.bean.kchart.KlineIndicatorValueItem
import unnamed.LineStyle

@Keep
data class RSIOption(
    var valueColorList: List<KlineIndicatorValueItem>,
    var lineWidth: LineStyle = LineStyle.THIN,
    var transparent: Int = 50
) : BaseOption(), Cloneable {
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): RSIOption {
        // The cast succeeds only if BaseOption's clone returns an instance of the runtime class.
        return super.clone() as RSIOption
    }
}
