/*
 * Pairs one StrategyData for the user with a list of strategies and a non-null status flag.
 */
package com.quavalor.vau.copytrading.net.entities

import androidx.annotation.Keep
import com.quavalor.vau.business.trade.bean.copytrading.StrategyData

@Keep
data class SignalDetailsBean(
    val userDto: StrategyData?,
    val strategies: List<StrategyData>?,
    val status: Boolean

)
