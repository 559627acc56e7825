/*
 * Wraps a nullable list of notice settings under the field obj.
 */
package com.quavalor.vau.business.bean

import androidx.annotation.Keep

@Keep
data class NoticeSettingData(
    val obj: List<NoticeSettingBean>?
)
