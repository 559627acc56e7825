/*
 * Wraps a response whose optional data object carries a nullable proClient flag.
 */
package com.quavalor.vau.business.account.bean

import androidx.annotation.Keep
import com.quavalor.vau.common.model.BaseBean

@Keep
data class QueryUserIsProclientData(
    val data: Obj?
) : BaseBean() {

    @Keep
    data class Obj(
        val proClient: Boolean?
    )
}
