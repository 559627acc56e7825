/*
 * Models a BaseData response with the string st under data.obj, where every level may be null.
 */
package cn.com.torrovo.ui.home

import androidx.annotation.Keep
import cn.com.torrovo.common.base.BaseData

@Keep
data class ServerTimeData(
    val data: Data?
):BaseData() {
    @Keep
    data class Data(
        val obj: Obj?
    )

    @Keep
    data class Obj(
        val st: String?
    )
}
