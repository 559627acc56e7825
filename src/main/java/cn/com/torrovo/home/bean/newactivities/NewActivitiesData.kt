/*
 * Extends BaseData with a data field that carries a NewActivitiesDataBean.
 */
package cn.com.torrovo.home.bean.newactivities

import cn.com.torrovo.common.base.BaseData

data class NewActivitiesData(
    val data: NewActivitiesDataBean
):BaseData()
