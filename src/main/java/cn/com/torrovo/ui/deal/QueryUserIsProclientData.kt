/*
 * Wraps a response whose optional data may carry an object with a nullable proclient flag.
 */
package cn.com.torrovo.ui.deal

import androidx.annotation.Keep
import cn.com.torrovo.common.base.BaseData

@Keep
data class QueryUserIsProclientData(
    val data: Data?
) : BaseData() {

    @Keep
    data class Data(
        val obj: Obj?
    )

    @Keep
    data class Obj(
        val proclient: Boolean?
    )
}
