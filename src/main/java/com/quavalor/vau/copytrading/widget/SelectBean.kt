/*
 * A selectable list entry whose LabelProvider label is its title; only isCanSelect can change
 * after construction.
 */
package com.quavalor.vau.copytrading.widget

import androidx.annotation.Keep
import unnamed.LabelProvider

@Keep
data class SelectBean(
    val title:String,
    val id:String? = null,
    var isCanSelect:Boolean = true
) : LabelProvider {

    override fun getShowItemValue(): String {
        return title
    }

}
