package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep

/**
 * banner 配置
 */
@Keep
data class BannerBean(
    val showClose: String? = null,
    val eventsList: List<BannerData>? = null
)
