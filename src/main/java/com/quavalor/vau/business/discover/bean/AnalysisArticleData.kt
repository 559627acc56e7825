/*
 * Holds one analysis article; every field is nullable and defaults to null, so keys absent from
 * the source stay null.
 */
package com.quavalor.vau.business.discover.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AnalysisArticleData(
    val id: String? = null,
    val sourceType: Int? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val intro: String? = null,
    val trend: Int? = null,
    @SerializedName(value = "date", alternate = ["pubDate"])
    val date: String? = null,
    @SerializedName(value = "time", alternate = ["pubTime"])
    val time: String? = null,
    val comments: String? = null,
    val views: String? = null,
    @SerializedName(value = "product", alternate = ["relateItem"])
    val product: String? = null,
    val createTime: Long? = null,
    @SerializedName(value = "imgUrl", alternate = ["img"])
    val imgUrl: String? = null,
    val contentUrl: String? = null,
)
