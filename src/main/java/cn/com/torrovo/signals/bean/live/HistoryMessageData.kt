/*
 * Extends BaseData with data of type Data, whose obj holds the ChartMessage list.
 */
package cn.com.torrovo.signals.bean.live

import androidx.annotation.Keep
import cn.com.torrovo.common.base.BaseData

@Keep
data class HistoryMessageData(
    val data: Data
): BaseData()
