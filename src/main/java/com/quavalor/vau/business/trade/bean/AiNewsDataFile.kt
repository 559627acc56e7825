/*
 * Holds one optional text field, activeCopy, which defaults to null.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep

@Keep
data class AiNewsDataFile(
    val activeCopy:String? = null,
)
