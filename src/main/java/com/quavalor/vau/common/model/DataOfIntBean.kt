/*
 * Response carrying an optional DataOfInt under data, plus inherited BaseBean status fields.
 */
package com.quavalor.vau.common.model

import androidx.annotation.Keep

@Keep
data class DataOfIntBean(
    val data: DataOfInt? = null
) : BaseBean()
