/*
 * Nests st under data and then obj; each level is nullable with no default, so every constructor
 * needs its argument.
 */
package com.quavalor.vau.business.init.bean

import androidx.annotation.Keep
import com.quavalor.vau.common.model.BaseBean

@Keep
data class ServerTimeBean(
    val data: Data?
) : BaseBean() {
    @Keep
    data class Data(
        val obj: Obj?
    )

    @Keep
    data class Obj(
        val st: String?
    )
}
