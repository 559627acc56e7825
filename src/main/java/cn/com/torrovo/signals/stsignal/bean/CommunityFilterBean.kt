package cn.com.torrovo.signals.stSignal.bean

import androidx.annotation.Keep

@Keep
data class CommunityFilterBean (
    val annualWinRate: Double,  //年胜率
    val copiers: Int, //跟单量
    val country: String,  //国家
    val dailyReturnRate: Double,  //日回报率
    val halfYearReturnRate: Double,  //半年回报率
    val halfYearlyWinRate: Double,  //半年胜率
    val introduction: String, //策略简介
    var isWatched: Boolean,  //是否被关注
    val maxMonthlyReturnRate: String, //最高月回报率
    val monthRiskBand: Int,//月风险带
    val monthlyReturnRate: Double,  //月回报率
    val monthlyWinRate: Double, //月胜率
    val profilePictureUrl: String, //头像
    val quarterReturnRate: Double,  //季回报率
    val quarterWinRate: Double,  //季胜率
    val returnRate: String, //回报率
    val riskBand: String?,  //风险带 可能为null
    val signalId: String, //策略ID
    val signalName: String,  //信号名称
    val top3FrequentTradeProducts: String,  //标的物
    var itemType: Int
)
