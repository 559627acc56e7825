/*
 * Response model whose nested data object carries a nullable time-zone string.
 */
package com.quavalor.vau.business.init.bean

import androidx.annotation.Keep
import com.quavalor.vau.common.model.BaseBean

@Keep
data class SeasonData(
    val data: Data?
) : BaseBean() {
    @Keep
    data class Data(
        val timeZone: String?
    )
}
