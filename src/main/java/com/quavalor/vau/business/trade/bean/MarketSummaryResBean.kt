package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep

//市场总览
@Keep
data class MarketSummaryResBean(
    val dailyJudgeRes: DailyJudgeResBean?=null,
    val opportunityRes: OpportunityResBean?=null,
    val topLongShortRes: TopLongShortResBean?=null
)
