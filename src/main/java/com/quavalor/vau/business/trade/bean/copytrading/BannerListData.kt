/*
 * Banner payload; every field is nullable and defaults to null.
 */
package com.quavalor.vau.business.trade.bean.copytrading

import androidx.annotation.Keep

@Keep
data class BannerListData(
    // 事件列表
    val eventsList: List<EventsData>? = null,
    // 是否显示关闭按钮
    val showClose: Boolean? = null
)
