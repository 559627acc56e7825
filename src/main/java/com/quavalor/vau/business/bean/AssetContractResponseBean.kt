/*
 * Groups a non-null list of contract accounts with a nullable target currency, total equity and
 * totalPnl, all as strings.
 */
package com.quavalor.vau.business.bean

import androidx.annotation.Keep
import com.quavalor.vau.business.accountApi.dto.ContractAccount

@Keep
data class AssetContractResponseBean(
    val targetCurrency:String?,
    val totalEquity:String?,
    val totalPnl:String?,
    val contractAccountList:List<ContractAccount>
)
