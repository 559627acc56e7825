/*
 * Holds mutable indicator settings: a list of value items, a line style and a transparency that
 * defaults to 50.
 */
package com.quavalor.vau.trade.bean.kchart.options

import androidx.annotation.Keep
import com.quavalor.vau.trade.bean.kchart.KlineIndicatorValueItem
import unnamed.LineStyle

@Keep
data class CCIOption(var valueColorList:List<KlineIndicatorValueItem>,

                     var lineWidth: LineStyle = LineStyle.THIN,
                     var transparent:Int = 50
) : BaseOption(), Cloneable {

    /**
     * The copy is shallow, so it shares the same valueColorList instance with the original.
     */
    public override fun clone(): CCIOption {
        return super.clone() as CCIOption
    }
}
