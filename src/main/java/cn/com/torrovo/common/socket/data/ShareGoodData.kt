/*
 * Symbol group whose fields default to empty strings, zero and an empty list.
 */
package cn.com.torrovo.common.socket.data

import androidx.annotation.Keep

@Keep
data class ShareGoodData(
    var groupname: String? = "",
    var size: Int? = 0,
    var symbolList: List<ShareSymbolData>? = ArrayList(),
    var currentTime: String? = "",
)
