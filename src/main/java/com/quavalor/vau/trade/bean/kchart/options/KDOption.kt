/*
 * Carries KD drawing settings: a list of KlineIndicatorValueItem entries with no default, a THIN
 * line style and a transparency value of 50.
 */
package com.quavalor.vau.trade.bean.kchart.options

import androidx.annotation.Keep
import com.quavalor.vau.trade.bean.kchart.KlineIndicatorValueItem
import unnamed.LineStyle

@Keep
data class KDOption(
        var valueColorList: List<KlineIndicatorValueItem>,
        var lineWidth: LineStyle = LineStyle.THIN,
        var transparent: Int = 50
) : BaseOption(), Cloneable {


    @Throws(CloneNotSupportedException::class)
    public override fun clone(): KDOption {
        // Replacing valueColorList on the copy leaves the original untouched.
        return super.clone() as KDOption
    }

}
