/*
 * Carries EMV drawing settings: a list of KlineIndicatorValueItem entries with no default, a THIN
 * line style and a transparency value of 50.
 */
package com.quavalor.vau.trade.bean.kchart.options

import androidx.annotation.Keep
import com.quavalor.vau.trade.bean.kchart.KlineIndicatorValueItem
import unnamed.LineStyle

@Keep
data class EMVOption(
        var valueColorList: List<KlineIndicatorValueItem>,
        var lineWidth: LineStyle = LineStyle.THIN,
        var transparent: Int = 50
) : BaseOption(), Cloneable {


    /**
     * Removing Cloneable would make Object.clone throw CloneNotSupportedException.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): EMVOption {
        return super.clone() as EMVOption
    }

}
