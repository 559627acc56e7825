/*
 * Wraps one economic calendar entry in its non-null obj property.
 */
package com.quavalor.vau.business.discover.bean

import androidx.annotation.Keep

@Keep
class EconomicCalendarDataBean(
    val obj: EconomicCalendarObjBean
)
