/*
 * Holds the live stream list as a required, non-null list of Row entries in obj.
 */
package com.quavalor.vau.business.discover.bean

import androidx.annotation.Keep

@Keep
data class LiveListData(
    val obj: List<Row>
)
