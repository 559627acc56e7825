/*
 * Wraps a perpetual product as a selectable, searchable symbol item that Parcelize lets travel in
 * Android Parcels.
 */
package com.quavalor.vau.business.trade.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import kotlinx.parcelize.Parcelize

/**
 * The symbol handed to the superclass is read once, at construction, and is not re-read if product
 * is reassigned.
 */
@Keep
@Parcelize
@StabilityInferred(parameters = 0)
data class SymbolPerpItemBean(
    var product: PerpetualProductData, override var isSelected: Boolean,
    override var searchKey: String = "") :
    GroupedSymbolItem(product.symbol, "",isSelected, searchKey) , Parcelable
