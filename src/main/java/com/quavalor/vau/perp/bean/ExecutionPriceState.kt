/*
 * Holds an execution price with its title, validation code, message, mode and market price. Every
 * field has a default: MARKET mode, empty strings and code 1.
 */
package com.quavalor.vau.perp.bean

import androidx.annotation.Keep
import com.quavalor.vau.perp.constant.PerpExecutionPriceType
import unnamed.VolumeTitle

@Keep
data class ExecutionPriceState(
    val price: String = "", val title: VolumeTitle = VolumeTitle(),
    val validationCode: Int = 1, val validationMessage: String = "",
    val mode: PerpExecutionPriceType = PerpExecutionPriceType.MARKET,
    val marketPrice: String = ""
)
