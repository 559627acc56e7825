/*
 * Wraps a required list of ChartCalendarObjData entries in the field obj.
 */
package com.quavalor.vau.business.discover.bean

import androidx.annotation.Keep

@Keep
data class ChartCalendarDataBean(
    val obj: List<ChartCalendarObjData>
)
