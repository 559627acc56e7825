/*
 * Holds one chat message; all fields except messageType and replyUserName must be given, and only
 * those two are mutable, defaulting to 0 and empty.
 */
package cn.com.torrovo.data.discover

import androidx.annotation.Keep

@Keep
data class ChartMessage(
    val brand: String,
    val chatConfigureId: Int,
    val chatContent: String,
    val chatTime: Long,
    val id: String,
    val userName: String,
    var messageType: Int = 0,
    var replyUserName: String = ""
)
