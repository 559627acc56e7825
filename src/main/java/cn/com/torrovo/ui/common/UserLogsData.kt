/*
 * Wraps a response whose non-null data may carry a log URL and its upload time.
 */
package cn.com.torrovo.ui.common

import androidx.annotation.Keep
import cn.com.torrovo.common.base.BaseData

@Keep
data class UserLogsData(
    val data: Data
) : BaseData() {

    @Keep
    data class Data(
        val obj: Obj?
    )

    @Keep
    data class Obj(
        val logUrl: String?,
        val uploadTime: String?
    )
}
