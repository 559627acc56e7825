/*
 * A response type extending BaseData whose data field carries a ChartToken.
 */
package cn.com.torrovo.signals.bean.live

import androidx.annotation.Keep
import cn.com.torrovo.common.base.BaseData

@Keep
data class ChartTokenData(
    val data: ChartToken
): BaseData()
