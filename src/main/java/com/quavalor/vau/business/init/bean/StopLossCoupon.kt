/*
 * Holds an optional list of image strings plus title and target strings.
 */
package com.quavalor.vau.business.init.bean

import androidx.annotation.Keep

@Keep
data class StopLossCoupon(
    val imgs: List<String>?,
    val title: String?,
    val target: String?
)
