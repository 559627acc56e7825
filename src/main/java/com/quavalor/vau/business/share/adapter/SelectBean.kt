/*
 * Selectable item whose LabelProvider text is its title; id may be null, and isCanSelect stays
 * mutable.
 */
package com.quavalor.vau.business.share.adapter

import androidx.annotation.Keep
import unnamed.LabelProvider

@Keep
data class SelectBean(
    val title: String,
    val id: String? = null,
    var isCanSelect: Boolean = true
) : LabelProvider {
    override fun getShowItemValue(): String {
        return title
    }

}
