/*
 * One follower entry; followTime and accountLevel are required, and the percentages are nullable
 * strings.
 */
package cn.com.torrovo.profile.stProfile.model

data class FollowerData(
    val accountId: String?,
    val followerName: String?,
    val profilePictureUrl: String?,
    val followTime: Long,
    val accountLevel: Int,
    val investedPercent: String?,
    val profitPercent: String?
)
