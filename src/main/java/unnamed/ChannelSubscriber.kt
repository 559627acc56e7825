/*
 * Connects the market WebSocket's public and private CFD channels to the shared
 * ChannelSubscribeManager. Two filters send outgoing text through marketWs.trySend, and two
 * senders pass subscribe requests to the manager along with the matching filter. Each channel
 * subscriber is registered under its channel type. Incoming text reaches a public and a private
 * processor attached to marketWs, and kline messages are handed to the KlineSubscriber on the
 * trade scope. The method ends by starting the market channel with the scope holder's product
 * module.
 */
package unnamed

import com.quavalor.vau.business.trade.ws.entity.response.TradeResponse
import com.quavalor.vau.common.util.GsonUtil
import kotlinx.coroutines.launch

internal object ChannelSubscriber {

    /**
     * Runs onMessage in a coroutine on the trade scope, so the processor's callback returns
     * without waiting for the kline handling to finish.
     */
    private fun dispatchKline(
        scopeHolder: TradeScopeHolder,
        klineSubscriber: KlineSubscriber,
        message: String,
        baseResponse: TradeResponse
    ) {
        scopeHolder.tradeScope.launch {
            klineSubscriber.onMessage(message, baseResponse)
        }
    }

    fun subscribe(marketWs: MarketWsConnections, scopeHolder: TradeScopeHolder){

        val publicFilter = object : BaseEventListener {
            // The result is whatever trySend reports for the public channel; the private twin's
            // result is what accepts returns further down.
            override fun filter(text: String) = marketWs.trySend(
                ChannelType2.CFD_PUBLIC, text
            )
        }

        val privateFilter = object : BaseEventListener {
            override fun filter(text: String) = marketWs.trySend(
                ChannelType2.CFD_PRIVATE, text
            )
        }

        val subscribeManager = ChannelSubscribeManager.instance

        // The two senders differ only in the filter they give the manager, which pairs public
        // subscribers with publicFilter and private ones with privateFilter.
        val publicSubscriber = object : MessageSender {
            override fun send(subscriber: StatefulItem, data: SubscribeRequest?) {
                subscribeManager.subscribe(subscriber, publicFilter, data)
            }
        }

        val privateSubscriber = object : MessageSender {
            override fun send(subscriber: StatefulItem, data: SubscribeRequest?) {
                subscribeManager.subscribe(subscriber, privateFilter, data)
            }
        }

        // Kept in a val because it is both registered for the kline channel and the target of
        // dispatchKline.
        val klineSubscriber = KlineSubscriber(
            scopeHolder.tradeScope,
            publicSubscriber
        )

        subscribeManager.register(
            channel = PerpetualChannelType.MarketChannel,
            type = ChannelType2.CFD_PUBLIC,
            subscriber = MarketSubscriber(publicSubscriber)
        )

        subscribeManager.register(
            channel = PerpetualChannelType.KLineChannel,
            type = ChannelType2.CFD_PUBLIC,
            subscriber = klineSubscriber
        )

        // Each private channel gets its own PrivateChannelSubscriber, built from its channel type
        // and the shared private sender.
        subscribeManager.register(
            channel = PerpetualChannelType.OrdersChannel,
            type = ChannelType2.CFD_PRIVATE,
            subscriber = PrivateChannelSubscriber(
                PerpetualChannelType.OrdersChannel,
                privateSubscriber
            )
        )

        subscribeManager.register(
            channel = PerpetualChannelType.PositionsChannel,
            type = ChannelType2.CFD_PRIVATE,
            subscriber = PrivateChannelSubscriber(
                PerpetualChannelType.PositionsChannel,
                privateSubscriber
            )
        )

        subscribeManager.register(
            channel = PerpetualChannelType.AccountChannel,
            type = ChannelType2.CFD_PRIVATE,
            subscriber = PrivateChannelSubscriber(
                PerpetualChannelType.AccountChannel,
                privateSubscriber
            )
        )

        subscribeManager.register(
            channel = PerpetualChannelType.SpecialMessageChannel,
            type = ChannelType2.CFD_PRIVATE,
            subscriber = PrivateChannelSubscriber(
                PerpetualChannelType.SpecialMessageChannel,
                privateSubscriber
            )
        )

        subscribeManager.register(
            channel = PerpetualChannelType.Cmd,
            type = ChannelType2.CFD_PRIVATE,
            subscriber = PrivateChannelSubscriber(
                PerpetualChannelType.Cmd,
                privateSubscriber
            )
        )

        // Held in a val because it is registered here and also set as the scope holder's bridge
        // listener.
        val currencyExchangeSubscriber = PrivateCurrencyExchangeSubscriber(
            privateSubscriber
        )

        subscribeManager.register(
            channel = PerpetualChannelType.CurrencyExchangeChannel,
            type = ChannelType2.CFD_PRIVATE,
            subscriber = currencyExchangeSubscriber
        )

        val publicProcessor = PublicMessageProcessor(object : ResponseListener {
            override fun onResponse(response: WebSocketSubscribeResponse) {}
        })

        val privateProcessor = PrivateMessageProcessor(object : SubscribeListener {
            // Marks a reconnect as pending, then sends a login request built from the current
            // device info as JSON over the private channel. Only after that text goes to trySend
            // is the private channel flagged connected.
            override fun onConnected() {
                marketWs.setReconnectPending(true)
                val loginRequest = LoginRequest(DeviceInfo.current())
                val payload = ApiClient2.request(loginRequest)
                privateFilter.filter(GsonUtil.toJson(payload))
                ChannelSubscribeManager.setConnected(true, ChannelType2.CFD_PRIVATE)
            }

            override fun onResponse(response: WebSocketSubscribeResponse) {}

            // Passes the text through the private filter and answers with trySend's result.
            override fun accepts(text: String): Boolean {
                return privateFilter.filter(text)
            }
        })

        // Both processors are attached before initModules and the kline subscription use them.
        marketWs.subscribe(ChannelType2.CFD_PUBLIC, publicProcessor)
        marketWs.subscribe(ChannelType2.CFD_PRIVATE, privateProcessor)

        scopeHolder.initModules(publicFilter, publicProcessor, privateFilter, privateProcessor)

        publicProcessor.subscribe(PerpetualChannelType.KLineChannel) { message, response ->
            dispatchKline(scopeHolder, klineSubscriber, message, response)
        }

        scopeHolder.setBridgeListener(currencyExchangeSubscriber)

        // Runs last, after every registration and all processor wiring.
        subscribeManager.start(PerpetualChannelType.MarketChannel, scopeHolder.productModule)
    }

}
