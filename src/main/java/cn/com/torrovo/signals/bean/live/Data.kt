/*
 * Wraps the list of ChartMessage items in its obj field.
 */
package cn.com.torrovo.signals.bean.live

import androidx.annotation.Keep

@Keep
data class Data(
    val obj: List<ChartMessage>
)
