/*
 * Summarises follower statistics plus an optional list of TimePoint entries; latestFollowerCount
 * is the only required field.
 */
package cn.com.torrovo.profile.stProfile.model

data class FollowerChart (
    val latestFollowerCount: Int,
    val followerAdd: Int?,
    val followerAddNet: Int?,
    val followerAddNetPer: String?,
    val followerInSevenDays: Int?,
    val followerInSevenDaysPer:String?,
    val followerReduce: Int?,
    val timePoints: List<TimePoint>?,

)
