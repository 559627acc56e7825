/*
 * Wraps one resolved history entry as a chip whose item type is always TYPE_SYMBOL.
 */
package com.quavalor.vau.trade.search

import androidx.annotation.Keep

@Keep
data class SearchHistorySymbolItem(
    val entry: SearchProductHistoryEntry,
) : SearchHistoryChipItem {

    override val itemType: Int
        get() = SearchHistoryChipItem.TYPE_SYMBOL
}
