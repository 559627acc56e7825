/*
 * Extends BaseData with obj, a nullable mutable list of HomeEventData items.
 */
package cn.com.torrovo.home.bean.home

import androidx.annotation.Keep
import cn.com.torrovo.common.base.BaseData

@Keep
data class EventListData (
    var obj: MutableList<HomeEventData>?
):BaseData()
