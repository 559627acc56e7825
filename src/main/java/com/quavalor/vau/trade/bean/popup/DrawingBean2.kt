/*
 * Holds a drawing tool type, an int res, and a selection flag.
 */
package com.quavalor.vau.trade.bean.popup

import androidx.annotation.Keep

@Keep
data class DrawingBean2(
    var drawToolsType: String = "",
    val res: Int = -1,
    var isSelect: Boolean = false,
)
