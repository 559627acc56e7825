/*
 * Response bean whose optional data wraps a nullable list of entries, each holding an optional id
 * and url.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep
import com.quavalor.vau.common.model.BaseBean

@Keep
data class SelectAllPicBean(
    val data: Data? = null
) : BaseBean() {
    @Keep
    data class Data(
        val obj: List<Obj>? = null
    )

    @Keep
    data class Obj(
        val id: Int? = null,
        val url: String? = null
    )
}
