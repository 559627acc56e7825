/*
 * Wraps an optional UpdateMobileData on top of BaseData; generated equals compares only data, not
 * BaseData's state.
 */
package cn.com.torrovo.profile.bean

import androidx.annotation.Keep
import cn.com.torrovo.common.base.BaseData

@Keep
data class UpdateMobileSuccess(
    var data: UpdateMobileData? = null
) : BaseData()
