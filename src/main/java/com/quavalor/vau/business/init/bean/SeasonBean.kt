/*
 * Response model whose nested obj carries a nullable integer season value.
 */
package com.quavalor.vau.business.init.bean

import androidx.annotation.Keep
import com.quavalor.vau.common.model.BaseBean

@Keep
data class SeasonBean(
    val obj: Obj?
) : BaseBean() {
    @Keep
    data class Obj(
        val season: Int?
    )
}
