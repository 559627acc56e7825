/*
 * Describes one account type with currencies and images, implementing LabelProvider only for its
 * display value, which is an empty string when accountTypeName is null; the two var lists default
 * to null.
 */
package com.quavalor.vau.business.account.bean

import android.content.Context
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import unnamed.LabelProvider

@Keep
@StabilityInferred(parameters = 0)
data class PlatFormAccountType(
    val accountTypeName: String?,
    val accountTypeNum: Int?,
    val listCurrency: List<Currency>?,
    val listImage: List<ImageXX>?,
    var accountI18RespList:List<AccountI18Resp>?=null,
    var tipList:List<String>?=null
) : LabelProvider {
    override fun getShowItemValue(): String {
        return accountTypeName ?: ""
    }
}
