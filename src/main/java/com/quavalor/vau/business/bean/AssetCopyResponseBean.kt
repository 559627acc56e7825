/*
 * Groups a non-null list of copy accounts with a nullable target currency, total equity and
 * totalPnl, all as strings.
 */
package com.quavalor.vau.business.bean

import androidx.annotation.Keep
import com.quavalor.vau.business.accountApi.dto.CopyAccount

@Keep
data class AssetCopyResponseBean(
    val targetCurrency:String?,
    val totalEquity:String?,
    val totalPnl:String?,
    val copyAccountList:List<CopyAccount>
)
