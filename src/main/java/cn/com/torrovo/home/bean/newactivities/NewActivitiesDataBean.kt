/*
 * Wraps a single NewActivitiesObj under obj, one level inside NewActivitiesData.
 */
package cn.com.torrovo.home.bean.newactivities

data class NewActivitiesDataBean(
    val obj: NewActivitiesObj
)
