/*
 * Pairs a main type with a display string, both defaulting to MainIndicatorKind.NONE.
 */
package com.quavalor.vau.trade.bean.popup

import androidx.annotation.Keep
import unnamed.MainIndicatorKind
import unnamed.MainType

@Keep
data class MainBean(
    var mainType: MainType = MainIndicatorKind.NONE,
    val res: String = MainIndicatorKind.NONE.showName,
)
