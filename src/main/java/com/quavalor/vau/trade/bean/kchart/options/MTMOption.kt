/*
 * Stores MTM settings as a list of value items, a line style and a transparency defaulting to 50;
 * clone returns a new MTMOption built by super.clone.
 */
package com.quavalor.vau.trade.bean.kchart.options

import androidx.annotation.Keep
import com.quavalor.vau.trade.bean.kchart.KlineIndicatorValueItem
import unnamed.LineStyle

@Keep
data class MTMOption(
    // 用下标来标识数值
    var valueColorList: List<KlineIndicatorValueItem>,
    var lineWidth: LineStyle = LineStyle.THIN,
    /*颜色透明度*/
    var transparent: Int = 50
) : BaseOption(), Cloneable {

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): MTMOption {
        return super.clone() as MTMOption
    }
}
