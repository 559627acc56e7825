/*
 * Wraps an optional Obj; obj may be null, so callers must check it.
 */
package cn.com.torrovo.signals.bean.live

import androidx.annotation.Keep

@Keep
data class HistoryData(
    val obj: Obj?
)
