/*
 * One chart sample: a time string and a nullable float value.
 */
package cn.com.torrovo.profile.stProfile.model

data class TimePoint(
    val time: String?,
    val value: Float?
)
