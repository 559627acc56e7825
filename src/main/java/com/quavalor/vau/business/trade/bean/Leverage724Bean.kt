/*
 * Pairs a nullable TrancheBean list with a base symbol, neither given a default.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep

@Keep
data class Leverage724Bean(
    var trancheList: List<TrancheBean>?,
    var baseSymbol: String?
)
