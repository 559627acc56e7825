/*
 * Symbol option where symbol, baseSymbol and selected are read-only, while inputKey and allTag can
 * be changed after construction.
 */
package com.quavalor.vau.trade.history.data

import androidx.annotation.Keep

@Keep
data class ItemSymbolData(
    val symbol: String,
    val baseSymbol: String,
    val selected: Boolean = false,
    var inputKey: String = "",
    var allTag: Boolean = false,
)
