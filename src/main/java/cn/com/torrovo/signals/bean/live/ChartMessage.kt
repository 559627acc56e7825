/*
 * One chat message; messageType and replyUserName are mutable with defaults 0 and empty, so they
 * can be set after parsing.
 */
package cn.com.torrovo.signals.bean.live

import androidx.annotation.Keep

@Keep
data class ChartMessage(
    val brand: String,
    val chatConfigureId: Int,
    val chatContent: String,
    val chatTime: Long,
    val id: Int,
    val userName: String,
    var messageType: Int = 0,
    var replyUserName: String = "",
)
