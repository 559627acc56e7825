/*
 * Extends BaseData with a nullable EventListData, which carries the HomeEventData list.
 */
package cn.com.torrovo.home.bean.home

import androidx.annotation.Keep
import cn.com.torrovo.common.base.BaseData

@Keep
data class EventListBean(
    var data: EventListData?
):BaseData()
