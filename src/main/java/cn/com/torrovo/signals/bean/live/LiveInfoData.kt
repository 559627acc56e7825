/*
 * Extends BaseData; the live detail is reached through data?.obj?.
 */
package cn.com.torrovo.signals.bean.live

import androidx.annotation.Keep
import cn.com.torrovo.common.base.BaseData

@Keep
data class LiveInfoData(
    val data: LiveInfoBean? = null
):BaseData()
