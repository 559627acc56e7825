/*
 * Wraps an optional Obj payload; readers must handle a null obj.
 */
package com.quavalor.vau.business.discover.bean

import androidx.annotation.Keep

@Keep
data class LiveHistoryData(
    val obj: Obj?
)
