/*
 * Wraps a list of ChartMessage entries in the field obj.
 */
package com.quavalor.vau.business.discover.bean

import androidx.annotation.Keep

@Keep
data class ChatRecord(
    val obj: List<ChartMessage>
){
    /**
     * messageType and replyUserName have defaults (0 and empty), so callers can leave them out
     * when constructing and can change them afterwards.
     */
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
}
