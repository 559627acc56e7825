/*
 * Models each kind of Discover page entry as one case of a sealed class, so a `when` over
 * DiscoverItemData can be exhaustive. Each case pairs display data with optional callback lambdas,
 * and since these are data classes, equality and copy include those lambdas, compared by
 * reference.
 */
package com.quavalor.vau.copytrading.biz.discover.entities

import androidx.annotation.Keep

import com.quavalor.vau.business.trade.bean.copytrading.BannerListData
import com.quavalor.vau.business.trade.bean.copytrading.GrowthShieldData
import com.torrovo.kmp.network.ktor.model.copy.StrategyData

import unnamed.SquareTabParams

/**
 * Discover 页面的子项数据实体类
 */

@Keep
sealed class DiscoverItemData {

    /**
     * Both fields default to null, so an empty BannerData() is valid.
     */
    @Keep
    data class BannerData(
        var bannersData: BannerListData? = null,
        val clickListener: (() -> Unit)? = null
    ) : DiscoverItemData()      //Banner

    @Keep
    data class StarterGuideData(
        var list: List<StarterGuideItemBean>? = null,
        val clickListener: (() -> Unit)? = null
    ) : DiscoverItemData() {

        /**
         * Both fields default to null, so an item may have neither title nor icon.
         */
        @Keep
        data class StarterGuideItemBean(val title: String? = null, val icon: Int? = null)
    }                      //Guide

    /**
     * topTraderList holds the business-layer StrategyData rather than the imported network-model
     * StrategyData, and starts as an empty mutable list.
     */
    @Keep
    data class TopTradersData(
        var topTraderList: MutableList<com.quavalor.vau.business.trade.bean.copytrading.StrategyData> = mutableListOf(),
        var tabList: List<String>? = null,
        var titleClickListener: (() -> Unit)? = null,
        var moreClickListener: ((SquareTabParams) -> Unit)? = null,
        val onAllRetry: (() -> Unit)? = null,
    ) : DiscoverItemData()    //Top Traders

    @Keep
    data class SmartCopyData(
        var profitShield: List<GrowthShieldData>? = null,
        val clickListener: (() -> Unit)? = null
    ) : DiscoverItemData()      //Profit shield

    /**
     * A fresh item starts with selectedTabIndex 0 and isRankLoading true, so it reads as loading
     * the first tab's ranking; onTabSelected receives the tab index.
     */
    @Keep
    data class MostCopiedBySectorsData(
        val tabList: List<String>? = null,
        var titleClickListener: (() -> Unit)? = null,
        val moreClickListener: ((String) -> Unit)? = null,
        var selectedTabIndex: Int = 0,
        var rankList: List<StrategyData>? = null,
        var isRankLoading: Boolean = true,
        val onTabSelected: ((Int) -> Unit)? = null,
        val onStrategyClick: ((StrategyData) -> Unit)? = null,
        val onRankRetry: (() -> Unit)? = null
    ) : DiscoverItemData() //Most copied by sectors
}
