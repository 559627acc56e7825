/*
 * Wraps a nullable RealAccountCacheData alongside whatever BaseData itself carries.
 */
package cn.com.torrovo.page.user.openAccountFirst.bean

import androidx.annotation.Keep
import cn.com.torrovo.common.base.BaseData

@Keep
data class RealAccountCacheBean(
    var data: RealAccountCacheData?
) : BaseData()
