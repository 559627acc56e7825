/*
 * Serializable data class holding seven-day follower statistics for a signal together with a list
 * of TimePoint entries.
 */
package cn.com.torrovo.signals.stSignal.model

import java.io.Serializable

/**
 * Equality and hashCode cover all seven properties, including the timePoints list.
 */
data class FollowerChartObj(
    var followerAdd: Double = 0.0, //近7日新增跟随
    var followerAddNet: Double = 0.0, //近7日净跟随
    var followerAddNetPer: Double = 0.0, //近7日净跟随比例
    var followerInSevenDays: Double = 0.0, //近7日跟随信号数量
    var followerInSevenDaysPer: Double = 0.0, //近7日跟随信号百分比
    var followerReduce: Double = 0.0, //近7日减少跟随
    var timePoints: ArrayList<TimePoint>? = null
) : Serializable
