/*
 * Holds one time and value pair of a trader's series, both as nullable strings.
 */
package com.quavalor.vau.copytrading.api.provider

import androidx.annotation.Keep

@Keep
data class CopyDiscoverTraderPoint(
    val time: String? = null,
    val value: String? = null,
)
