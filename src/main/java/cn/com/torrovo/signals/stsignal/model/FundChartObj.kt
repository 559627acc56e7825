/*
 * Data class of fund add, reduce and net figures with a nullable time-point list; every property
 * has a default.
 */
package cn.com.torrovo.signals.stSignal.model

import java.io.Serializable

data class FundChartObj(
    var fundAdd: Double = 0.0,
    var fundAddNet: Double = 0.0,
    var fundAddNetPer: Double = 0.0,
    var fundReduce: Double = 0.0,
    var timePoints: ArrayList<TimePoint>? = null) : Serializable
