/*
 * Holds the strategy recommendation lists, one nullable StrategyMostCopied list per category;
 * @Keep stops code shrinking from removing or renaming the class.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep

@Keep
data class StrategyRecommendAllData(
    var profitShield: List<StrategyMostCopied>? = null,
    var mostCopied: List<StrategyMostCopied>? = null,
    var highestReturn: List<StrategyMostCopied>? = null,
    var lowRisk : List<StrategyMostCopied>? = null,
    var highestWinRate : List<StrategyMostCopied>? = null,
    var ratingReturn : List<StrategyMostCopied>? = null,
)
