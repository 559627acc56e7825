/*
 * Groups follower averages and profit percentage with optional follower and fund charts; all
 * properties have defaults, so it can be built empty.
 */
package cn.com.torrovo.signals.stSignal.model

import java.io.Serializable

data class PerformanceDataObj (var averageFollowDays: Double=0.0,
                               var averageFund: Double=0.0,
                               var followerChart: FollowerChartObj?=null,
                               var followerProfitPer: Double=0.0,
                               var fundChart: FundChartObj?=null) : Serializable
