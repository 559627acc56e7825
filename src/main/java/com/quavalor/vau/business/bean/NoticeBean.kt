/*
 * Describes one notice with titles, content, publish time and redirect target; every field
 * defaults to null, and read is mutable.
 */
package com.quavalor.vau.business.bean

import androidx.annotation.Keep
import com.quavalor.vau.common.model.msg.PushBean

@Keep
data class NoticeBean(
    val content: String? = null,
    val firstTitle: String? = null,
    val secondTitle: List<String>? = null,
    val id: String? = null,
    val publishTime: String? = null,
    var read: Boolean? = null,
    val redirectInfo: PushBean? = null
)
