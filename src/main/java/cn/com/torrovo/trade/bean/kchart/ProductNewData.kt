/*
 * One productNews entry with all fields non-null; trend is the only Int.
 */
package cn.com.torrovo.trade.bean.kchart

import androidx.annotation.Keep

@Keep
data class ProductNewData(
    val id: String,
    val relateItem: String,
    val title: String,
    val intro: String,
    val trend: Int,
    val pubDate: String,
    val pubTime: String,
    val views: String,
    val img: String
)
