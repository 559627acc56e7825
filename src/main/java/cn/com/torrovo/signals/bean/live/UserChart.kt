/*
 * Kept wrapper that exposes a single ChartTokenBean through its obj field.
 */
package cn.com.torrovo.signals.bean.live

import androidx.annotation.Keep

@Keep
data class UserChart(
    val obj: ChartTokenBean
)
