/*
 * Groups one symbol and period's indicator results: score, direction, bullish and bearish
 * percentages, a summary and two reading lists, all nullable.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep

@Keep
data class KlineIndicatorsBean(
    val symbol: String? = null,
    val period: String? = null,
    val score: String? = null,
    val direction: String? = null,
    val bullishPct: String? = null,
    val bearishPct: String? = null,
    val summary: KlineIndicatorSummaryBean? = null,
    val limitedData: Boolean? = null,
    val movingAverages: List<KlineIndicatorItemBean>? = null,
    val technicals: List<KlineIndicatorItemBean>? = null,
    val snapshotTime: String? = null,
)
