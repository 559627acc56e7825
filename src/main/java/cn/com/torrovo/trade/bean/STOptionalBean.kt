/*
 * Extends BaseData with a nullable list of strings, null by default.
 */
package cn.com.torrovo.trade.bean

import androidx.annotation.Keep
import cn.com.torrovo.common.base.BaseData

@Keep
data class STOptionalBean(
    var data: List<String>? = null
) : BaseData()
