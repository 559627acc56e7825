/*
 * Holds one insight record as immutable fields that all default to null, so an instance can be
 * built from any subset of values, and nests a single trade-pair object and a list of question
 * entries.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep

@Keep
data class AiNewsInsightDetailBean(
    val title: String? = null,
    val titleCn: String? = null,
    val intro: String? = null,
    val content: String? = null,
    val contentCn: String? = null,
    val publishTime: String? = null,
    val baseSymbol: String? = null,
    val categoryCode: String? = null,
    val categoryName: String? = null,
    val newsImg: String? = null,
    val tradePair: AiNewsInsightTradePairBean? = null,
    val trend: Int? = null,
    val newsType: String? = null,
    val qaList: List<AiNewsInsightQaBean>? = null
)
