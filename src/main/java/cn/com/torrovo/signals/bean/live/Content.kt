/*
 * Holds exactly one ChartData instance in its obj field.
 */
package cn.com.torrovo.signals.bean.live

import androidx.annotation.Keep

@Keep
data class Content(
    val obj: ChartData
)
