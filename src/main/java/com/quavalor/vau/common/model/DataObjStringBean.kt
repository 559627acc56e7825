/*
 * Wraps an optional string under data.obj; generated equals and hashCode skip inherited BaseBean
 * fields.
 */
package com.quavalor.vau.common.model

import androidx.annotation.Keep

@Keep
data class DataObjStringBean(
    val data: Data? = null
) : BaseBean() {
    @Keep
    data class Data(val obj: String? = null)
}
