/*
 * Wraps an optional SeasonObj in a subclass of BaseData.
 */
package cn.com.torrovo.home.bean

import androidx.annotation.Keep
import cn.com.torrovo.common.base.BaseData

@Keep
data class SeasonData(
    val obj: SeasonObj?
) : BaseData()
