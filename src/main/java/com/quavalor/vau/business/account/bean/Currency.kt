/*
 * Describes a currency by name, image list and country image URL, and supplies its name as the
 * label LabelProvider asks for.
 */
package com.quavalor.vau.business.account.bean

import android.content.Context
import androidx.annotation.Keep
import unnamed.LabelProvider

@Keep
data class Currency(
    val currencyName: String?,
    val listImage: List<ImageX>?,
    val countryImgUrl: String?,
) : LabelProvider {

    /**
     * A null currencyName gives an empty string, so this never returns null.
     */
    override fun getShowItemValue(): String = currencyName ?: ""
}
