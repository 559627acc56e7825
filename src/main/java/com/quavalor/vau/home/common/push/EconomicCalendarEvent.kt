package com.quavalor.vau.home.common.push

import androidx.annotation.Keep

/**
 * Economic calendar event
 */
@Keep
data class EconomicCalendarEvent(
    var actualVal: String? = null,
    var dataId: String? = null
)
