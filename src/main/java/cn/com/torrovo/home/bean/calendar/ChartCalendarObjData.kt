/*
 * One chart point: an actual value and its publication time, both strings.
 */
package cn.com.torrovo.home.bean.calendar

import androidx.annotation.Keep

@Keep
data class ChartCalendarObjData(val actualVal: String, val pubTime: String)
