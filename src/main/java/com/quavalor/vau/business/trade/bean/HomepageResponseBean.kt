/*
 * Holds the homepage payload sections; each one is nullable and defaults to null, so any section
 * that is not set stays null.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep
import com.quavalor.vau.business.trade.TradeSymbolInfo

@Keep
data class HomepageResponseBean (
    var kingkongSoltListVO: KingKongSoltBean? = null, //金刚卡位数据对象
    var bannerList: BannerBean? = null,               //首页轮播图信息对象
    var strategyDiscoverList: List<StrategyMostCopied>? = null,      //热门复制交易员列表
    var popularList: List<TradeSymbolInfo>? = null,    //热门资产数据列表
    var surveyCheckRes: SurveyCheckResBean? = null, //存在风险测评信息
)
