package com.quavalor.vau.business.trade.ws.perpetual.entity.common

import com.quavalor.vau.business.trade.bean.perpetual.PerpOpenPositionData

/**
 * 逐仓持仓操作类型
 */
sealed class PerpetualPositionOperation {

    /**
     *持仓盈亏变化推送
     */
    class PositionPnlChangeEvent(symbol: String): PerpetualPositionOperation()

    /**
     * 开仓操作
     */
    class  OpenPosition(position: PerpOpenPositionData): PerpetualPositionOperation()

    /**
     * 平仓操作
     */
    class ClosePosition(posId: String) : PerpetualPositionOperation()

    /**
     * 止盈止损价格更新
     */
    class TpSlChange(position: PerpOpenPositionData) : PerpetualPositionOperation()

    /**
     * 持仓杠杆倍数变化
     */
    class LeverageChange(position: PerpOpenPositionData) : PerpetualPositionOperation()
}
