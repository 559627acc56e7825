/*
 * Holds four nullable strings, each defaulting to null; @Keep stops shrinkers from renaming them.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep

@Keep
data class KlineAiSummaryBean(
    val symbol: String? = null,
    val period: String? = null,
    val complianceStatus: String? = null,
    val text: String? = null,
)
