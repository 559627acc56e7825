/*
 * A selectable list entry that displays its title; isCanSelect stays mutable after creation.
 */
package com.quavalor.vau.trade.adapter.kchart

import androidx.annotation.Keep
import unnamed.SelectableItem

@Keep
data class SelectBean(val title:String,val id:String? = null,var isCanSelect:Boolean = true) : SelectableItem {
    override val showItemValue: String get() = title
}
