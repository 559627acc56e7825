/*
 * Holds fund chart totals and an optional list of time points, all nullable.
 */
package cn.com.torrovo.profile.stProfile.model

data class FundChart(
    val latestManagedFund: Double?,
    val fundAdd: Double?,
    val fundAddNet: Double?,
    val fundAddNetPer: String?,
    val fundReduce: Double?,
    val timePoints: List<TimePoint>?
)
