/*
 * Holds a first tab name and a sort integer, both mutable and non-null.
 */
package com.quavalor.vau.business.bean

import androidx.annotation.Keep

@Keep
data class NoticeMarketSettingBean(
    var firstTab: String,
    var sort: Int
)
