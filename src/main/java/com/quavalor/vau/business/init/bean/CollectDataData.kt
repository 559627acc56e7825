/*
 * Middle layer whose nullable obj carries the actual switch values.
 */
package com.quavalor.vau.business.init.bean

import androidx.annotation.Keep

@Keep
data class CollectDataData(
    val obj: CollectDataObj?
)
