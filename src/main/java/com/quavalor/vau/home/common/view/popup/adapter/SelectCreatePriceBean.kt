/*
 * Holds one selectable price option. Its shown label is its title, and only isCanSelect can
 * change.
 */
package com.quavalor.vau.home.common.view.popup.adapter

import androidx.annotation.Keep

import unnamed.LabelProvider

@Keep
data class SelectCreatePriceBean(val title: String, val typeValue: String, val id: String? = null, var isCanSelect: Boolean = true):
    LabelProvider {

    override fun getShowItemValue(): String {
        return title
    }
}
