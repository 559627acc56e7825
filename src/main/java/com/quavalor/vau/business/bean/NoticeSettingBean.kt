/*
 * Pairs a fixed setting code with a value that may be replaced.
 */
package com.quavalor.vau.business.bean

import androidx.annotation.Keep

@Keep
data class NoticeSettingBean(
    val code: String? = null,
    var value: String? = null
)
