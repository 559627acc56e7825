/*
 * Pairs a required actualVal string with a required pubTime string, neither with a default.
 */
package com.quavalor.vau.business.discover.bean

import androidx.annotation.Keep

@Keep
data class ChartCalendarObjData(
    val actualVal: String,
    val pubTime: String
)
