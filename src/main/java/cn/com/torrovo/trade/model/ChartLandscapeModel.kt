/*
 * Sets take-profit and stop-loss prices on an open position and reports the outcome through
 * notifyLiveData. setTakeProfitOrStopLoss is the entry point. It checks UserManager.isStMode() to
 * choose between two request shapes. In one, a flat JSON object keyed by portfolio and position
 * goes to the trade API. In the other, the order's fields are serialised into a string and wrapped
 * under "data" for the JSON API. Both paths show the server's message as a toast and then publish
 * true for code "200" or false otherwise.
 */
package cn.com.torrovo.trade.model

import cn.com.torrovo.common.mvvm.base.BaseViewModel
import cn.com.torrovo.data.init.ShareOrderData
import com.google.gson.JsonObject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import unnamed.ApiClient2
import unnamed.ApiRequest
import androidx.lifecycle.MutableLiveData
import unnamed.NumberUtils
import unnamed.StringUtils
import unnamed.ToastUtil
import unnamed.UserManager

class ChartLandscapeModel  :BaseViewModel() {

    /**
     * Receives true only after a "200" reply; any other code or a failed request gives false. It
     * receives nothing when the non-st path gets a null bean.
     */
    var notifyLiveData = MutableLiveData<Boolean>()

    private fun stTradePositionUpdate(tpPrice: Double, slPrice: Double, bean: ShareOrderData?) {
        val jsonObject = JsonObject().apply {
            addProperty("portfolioId", UserManager.portfolioId())
            // Only the position's stOrder identifies it here; the order's price, symbol and volume
            // are not sent on this path.
            addProperty("positionId", StringUtils.ifNull(bean?.stOrder))
            addProperty("takeProfit", tpPrice)
            addProperty("stopLoss", slPrice)
        }

        val requestBody = RequestBody.create("application/json".toMediaTypeOrNull(), jsonObject.toString())

        ApiRequest.requestNet(
            viewModel = this@ChartLandscapeModel,
            request = { ApiClient2.tradeApi().stTradePositionUpdate(requestBody) },
            showToast = true,
            onSuccess = {
                if (it.code != "200") {
                    ToastUtil.show(it.msg)
                    notifyLiveData.value = false
                } else {
                    ToastUtil.show(it.msg)
                    notifyLiveData.value = true
                }
            },
            onFailed = { notifyLiveData.value = false }
        )
    }

    fun setTakeProfitOrStopLoss(tpPrice: Double, slPrice: Double, bean: ShareOrderData?) {
        if (UserManager.isStMode()) {
            stTradePositionUpdate(tpPrice, slPrice, bean)
            return
        }
        // With a null bean nothing is sent and notifyLiveData stays unchanged, so an observer
        // waiting for a result gets none.
        bean?.also{
            var jsonObject = JsonObject().apply {
                addProperty("login",UserManager.login())
                addProperty("price",it.openPrice)
                addProperty("tp",tpPrice)
                addProperty("sl",slPrice)
                addProperty("order",it.order)
                addProperty("token",UserManager.token())
                addProperty("cmd",it.cmd)
                addProperty("symbol",it.symbol)
                // The quotient's text is cut at the first '.', so a result of "1.5" is sent as
                // "1". The divisor is 10000 or 100 depending on the account's volume setting.
                addProperty("volume", NumberUtils.divide(it.volume, if(UserManager.isVolume10000()) "10000" else "100").let{if (it.contains(".")) it.split("\\.".toRegex())[0] else it})
                addProperty("serverId", UserManager.serverId())
            }

            // The inner object goes in as a JSON string, so the body holds escaped text under
            // "data" rather than a nested object.
            var jsonObject2 = JsonObject().apply {
                addProperty("data",jsonObject.toString())
            }

            var body = RequestBody.create("application/json".toMediaTypeOrNull(), jsonObject2.toString())
            ApiRequest.requestNet(
                viewModel = this,
                showToast = true,
                request = { ApiClient2.jsonApi().setTpSl(body) },
                onSuccess = {
                    if ("200" != it.code) {
                        // This endpoint's reply carries its message in info, while the st path
                        // uses msg.
                        ToastUtil.show(it.info)
                        notifyLiveData.value = false
                    } else {
                        ToastUtil.show(it.info)
                        notifyLiveData.value = true
                    }
                },
                onFailed = {
                    notifyLiveData.value = false
                }
            )
        }
    }

}
