/*
 * Pairs a nullable message type with a list of SseData entries, kept by @Keep.
 */
package cn.com.torrovo.common.http.sse

import androidx.annotation.Keep

@Keep
data class SseMsgData(
    var messageType: String?,
    var message: ArrayList<SseData>
)
