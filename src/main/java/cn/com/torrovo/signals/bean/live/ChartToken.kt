/*
 * Wraps a single string value in obj, kept intact by @Keep.
 */
package cn.com.torrovo.signals.bean.live

import androidx.annotation.Keep

@Keep
data class ChartToken(
    val obj: String
)
