/*
 * Wraps exactly one required ChartData value in the field obj.
 */
package com.quavalor.vau.business.discover.bean

import androidx.annotation.Keep

@Keep
data class Content(
    val obj: ChartData
)
