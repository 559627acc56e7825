/*
 * Closes a copy-trading position through the trade API and records analytics events for the close.
 * The screen sets orderData, whose stOrder and volume fill the request, before calling
 * stTradePositionClose with the portfolio id. That method launches the request with a loading
 * dialog, then sends the submit event. A failed response shows its message as a toast, and a
 * successful one posts the current time to stTradePositionCloseLiveData for observers to react to.
 */
package com.quavalor.vau.copytrading.biz.order.viewholder

import com.google.gson.JsonObject
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.init.bean.ShareOrderData
import com.quavalor.vau.copytrading.net.entities.StTradeHistoryOrdersBean
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import unnamed.AccountManager
import unnamed.Analytics
import unnamed.RequestLauncher
import unnamed.SensorsTradeUtils
import unnamed.ToastUtil
import unnamed.TradeUtils
import unnamed.compare
import unnamed.orEmpty
import unnamed.tradeApi
import androidx.lifecycle.MutableLiveData

class PositionDetailsViewModel : BaseViewModel() {

    /**
     * Holds the epoch-millisecond time of the last successful close; observers use the change as a
     * signal, not the number itself.
     */
    var stTradePositionCloseLiveData = MutableLiveData<Long>()

    var portfolioId: String? = null

    var stHistoryData : StTradeHistoryOrdersBean.Data.PortfolioDealsData? = null
    var orderData : ShareOrderData? = null

    /**
     * Read from the current account on first access and then kept for the life of this view model.
     */
    val currencyType: String by lazy {
        AccountManager.current().currencyType
    }

    /**
     * 发送神策关闭订单埋点
     */
    private fun sensorsTrack() {
        val isBuy = TradeUtils.isBuy(orderData?.orderType)
        val props = JSONObject()
        props.put("trade_type", SensorsTradeUtils.tradeType())
        props.put("product_group", "")
        props.put("product_symbol", orEmpty(orderData?.symbol))
        props.put("trade_direction", if (isBuy) "Buy" else "Sell")
        props.put("button_name", "Close")
        props.put("order_id", orEmpty(orderData?.orderId))
        // Reports 1 only when compare ranks tp above "0", so a missing or zero take-profit gives
        // 0; the next line does the same for sl.
        props.put("is_profit", if (compare(orderData?.tp, "0") == 1) 1 else 0) //1--设置
        props.put("is_loss", if (compare(orderData?.sl, "0") == 1) 1 else 0) //1--设置
        props.put("trade_mode", SensorsTradeUtils.tradeMode(orderData?.orderType))
        props.put("account_currency", currencyType)
        Analytics.track("TradeClose_Submit", props)
    }

    /**
     * 跟单的平仓接口
     */
    fun stTradePositionClose(portfolioId: String) {
        val body: JsonObject = JsonObject().apply {
            addProperty("portfolioId", portfolioId)
            // With no orderData, both position fields are sent as empty strings rather than left
            // out.
            addProperty("positionId",orderData?.stOrder ?: "")
            addProperty("volume",orderData?.volume ?: "")
        }
        val params = body.toString().toRequestBody("application/json".toMediaType())
        RequestLauncher.launch(viewModel = this, request = {
            tradeApi().closePosition(params)
        }, onSuccess = { result ->
            if (!result.isSuccess()) {
                ToastUtil.show(result.message())
            } else {
                // Uses the current time so each successful close posts a new value, even when
                // closes repeat.
                stTradePositionCloseLiveData.value = System.currentTimeMillis()
            }
        }, isShowDialog = true)

        // Sits outside onSuccess, so the submit event is recorded whatever the close result turns
        // out to be.
        sensorsTrack()
    }

    /**
     * 平仓按钮点击埋点
     */
    fun tradeCloseButtonClickSensorsTrack(buttonName: String) {
        val props = JSONObject()
        props.put("button_name", buttonName)
        Analytics.track("TradeCloseButton_Click", props)
    }

}
