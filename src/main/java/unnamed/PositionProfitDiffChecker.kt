/*
 * Compares a position's profit from the websocket with a locally recomputed one and logs
 * differences, at most once a minute per symbol. The local value comes from ProfitFormatter, then
 * is rounded HALF_UP to the CurrencyDigits scale and pattern before comparison. Any mismatch is
 * debug-logged, and one above 5% of the larger magnitude is also sent to logInfo. reset clears the
 * per-symbol timestamps.
 */
package unnamed

import com.quavalor.vau.business.init.bean.PositionOrderData
import com.quavalor.vau.business.init.bean.ShareProductData
import java.math.RoundingMode
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.absoluteValue
import unnamed.LogReporter2 as VauLoggerUtil

class PositionProfitDiffChecker {
    private val lastLogTimes = ConcurrentHashMap<String, Long>()

    fun logDebug(message: () -> String) {
        Logger3.d(LogCategory.CfdLogger, "PositionProfitDiffUtils", message = message)
    }

    fun reset() {
        lastLogTimes.clear()
    }

    fun check(product: ShareProductData, position: PositionOrderData) {
        val symbol = position.symbol
        val lastLogTime = lastLogTimes.getOrDefault(symbol, 0L)
        val now = System.currentTimeMillis()
        // diffSeconds holds milliseconds; lastLogTime defaults to 0, so the first check for a
        // symbol always passes the interval test.
        val diffSeconds = now - lastLogTime
         val intervalMillis = 60L  * 1000L
        if (diffSeconds < intervalMillis) return

        // The timestamp is updated before the comparison, so a check that finds equal values also
        // starts a new one-minute window.
        lastLogTimes[symbol] = now
        val calculatedProfitString = ProfitFormatter.format(
            product = product,
            position.openPrice.toStringOrNull(),
            position.volume.toStringOrNull(),
            position.orderType.toStringOrNull(),
            true,
        )
        val digitConfig = CurrencyDigits
        val profitString = DecimalFormatUtils.formatString(
            calculatedProfitString,
            digitConfig.scale(),
            RoundingMode.HALF_UP,
            digitConfig.pattern()
        )
        val calculatedProfit = (profitString.toDoubleOrDefault())
        val wsProfit = (position.profit)
        if (calculatedProfit == wsProfit) return

        logDebug { buildLogMessage(position, calculatedProfitString, profitString) }
        val diffRate = (calculatedProfit - wsProfit).absoluteValue
        // Relative to the larger of the two magnitudes
        val threshold = maxOf(calculatedProfit.absoluteValue, wsProfit.absoluteValue) * 0.05
        // Example: local 100.0 and ws 94.0 give a difference of 6.0 against a threshold of 5.0, so
        // it is reported; ws 96.0 gives 4.0 and is only debug-logged.
        if (diffRate > threshold) VauLoggerUtil.logInfo(buildLogMessage(position,calculatedProfitString,profitString), "PositionProfitDiffUtils")
    }

    fun buildLogMessage(
        position: PositionOrderData,
        calculatedProfit: String,
        calculatedProfitLocal: String
    ): String {
        return "profit diff, symbol:${position.symbol} positionId:${position.orderId} local:${calculatedProfit} localUI:${calculatedProfitLocal} ws:${position.profit}"
    }
}
