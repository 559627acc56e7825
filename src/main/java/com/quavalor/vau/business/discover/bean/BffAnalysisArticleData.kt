/*
 * Wraps a nullable list of AnalysisArticleData, which is null unless given.
 */
package com.quavalor.vau.business.discover.bean

import androidx.annotation.Keep

@Keep
data class BffAnalysisArticleData(
    val analysisArticleList: List<AnalysisArticleData>? = null
)
