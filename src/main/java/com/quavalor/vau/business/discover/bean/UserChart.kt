/*
 * Wraps one required ChartTokenBean under obj.
 */
package com.quavalor.vau.business.discover.bean

import androidx.annotation.Keep

@Keep
data class UserChart(
    val obj: ChartTokenBean,
)
