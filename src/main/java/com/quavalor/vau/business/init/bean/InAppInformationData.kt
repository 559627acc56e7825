/*
 * Holds one in-app pin entry; every field falls back to a default when omitted, and only showTime
 * is non-null.
 */
package com.quavalor.vau.business.init.bean

import androidx.annotation.Keep

@Keep
data class InAppInformationData(
    var autoCloseTime: Long? = 0,
    var displayLocation: String? = "",
    var endTime: String? = "",
    var imgDesc: String? = "",
    var imgName: String? = "",
    var imgRelevancy: String? = "",
    var imgType: Int? = 0,
    var startTime: String? = "",
    var urlType: Int? = 0,
    var urlTypeLayer: Int? = 0,
    var showTime: Long = 0
)
