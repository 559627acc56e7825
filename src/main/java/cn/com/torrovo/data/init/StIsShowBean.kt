/*
 * Response bean whose data.obj.isShow flag is nullable at each level.
 */
package cn.com.torrovo.data.init

import androidx.annotation.Keep
import cn.com.torrovo.data.BaseBean

@Keep
data class StIsShowBean(
    var data: Data?
) : BaseBean() {
    @Keep
    data class Data(
        var obj: Obj?
    )

    @Keep
    data class Obj(
        var isShow: Boolean?
    )
}
