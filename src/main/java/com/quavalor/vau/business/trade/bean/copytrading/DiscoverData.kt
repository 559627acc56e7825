/*
 * Plain data class grouping banner data, top trader strategies and growth shield entries, each
 * nullable.
 */
package com.quavalor.vau.business.trade.bean.copytrading

import androidx.annotation.Keep

@Keep
data class DiscoverData(
    val bannerList: BannerListData? = null,
    val topTraderList: List<StrategyData>? = null,
    val growthShieldList: List<GrowthShieldData>? = null,
)
