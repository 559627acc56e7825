/*
 * Models a BaseData response whose nullable data.obj holds a Boolean that may itself be null.
 */
package cn.com.torrovo.ui.home

import androidx.annotation.Keep
import cn.com.torrovo.common.base.BaseData

@Keep
data class UserActionHasChangesData(
    val data: Data?
):BaseData() {
    @Keep
    data class Data(
        val obj: Boolean?
    )
}
