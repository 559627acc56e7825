/*
 * A filter option list entry. filterType is also the adapter item type and takes one of the TYPE_
 * constants.
 */
package com.quavalor.vau.copytrading.biz.strategy.adapter

import androidx.annotation.Keep
import unnamed.ListItem

/**
 * 筛选条件
 */
@Keep
data class StSquareFilterBean(
    val filterType: Int,
    val data: String,
    val requestData: String? = null,
    val rating: String? = null,
    val tag: String? = null,
    val isHasMorePopup: Boolean = false,
    var isSelected: Boolean = false,
) : ListItem {

    companion object {
        const val TYPE_TITLE = 1
        const val TYPE_HALF_DETAIL = 2
        const val TYPE_DETAIL = 3

        const val TRADING_TAG = "22" //带单中的tag
    }

    /**
     * The view type follows filterType directly.
     */
    override val itemType: Int
        get() = filterType
}
