/*
 * Pairs BaseStBean's inherited fields with one nullable PerformanceChartData payload.
 */
package cn.com.torrovo.profile.stProfile.model

import cn.com.torrovo.common.base.BaseStBean

data class PerformanceChartBean(
    val data: PerformanceChartData?
) : BaseStBean()
