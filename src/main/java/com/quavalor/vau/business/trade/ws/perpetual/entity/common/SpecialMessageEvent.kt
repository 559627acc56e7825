package com.quavalor.vau.business.trade.ws.perpetual.entity.common

/**
 * desc：特殊消息分发
 */
sealed class SpecialMessageEvent {

    //刷新杠杆倍数
    class RefreshLeverage: SpecialMessageEvent()

    //刷新风险限额
    class RefreshRiskLimit(val symbol: String): SpecialMessageEvent()
}
