/*
 * Turns pushed perpetual market data for one symbol into a cold Flow. Collecting klineFlow
 * subscribes the symbol, reports an event, and registers a push-hub observer under the provider's
 * push key that logs and forwards each update. Cancelling the collector removes the observers for
 * that key. unsubscribe removes them too, without closing any flow.
 */
package unnamed

import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import androidx.lifecycle.LifecycleOwner

class PerpKlineMarketDataSource(
    private val marketRepository: LifecycleOwner,
    private val symbolProvider: KlineSubscribeKeys
) {

    fun klineFlow(symbol: String): Flow<PerpetualProductData?> = callbackFlow {
        AppContainer.services().market().subscribe(symbol)
        Logger.d("PerpKlineMarketPushDataSourceImpl", msg = "订阅市场行情 symbol: $symbol")
        EventReporter.report(marketRepository, symbolProvider.marketType(), symbol)
        AppContainer.services().market().pushHub()
            .observe(symbolProvider.pushKey(), symbol, marketRepository) { data: PerpetualProductData? ->
                logMarketData(this, data)
            }
        // awaitClose keeps the producer open until the collector cancels or the channel closes,
        // and then runs the removal. The removal is keyed only by the push key, not by the symbol.
        awaitClose { unsubscribeSymbol(symbol ,this@PerpKlineMarketDataSource) }
    }

    fun unsubscribe() {
        Logger.d("PerpKlineMarketPushDataSourceImpl", msg = "反注册 unSubscribeKlineMarket")
        AppContainer.services().market().pushHub().removeObservers(symbolProvider.pushKey())
    }

    // ---------------------- Internal functions ----------------------
    private fun logMarketData(producer: ProducerScope<PerpetualProductData?>, data: PerpetualProductData?) {
        val marketSymbol = data?.symbol
        Logger.d(
            "PerpKlineMarketPushDataSourceImpl",
            msg = "market symbol:$marketSymbol, lastPriceUI:${data?.productUIData?.lastPriceText}"
        )
        // trySend does not suspend, so if the channel cannot take the value it is dropped instead
        // of waited on.
        producer.trySend(data)
    }

    private fun unsubscribeSymbol(symbol: String, source: PerpKlineMarketDataSource) {
        Logger.d("PerpKlineMarketPushDataSourceImpl", msg = "取消订阅 symbol: $symbol")
        AppContainer.services().market().pushHub().removeObservers(source.symbolProvider.pushKey())
    }
}
