/*
 * Supports the close confirmation dialog. It scales a position's profit to the volume being
 * closed, logs the dialog's button event, and saves a user setting. Only a successful save updates
 * the local state in UserSession.
 */
package com.quavalor.vau.trade.viewmodel

import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.init.bean.PositionOrderData
import org.json.JSONException
import org.json.JSONObject
import unnamed.ApiClient
import unnamed.CurrencyDigits
import unnamed.RoundingPolicy
import unnamed.SensorsTracker
import unnamed.UserSession
import unnamed.compare
import unnamed.divide
import unnamed.formatString
import unnamed.multiply2
import unnamed.requestNet

class ClosePositionConfirmViewModel : BaseViewModel() {


    var orderData: PositionOrderData? = null
    var isShowNotAgain: Boolean = false
    var closePositionConfirmData: ClosePositionConfirmData? = null

    /**
     * 获取盈亏
     */
    fun getProfit(orderData: PositionOrderData, volume: String): String {
        // Profit is scaled by volume over orderData.volume, e.g. profit 10, position 2, closing
        // 0.5 gives 10×0.5/2 = 2.5, shown as "+2.50" with 2 digits.
        val precision = CurrencyDigits.digits()
        var mProfit = orderData.profit.toString()
            .multiply2(volume)
            .divide(orderData.volume, RoundingPolicy.mode())
            .formatString(precision)
        // Only positive results get a plus sign; zero and losses are returned as formatted.
        if (mProfit.compare("0") == 1) mProfit = "+$mProfit"

        return mProfit
    }

    /**
     * 埋点：平仓确认弹窗
     */
    @Throws(JSONException::class)
    fun tradeCloseConfirmSensorsTrack(buttonName: String, isShowNotAgain: Boolean) {
        val jsonObject = JSONObject()
        jsonObject.put("button_name", buttonName)
        jsonObject.put("is_confirmed", 1)
        // Uses the parameter, not the isShowNotAgain field, so callers pass the current switch
        // state.
        jsonObject.put("switch_status", if (isShowNotAgain) "Open" else "Close")
        SensorsTracker.trackWithProperties(
            "TradeClose_Confirm", jsonObject
        )
    }

    fun usersetItemset(value: Int) {
        val valueMap = hashMapOf<String, Any>()
        valueMap["code"] = "us0003"
        valueMap["value"] = value
        requestNet({
            ApiClient.appApi().saveUserSetItem(valueMap)
        }, {
            if (it.isSuccess()) {
                // Local state is written only when the server accepts the setting; a failure
                // leaves it unchanged.
                UserSession.saveState("1")
            }
        })
    }


}
