/*
 * Carries one position's display values, mostly preformatted strings, in a mutable Serializable
 * bean that can travel between components.
 */
package com.quavalor.vau.business.init.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Every field has a default, so instances start blank and get filled later; roi starts as "--".
 */
@Keep
data class PositionBean(
    var tpSlStatus: Int = 0,
    var estimatedTP: String = "",
    var estimatedSl: String = "",
    var volumeAmount: String = "",
    var currentPriceUI: String = "",
    var openPriceUI: String = "",
    var profitUI: String = "",
    var tpUI: String = "",
    var slUI: String = "",
    var swapUI: String = "",
    var commissionUI: String = "",
    var roi: String = "--"
) : Serializable
