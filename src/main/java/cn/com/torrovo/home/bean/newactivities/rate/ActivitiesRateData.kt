/*
 * Wraps the currency rate payload in the shared BaseData response shape.
 */
package cn.com.torrovo.home.bean.newactivities.rate

import cn.com.torrovo.common.base.BaseData

data class ActivitiesRateData(val data: ActivitiesRateDataBean):BaseData()
