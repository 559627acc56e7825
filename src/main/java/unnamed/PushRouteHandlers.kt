/*
 * Maps numeric push codes to PushAction handlers that open screens when a push is acted on. Each
 * handler reads fields from the context's pushParam and then does one of three things: opens a
 * router path, asks a PerpNavigator obtained from ServiceLocator to navigate, or posts a ViewEvent
 * on AppEventBus. Several handlers also finish the context afterwards. Codes 5 and 110 map to the
 * same main-tab route.
 */
package unnamed

import android.os.Bundle

object PushRouteHandlers {

    fun createRouteHandlers(): Map<Int, PushAction> =
        mapOf(
            5 to PushAction { context -> context.openRoute(false, TabRoute.MAIN, true) },
            6 to PushAction { context -> openOrderHistory(context) },
            8 to PushAction { context -> openKlineFromPush(context) },
            9 to PushAction { context -> context.openRoute(false, SpotRoute.MAIN, true) },
            44 to PushAction { context -> openProductDetail(context) },
            45 to PushAction { context -> openPageByType(context) },
            46 to PushAction { context -> openOrderDetail(context) },
            109 to PushAction { context -> openSubView(context) },
            110 to PushAction { context -> context.openRoute(false, TabRoute.MAIN, true) },
            118 to PushAction { context -> openSubViewTracked(context) },
        )

    private fun openOrderHistory(context: PushActionContext) {
        // Opening the history route and sending the tracking event both run inside the block given
        // to runAfterLogin, never on their own.
        context.runAfterLogin {
            RouterLauncher.openSync("/trade/orderHistory")
            SensorsTracker.trackDefault("OrderPage_HistoryIcon_Click")
        }
    }
    private fun openKlineFromPush(context: PushActionContext) {
        val bundle = Bundle().apply {
            // symbol is null when pushParam is null, and isFcm is always true on this path.
            putString("symbol", context.pushParam?.productCode)
            putBoolean("isFcm", true)
        }
        RouterLauncher.openSyncWithBundle("/trade/kline", bundle)
        context.finish()
    }

    private fun openProductDetail(context: PushActionContext) {
        val data = context.pushParam?.product
        // If ServiceLocator yields no PerpNavigator, this push does nothing.
        ServiceLocator.get<PerpNavigator>()?.navigateToPerpTradeEntry(data)
    }

    private fun openPageByType(context: PushActionContext) {
        // Example: pageType "Position" gives orders tab 2, while a null or unlisted type gives 0.
        val navScene =
            when (context.pushParam?.pageType.nonNullString()) {
                "History" -> 1
                "Position" -> 2
                "Fund Transaction" -> 3
                else -> 0
            }
        ServiceLocator.get<PerpNavigator>()?.navigateToPerpOrders(
                orderTab = navScene,
                symbol = context.pushParam?.product
            )
    }

    private fun openOrderDetail(context: PushActionContext) {
        val type = context.pushParam?.orderType.nonNullString()
        val symbol = context.pushParam?.product
        // The orders tab is always 1 and only the order type varies. For example, "Pending"
        // becomes TRIGGER_ORDER and anything unlisted becomes LIMIT_MARKET_ORDER.
        val tradeOrderType = when (type) {
            "TP/SL" -> "TP_SL_ORDER"
            "Pending" -> "TRIGGER_ORDER"
            else -> "LIMIT_MARKET_ORDER"
        }

        ServiceLocator.get<PerpNavigator>()?.navigateToPerpOrders(
            orderTab = 1,
            symbol = symbol,
            tradeOrderType = tradeOrderType
        )
    }


    fun openSubView(context: PushActionContext) {
        val viewEvent = ViewEvent.SubView(fromPush = context.pushParam?.subViewType)
        AppEventBus.post(ViewEventPayload(viewEvent))
        context.finish()
    }

    private fun openSubViewTracked(context: PushActionContext) {
        val viewEvent = ViewEvent.SubView(
            fromPush = context.pushParam?.subViewType
        )
        AppEventBus.post(ViewEventPayload(viewEvent))
        context.finish()
    }
}
