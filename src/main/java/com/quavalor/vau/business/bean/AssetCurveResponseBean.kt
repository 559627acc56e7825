/*
 * Holds a non-null target currency, a day count and a nullable list of account equity history
 * points.
 */
package com.quavalor.vau.business.bean

import androidx.annotation.Keep
import com.quavalor.vau.business.trade.bean.AccountEquityHistory

@Keep
data class AssetCurveResponseBean(
    val targetCurrency:String,
    val days:Int,
    val assetPointList:List<AccountEquityHistory>?
)
