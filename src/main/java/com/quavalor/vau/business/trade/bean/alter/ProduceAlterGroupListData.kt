/*
 * Parcelable group of alert symbol entries under a name, with count kept as a separate string.
 */
package com.quavalor.vau.business.trade.bean.alter

import android.os.Parcelable

import androidx.annotation.Keep

@Keep
@kotlinx.parcelize.Parcelize
data class ProduceAlterGroupListData(
    val groupName: String? = "",
    var count:String? = "",
    var list:List<ProduceAlterSymbolListData>? = listOf()
) : Parcelable
