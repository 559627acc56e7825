/*
 * Wraps a non-null list of notices under the field obj.
 */
package com.quavalor.vau.business.bean

import androidx.annotation.Keep

@Keep
data class NewNoticeData(
    val obj: List<NoticeBean>
)
