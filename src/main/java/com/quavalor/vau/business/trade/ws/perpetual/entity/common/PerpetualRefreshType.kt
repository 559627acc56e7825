package com.quavalor.vau.business.trade.ws.perpetual.entity.common

/**
 * Each constant names one kind of perpetual data to refresh.
 */
enum class PerpetualRefreshType {
    Market,
    // 持仓
    Positions,
    // 当前委托（限价委托）
    LimitOrder,
    // 计划委托
    PlanOrder,
    // 止盈止损委托
    TpSlOrder,
    // 账户
    Account,
    //自选列表
    WatchList,
    WsReconnect,
    HaveActivePerpAccount
}
