/*
 * A selectable list entry whose displayed value is its title, with optional id and isCanSelect
 * flag.
 */
package com.quavalor.vau.trade.adapter

import androidx.annotation.Keep
import unnamed.SelectableItem

@Keep
data class SelectBean(
    val title: String,
    val id: String? = null,
    var isCanSelect: Boolean = true //是否可选择
) :
    SelectableItem {
    override fun getShowItemValue(): String {
        return title
    }
}
