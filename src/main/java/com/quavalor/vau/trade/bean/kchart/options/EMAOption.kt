/*
 * Carries EMA drawing settings: a list of KlineIndicatorValueItem entries, which callers must
 * supply, and a line style that defaults to THIN.
 */
package com.quavalor.vau.trade.bean.kchart.options

import androidx.annotation.Keep
import com.quavalor.vau.trade.bean.kchart.KlineIndicatorValueItem
import unnamed.LineStyle

@Keep
data class EMAOption(
        var valueColorList: List<KlineIndicatorValueItem>,
        var lineWidth: LineStyle = LineStyle.THIN
) : BaseOption(), Cloneable {

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): EMAOption {
        // A field-by-field copy shares the same list instance with the original.
        return super.clone() as EMAOption
    }

}
