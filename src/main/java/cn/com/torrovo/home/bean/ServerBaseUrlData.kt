/*
 * Wraps an optional BaseUrlInfo, and because obj defaults to null, the class can be built with no
 * arguments.
 */
package cn.com.torrovo.home.bean

import androidx.annotation.Keep

@Keep
data class ServerBaseUrlData(
    var obj: BaseUrlInfo? = null
)
