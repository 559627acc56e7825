/*
 * Holds one news item whose text fields and epoch time are nullable and default to null, while
 * view is non-null and starts at zero.
 */
package com.quavalor.vau.business.discover.bean

import androidx.annotation.Keep

@Keep
data class ReutersObj(
    val id: String? = null,
    val newsThumbnail: String? = null,
    val newsHeadline: String? = null,
    val newsDateTime: String? = null,
    val newsContent: String? = null,
    val newsSourceName: String? = null,
    val newsEpochTime: Long? = null,
    val view: Int = 0,
)
