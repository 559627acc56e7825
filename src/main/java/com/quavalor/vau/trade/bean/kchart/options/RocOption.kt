/*
 * Stores one indicator's display settings, colour items per value, line style and transparency,
 * and exposes clone so a copy can be edited apart.
 */
package com.quavalor.vau.trade.bean.kchart.options

import androidx.annotation.Keep
import com.quavalor.vau.trade.bean.kchart.KlineIndicatorValueItem
import unnamed.LineStyle

@Keep
data class RocOption(
    var valueColorList: List<KlineIndicatorValueItem>,
    var lineWidth: LineStyle = LineStyle.THIN,
    var transparent: Int = 50
) : BaseOption(), Cloneable {
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): RocOption {
        // This relies on the superclass clone returning a RocOption instance, or the cast throws.
        return super.clone() as RocOption
    }
}
