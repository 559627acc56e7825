/*
 * Holds one named indicator's signal and value, each optional.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep

@Keep
data class KlineIndicatorItemBean(
    val name: String? = null,
    val signal: String? = null,
    val value: String? = null,
)
