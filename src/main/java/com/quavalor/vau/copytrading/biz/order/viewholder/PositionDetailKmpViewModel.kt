/*
 * Submits the close of a copy-trading position and records the attempt in analytics. The caller
 * sets orderData first. stTradePositionClose writes orderData's stOrder and volume into a JSON
 * body and sends it. It emits on the close event flow on success or shows the error message on
 * failure, then calls sensorsTrack, which reads the same orderData.
 */
package com.quavalor.vau.copytrading.biz.order.viewholder

import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.torrovo.kmp.network.ktor.model.copy.ShareOrderData
import org.json.JSONObject
import unnamed.AnalyticsReporter
import unnamed.DecimalMath
import unnamed.FlowBuilders
import unnamed.FlowFactory
import unnamed.JsonBodyBuilder
import unnamed.JsonBodyWriter
import unnamed.MoneyFormatUtils
import unnamed.NetRequestHelper
import unnamed.OrderTypeFormatter
import unnamed.StringUtils
import unnamed.TradeTypeProvider
import unnamed.UserSession

class PositionDetailKmpViewModel : BaseViewModel() {
    /**
     * Carries one Unit per successful close; only the onSuccess callback in stTradePositionClose
     * emits into it, and the screen observes it through stTradePositionCloseKmpEvent.
     */
    private val _stTradePositionCloseKmpEvent = FlowFactory.mutableEventFlow<Unit>(extraBufferCapacity = 1)
    val stTradePositionCloseKmpEvent = FlowBuilders.asEventFlow(_stTradePositionCloseKmpEvent)

    // read once, on first access
    val currencyType: String by lazy {
        UserSession.instance.currencyType
    }

    var portfolioId: String? = null

    var orderData: ShareOrderData? = null

    /**
     * The parameter shadows the portfolioId property, so the body always uses the value passed in
     * here.
     */
    fun stTradePositionClose(portfolioId: String) {
        val jsonBuilder = JsonBodyBuilder()
        JsonBodyWriter.put(jsonBuilder, "portfolioId", portfolioId)
        // If orderData is unset, positionId and volume are sent as empty strings rather than left
        // out.
        JsonBodyWriter.put(jsonBuilder, "positionId", orderData?.stOrder ?: "")
        JsonBodyWriter.put(jsonBuilder, "volume", orderData?.volume ?: "")
        val bodyJson = jsonBuilder.build().toString()

        NetRequestHelper.runSuspendRequest(
            viewModel = this,
            request = { NetRequestHelper.getHttpService().submitCopyOrder(bodyJson) },
            onSuccess = { result, res ->
                _stTradePositionCloseKmpEvent.tryEmit(Unit)
            },
            onError = { message, code, _, _ ->
                MoneyFormatUtils.showError(message)
            },
            isShowDialog = true
        )
        // Sensorsdata event: TradeClose_Submit start
        sensorsTrack()
        // Sensorsdata event: TradeClose_Submit end
    }

    /**
     * Called directly from stTradePositionClose, outside the success and error callbacks, so the
     * event is recorded whatever the request outcome.
     */
    private fun sensorsTrack() {
        val tmpOrderType = OrderTypeFormatter.isBuyOrderType(orderData?.orderType)
        AnalyticsReporter.trackWithProperties("TradeClose_Submit", JSONObject().apply {
            put("trade_type", TradeTypeProvider.getEnvironmentName())
            put("product_group", "")
            put("product_symbol", StringUtils.nonEmptyStringOrDefault(orderData?.symbol))
            put("trade_direction", if (tmpOrderType) "Buy" else "Sell")
            put("button_name", "Close")
            put("order_id", StringUtils.nonEmptyStringOrDefault(orderData?.orderId))
            // Each flag is 1 only when the price compares above "0": a priceTP of "1.5" gives
            // is_profit 1, while "0" gives 0.
            put("is_profit", if (DecimalMath.compare(orderData?.priceTP, "0") == 1) 1 else 0)
            put("is_loss", if (DecimalMath.compare(orderData?.priceSL, "0") == 1) 1 else 0)
            put("trade_mode", TradeTypeProvider.describeOrderType(orderData?.orderType))
            // Qualified with the outer class so it reads the view model's lazy currencyType inside
            // the JSONObject apply block.
            put("account_currency", this@PositionDetailKmpViewModel.currencyType)
        })
    }

    fun tradeCloseButtonClickSensorsTrack(buttonName: String) {
        AnalyticsReporter.trackWithProperties("TradeCloseButton_Click", JSONObject().apply {
            put("button_name", buttonName)
        })
    }
}
