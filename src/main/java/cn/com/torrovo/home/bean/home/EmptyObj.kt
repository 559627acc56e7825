/*
 * Data class holding one nullable string, obj, which defaults to null.
 */
package cn.com.torrovo.home.bean.home

import androidx.annotation.Keep

@Keep
data class EmptyObj(
    val obj: String? = null
)
