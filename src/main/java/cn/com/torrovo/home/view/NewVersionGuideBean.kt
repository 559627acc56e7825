/*
 * Holds nullable description, id, imgUrl, name and seq values, defaulting to empty strings and
 * zero.
 */
package cn.com.torrovo.home.view

import androidx.annotation.Keep

@Keep
data class NewVersionGuideBean(
    val description: String? = "",
    val id: Int? = 0,
    val imgUrl: String? = "",
    val name: String? = "",
    val seq: Int? = 0,
)
