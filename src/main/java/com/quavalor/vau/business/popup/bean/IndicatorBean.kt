/*
 * Pairs an indicator type with its value, both nullable and null by default.
 */
package com.quavalor.vau.business.popup.bean

import androidx.annotation.Keep

@Keep
data class IndicatorBean(
    val type: String? = null,
    val value: String? = null,
)
