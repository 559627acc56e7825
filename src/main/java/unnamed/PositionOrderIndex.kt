/*
 * Recomputes commission fields and prices for a fresh list of position orders, then rebuilds a
 * caller-owned cache plus orderId and symbol indexes, logs the ids and reports success with
 * eventId and startTime.
 */
package unnamed

import com.quavalor.vau.business.init.bean.PositionOrderData
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class PositionOrderIndex(
    private val productLookup: ShareProductRepository,
    private val eventTag: String
) {
    fun refreshPositionOrders(
        orders: List<PositionOrderData>?,
        eventId: String,
        startTime: Long,
        cache: CopyOnWriteArrayList<PositionOrderData>,
        orderIdIndex: MutableMap<String, PositionOrderData>,
        symbolIndex: ConcurrentHashMap<String, ConcurrentHashMap<String, PositionOrderData>>
    ) {
        val orderIds = StringBuilder()
        // A null list counts as empty, so all three collections are still cleared.
        val orderList = orders.orEmpty()

        orderList.forEach { data ->
            data.profitCommission = data.swap
            // Total is swap plus commission; profit adds commission only when it is not hidden,
            // e.g. swap 2 and commission -1 give total 1 and profit 1, or profit 2 when hidden.
            data.totalCommission =
                DecimalMath2.add(data.swap, data.commission)

            if (!UserSession.isCommissionHidden()) {
                data.profitCommission =
                    DecimalMath2.add(data.profitCommission, data.commission ?: "0")
            }

            orderIds.append("#${data.orderId},")

            productLookup.findBySymbol(data.symbol)?.let { product ->
                PositionPriceUpdater.updatePositionData(data, product, isFirstRawUpdate = true)
            }
        }

        cache.clear()
        orderIdIndex.clear()
        symbolIndex.clear()

        cache.addAll(orderList)

        // Orders without an orderId or symbol stay cached but unindexed; symbolIndex maps symbol
        // to orderId to order.
        cache.forEach { data ->
            val orderId = data.orderId ?: return@forEach
            val symbol = data.symbol ?: return@forEach

            orderIdIndex[orderId] = data

            symbolIndex
                .getOrPut(symbol) { ConcurrentHashMap() }
                .put(orderId, data)
        }

        // Drops the trailing comma, so "#1,#2," becomes "#1,#2".
        val orderIdText = orderIds.toString().dropLast(1)
        Logger3.d(LogCategory.CfdLogger, eventTag) { orderIdText }

        AnalyticsLogger.logSuccess(
            "order:${orderIdText} , eventid = ${eventId}",
            "check position order",
            startTime
        )
    }
}
