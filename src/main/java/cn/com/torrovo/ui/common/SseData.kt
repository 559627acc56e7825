/*
 * One message entry: four nullable String fields, each reassignable after construction.
 */
package cn.com.torrovo.ui.common

import androidx.annotation.Keep

@Keep
data class SseData(
    var body: String?,
    var key: String?,
    var type: String?,
    var data: String?
)
