/*
 * A response wrapper whose data field holds a nullable RealAccountCacheObj.
 */
package com.quavalor.vau.business.account.bean

import androidx.annotation.Keep
import com.quavalor.vau.common.model.BaseBean

@Keep
data class RealAccountCacheBean(
    var data: RealAccountCacheObj?
) : BaseBean()
