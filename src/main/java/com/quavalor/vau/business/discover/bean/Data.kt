/*
 * Wraps a list of ChatRecord.ChartMessage entries in obj, the same element type that ChatRecord
 * holds.
 */
package com.quavalor.vau.business.discover.bean

import androidx.annotation.Keep

@Keep
data class Data(
    val obj: List<ChatRecord.ChartMessage>
)
