/*
 * Holds net and gross exposure for one currency; only the currency may be null.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep

@Keep
data class Exposure724Bean(
    var netExposure: String,//净敞口
    var grossExposure: String,//汇总敞口
    var baseSymbol: String?,//货币
)
