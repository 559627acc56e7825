/*
 * Carries the read-only list of ChartCalendarObjData points held inside ChartCalendarData.
 */
package cn.com.torrovo.home.bean.calendar

import androidx.annotation.Keep

@Keep
data class ChartCalendarDataBean(
    val obj: List<ChartCalendarObjData>
)
