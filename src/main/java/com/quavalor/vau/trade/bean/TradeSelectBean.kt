/*
 * Selectable option shown through LabelItem by its title; id may be null and selection defaults
 * on.
 */
package com.quavalor.vau.trade.bean

import androidx.annotation.Keep
import unnamed.LabelItem

@Keep
data class TradeSelectBean(val title: String, val id: String? = null, var isCanSelect: Boolean = true) : LabelItem {
    override fun getShowItemValue(): String {
        return title
    }
}
