/*
 * Mutable holder of four nullable strings, kept intact by @Keep against code shrinking.
 */
package cn.com.torrovo.common.http.sse

import androidx.annotation.Keep

@Keep
data class SseData(
    var body: String?,
    var key: String?,
    var type: String?,
    var data: String?
)
