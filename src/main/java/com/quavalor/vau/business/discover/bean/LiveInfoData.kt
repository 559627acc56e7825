/*
 * Extends BaseBean with an optional LiveInfoBean under data, null by default.
 */
package com.quavalor.vau.business.discover.bean

import androidx.annotation.Keep
import com.quavalor.vau.common.model.BaseBean

@Keep
data class LiveInfoData(
    val data: LiveInfoBean? = null
) : BaseBean()
