/*
 * Holds three optional lists for one product item; each defaults to null rather than to an empty
 * list.
 */
package com.quavalor.vau.business.discover.bean

import androidx.annotation.Keep

@Keep
data class ProductItemObjData(
    val finIndex: List<CalendarObjFinindex>? = null,
    val productNews: List<AnalysisArticleData>? = null,
    val reuterNews: List<ReutersObj>? = null
)
