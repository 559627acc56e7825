/*
 * Wraps a CalendarData payload in a BaseData response; data is never null.
 */
package cn.com.torrovo.home.bean.calendar

import androidx.annotation.Keep
import cn.com.torrovo.common.base.BaseData

@Keep
data class CalendarBean (
    var data: CalendarData): BaseData()
