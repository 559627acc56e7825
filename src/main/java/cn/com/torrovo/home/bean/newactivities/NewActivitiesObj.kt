/*
 * Holds an activity's id, banner, rule text, money and list of levels, where showpopup and
 * mockRewardIn may be null.
 */
package cn.com.torrovo.home.bean.newactivities

data class NewActivitiesObj(
    val showpopup: String?,
    val activityId: String,
    val banner: String,
    val activityRule: String,
    val levelArray: List<NewActivitiesBean>,
    val money: Int,
    val mockRewardIn: List<String>?
)
