/*
 * Reads open positions from the app container and formats an order amount for display.
 * getPositions returns nothing until both the account connection and the orders state report
 * Success. After that it returns either the whole list or only the entries for one symbol.
 * formatAmount turns its numbers into strings for AmountFormatter, then rounds the result half-up
 * using the current currency's digit count and pattern.
 */
package unnamed

import com.quavalor.vau.business.init.bean.PositionOrderData
import com.quavalor.vau.business.init.bean.ShareProductData
import com.torrovo.kline.enums.TradingWay
import java.math.RoundingMode

object PositionHelper {

    /**
     * 取仓位 数据
     *
     * @param findFirst true 只取该 symbol 的 Items，false 取全量的Items
     */
    fun getPositions(symbol: String, findFirst: Boolean): List<PositionOrderData> {
        return queryPositions(symbol, findFirst)
    }

    /**
     * 查询仓位
     */
    private fun queryPositions(symbol: String, findFirst: Boolean): List<PositionOrderData> {
        val appServer = AppContainer.appHolder()
        // Any state other than Success on either side yields an empty list, so callers cannot tell
        // "not loaded" from "no positions".
        if (appServer.account().connectionState().value != ConnectionState3.Success || appServer.orders().ordersState().value != ConnectionState3.Success) {
            return emptyList()
        }

        // With findFirst false, the symbol is ignored and the orders' list is returned as given.
        if (!findFirst) {
            return appServer.orders().positions()
        }

        val positions = mutableListOf<PositionOrderData>()
        positions.addAll(appServer.orders().positions().filter {
            it.symbol == symbol
        })
        return positions
    }

    fun formatAmount(
        shareProd: ShareProductData?,
        volume: Double,
        openPrice: Double,
        tradeWay: TradingWay,
        feeTotal: Double,
    ): String {
        // A null product short-circuits to "0" without currency formatting.
        if (shareProd == null) return "0"
        // BUY maps to mode "0" and every other trading way to "1".
        val mode = if (tradeWay == TradingWay.BUY) "0" else "1"
        val q = volume.toString()
        val p = openPrice.toString()
        val fee = feeTotal.toString()
        val amt = AmountFormatter.format(shareProd, q, p, mode, fee)
        return DecimalFormatUtils.formatString(
            amt,
            Amount.digits(UserSession.currentCurrency()),
            RoundingMode.HALF_UP,
            pattern = Amount.pattern(UserSession.currentCurrency())
        )
    }

}
