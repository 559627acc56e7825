/*
 * Holds one account type's converted value, profit-and-loss and percentage as strings, each
 * defaulting to "0".
 */
package com.quavalor.vau.business.bean

import androidx.annotation.Keep

@Keep
data class OverviewAccount(
    val type: String?,
    val convertedValue: String? = "0",
    val converterPnl: String? = "0",
    val percentage: String? = "0",
) {
    /**
     * Body properties start empty and are left out of the generated equals, hashCode, copy and
     * toString.
     */
    var typeUI = ""
    var percentUI = ""
}
