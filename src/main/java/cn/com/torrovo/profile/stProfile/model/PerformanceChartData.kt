/*
 * Groups follower and fund charts with summary values kept as nullable strings.
 */
package cn.com.torrovo.profile.stProfile.model

data class PerformanceChartData(
    val averageFollowDays: String?,
    val averageFund: String?,
    val followerChart: FollowerChart?,
    val followerProfitPer: String?,
    val fundChart: FundChart?
)
