/*
 * RealAccountCacheBean holds this, and this holds a nullable RealAccountCacheObj.
 */
package cn.com.torrovo.page.user.openAccountFirst.bean

import androidx.annotation.Keep

@Keep
data class RealAccountCacheData(
    var obj: RealAccountCacheObj?
)
