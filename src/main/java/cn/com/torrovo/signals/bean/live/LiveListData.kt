/*
 * Extends BaseData with a required LiveListBean, so data is never null.
 */
package cn.com.torrovo.signals.bean.live

import androidx.annotation.Keep
import cn.com.torrovo.common.base.BaseData

@Keep
data class LiveListData(
    val data: LiveListBean
):BaseData()
