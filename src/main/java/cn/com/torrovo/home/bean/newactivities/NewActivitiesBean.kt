/*
 * Describes one activity level: its image, level number, status, and current and target values as
 * strings.
 */
package cn.com.torrovo.home.bean.newactivities

data class NewActivitiesBean(
    val currentValue: String,
    val img: String,
    val level: Int,
    val status: Int,
    val targetValue: String
)
