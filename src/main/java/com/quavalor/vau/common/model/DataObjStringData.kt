/*
 * Standalone holder for an optional string obj, without BaseBean status fields.
 */
package com.quavalor.vau.common.model

import androidx.annotation.Keep

@Keep
data class DataObjStringData(
    val obj: String? = null
)
