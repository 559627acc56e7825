/*
 * Defines the item-type contract for search-history chips: symbol chips report TYPE_SYMBOL and the
 * fold toggle reports TYPE_TOGGLE.
 */
package com.quavalor.vau.trade.search

import androidx.annotation.Keep
import unnamed.ListItem

/** 历史搜索中，符号标签 Cell 与「展开/收起」切换 Cell 均实现本接口，后续扩展其他类型可继续实现 [ListItem]。 */
@Keep
interface SearchHistoryChipItem : ListItem {

    override val itemType: Int

    companion object {
        const val TYPE_SYMBOL = 0
        const val TYPE_TOGGLE = 1
    }
}
