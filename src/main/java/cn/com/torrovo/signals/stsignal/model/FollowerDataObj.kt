/*
 * Holds follower growth data: a net-addition percentage as text, a seven-day count, and a series
 * of TimePoint entries.
 */
package cn.com.torrovo.signals.stSignal.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class FollowerDataObj(
    var followerAddNetPer: String? = null,
    var followerInSevenDays: Double? = null,
    var timePoints: ArrayList<TimePoint>? = null
) : Serializable
