/*
 * A plain class, so equality is by reference; it holds a nullable obj list of AnalysisArticleData.
 */
package com.quavalor.vau.business.discover.bean

import androidx.annotation.Keep

@Keep
class NewsLetterDataBean(
    val obj:List<AnalysisArticleData>?
)
