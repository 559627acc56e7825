/*
 * Wraps an optional boolean under data.obj; data-class equality ignores inherited BaseBean fields.
 */
package com.quavalor.vau.common.model

import androidx.annotation.Keep

@Keep
data class DataObjBooleanBean(
    val data: Data? = null
) : BaseBean() {
    @Keep
    data class Data(val obj: Boolean? = null)
}
