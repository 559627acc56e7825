/*
 * Wraps a single Long count in obj.
 */
package cn.com.torrovo.signals.bean.live

import androidx.annotation.Keep

@Keep
data class LikeCount(
    val obj: Long
)
