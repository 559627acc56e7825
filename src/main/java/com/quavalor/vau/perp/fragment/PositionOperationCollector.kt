/*
 * A suspending handler bound to one order panel, which reacts to every event in the same way.
 */
package com.quavalor.vau.perp.fragment

import com.quavalor.vau.business.trade.ws.perpetual.entity.common.PerpetualPositionOperation
import com.quavalor.vau.perp.widget.orderpanel.PerpOrderPanelView
import unnamed.AppLog

/**
 * 收到持仓操作事件时记录日志，并通知下单面板刷新持仓快照。
 */
class PositionOperationCollector(private val positionView: PerpOrderPanelView) : suspend (PerpetualPositionOperation) -> Unit {
    override suspend fun invoke(operation: PerpetualPositionOperation) {
        // The message is passed as a lambda, so the string is built only when the logger calls it.
        AppLog.logger.log { describeOperation(operation) }
        this.positionView.notifyPositionSnapshotUpdated()
    }

    companion object {
        @JvmStatic
        fun describeOperation(operation: PerpetualPositionOperation): String {
            // For example, this yields "TradeEntryFragment -> receiveEvent:" followed by the
            // operation's toString().
            return "TradeEntryFragment -> receiveEvent:" + operation
        }
    }
}
