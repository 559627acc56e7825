/*
 * Wraps a ShareProductData as a parcelable GroupedSymbolItem, passing product.symbol and
 * product.groupTitle to the parent constructor once, at creation.
 */
package com.quavalor.vau.business.trade.bean

import android.os.Parcelable

import androidx.annotation.Keep

import com.quavalor.vau.business.init.bean.ShareProductData

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class SymbolItemBean(
    var product: ShareProductData,
    override var isSelected: Boolean,
    override var searchKey: String = ""
    ) : GroupedSymbolItem(product.symbol, product.groupTitle, isSelected, searchKey), Parcelable
