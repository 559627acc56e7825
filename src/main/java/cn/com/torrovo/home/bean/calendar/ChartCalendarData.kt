/*
 * Wraps one ChartCalendarDataBean as the read-only, non-null data of a BaseData response.
 */
package cn.com.torrovo.home.bean.calendar

import androidx.annotation.Keep
import cn.com.torrovo.common.base.BaseData

@Keep
data class ChartCalendarData(
    val data: ChartCalendarDataBean
) : BaseData()
