/*
 * Immutable option pairing an integer type with two name strings; selected defaults to false.
 */
package com.quavalor.vau.trade.history.data

import androidx.annotation.Keep

@Keep
data class ItemFundingData(
    val type: Int,
    val typeName: String,
    val typeUIName: String,
    val selected: Boolean = false,
)
