/*
 * Fold toggle chip holding its expanded state; its item type is always TYPE_TOGGLE.
 */
package com.quavalor.vau.trade.search

import androidx.annotation.Keep

@Keep
data class SearchHistoryToggleItem(
    val isExpanded: Boolean,
) : SearchHistoryChipItem {

    override val itemType: Int
        get() = SearchHistoryChipItem.TYPE_TOGGLE
}
