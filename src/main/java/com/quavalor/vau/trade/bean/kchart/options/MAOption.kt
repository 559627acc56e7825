/*
 * Stores moving-average settings as a list of value items plus one line style, and clone returns a
 * new MAOption through super.clone.
 */
package com.quavalor.vau.trade.bean.kchart.options

import androidx.annotation.Keep
import com.quavalor.vau.trade.bean.kchart.KlineIndicatorValueItem
import unnamed.LineStyle

@Keep
data class MAOption(
    // 用下标来标识数值
    var valueColorList: List<KlineIndicatorValueItem>,
    var lineWidth: LineStyle = LineStyle.THIN
) : BaseOption(), Cloneable {

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): MAOption {
        return super.clone() as MAOption
    }
}
