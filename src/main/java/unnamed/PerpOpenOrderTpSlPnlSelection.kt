/*
 * Holds the PnL type chosen for take-profit and for stop-loss, each defaulting to PREIC.
 */
package unnamed

import com.quavalor.vau.perp.constant.PerpOpenOrderPnlType

internal data class PerpOpenOrderTpSlPnlSelection(
    val takeProfitPnlType: PerpOpenOrderPnlType = PerpOpenOrderPnlType.PREIC,
    val stopLossPnlType: PerpOpenOrderPnlType = PerpOpenOrderPnlType.PREIC,
)
