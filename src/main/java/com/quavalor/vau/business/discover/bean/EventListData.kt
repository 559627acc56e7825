package com.quavalor.vau.business.discover.bean

import androidx.annotation.Keep
import com.quavalor.vau.common.model.BaseBean

/**
 * 活动数据列表
 */
@Keep
data class EventListData(
  var obj: List<PromoEventData>?
) : BaseBean() {

}
