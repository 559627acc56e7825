/*
 * Adds one nullable AnalysesDataBean payload, in data, to whatever BaseData already carries.
 */
package cn.com.torrovo.signals.bean.analyses

import androidx.annotation.Keep
import cn.com.torrovo.common.base.BaseData

@Keep
data class AnalysesData(
    val data : AnalysesDataBean?
): BaseData()
