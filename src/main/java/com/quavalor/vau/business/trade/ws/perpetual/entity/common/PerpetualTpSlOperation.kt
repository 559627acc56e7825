package com.quavalor.vau.business.trade.ws.perpetual.entity.common

import com.quavalor.vau.business.trade.bean.perpetual.PerpTPSLOrderData

/**
 * 逐仓止盈止损操作
 */
sealed class PerpetualTpSlOperation {

    /**
     * 新增委托
     */
    class OpenOrder(order: PerpTPSLOrderData) : PerpetualTpSlOperation()

    /**
     * 移除委托
     */
    class CloseOrder(id: String) : PerpetualTpSlOperation()

    /**
     * 止盈止损价格更新
     */
    class TpSlChange(order: PerpTPSLOrderData) : PerpetualTpSlOperation()
}
