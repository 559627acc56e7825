/*
 * Saves two trade-confirmation switches to the server and reports the taps to analytics. Each
 * setter first logs a click event, then sends saveUserSetItem with a setting code and a value of 1
 * or 0. On success it stores the same value as a string in UserSession, pushes the negated flag to
 * its LiveData and logs a switch event. On a non-success reply or an exception it pushes the flag
 * as it was passed in. Observers of orderConfirmLiveData and fastCloseLiveData therefore receive
 * !checked after a save and checked after a failure.
 */
package com.quavalor.vau.trade.viewmodel

import androidx.lifecycle.MutableLiveData
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import org.json.JSONObject
import unnamed.ApiClient
import unnamed.SensorsTracker
import unnamed.ToastUtil
import unnamed.UserSession
import unnamed.requestNet

class TradeSettingViewModel : BaseViewModel() {
    val orderConfirmLiveData = MutableLiveData<Boolean>()
    val fastCloseLiveData = MutableLiveData<Boolean>()

    /**
     * Builds the switch event. A true switchStatus is reported as "Close" and false as "Open", so
     * sensorsData("Order Confirmation", true) sends switch_status Close.
     */
    private fun sensorsData(type: String, switchStatus: Boolean) {
        val sensorsData = JSONObject()
        sensorsData.put("field_name", type)
        sensorsData.put("switch_status", if (switchStatus) "Close" else "Open")
        SensorsTracker.trackWithProperties("TradeSettingConfirmation_Switch_Click", sensorsData)
    }

    fun setOrderConfirmation(checked: Boolean) {
        reportTradeSettingsClick(if (checked) "Order confirmation Open" else "Order confirmation Close")
        val params = HashMap<String, Any>()
        params["code"] = "us0019"
        params["value"] = if (checked) 1 else 0

        requestNet(
            block = { ApiClient.service().saveUserSetItem(params) },
            onSuccess = { data ->
                if (data.isSuccess()) {
                    // The session keeps the setting as the string "1" or "0", matching the numeric
                    // value sent under code us0019.
                    val updateValue = if (checked) "1" else "0"
                    UserSession.setOrderConfirmState(updateValue)
                    //取反
                    orderConfirmLiveData.value = !checked
                    sensorsData("Order Confirmation", checked)
                } else {
                    // A reply that is not a success shows its message and pushes the unchanged
                    // checked value; an exception in onMayFail pushes the same value without a
                    // toast.
                    ToastUtil.show(data.message())
                    orderConfirmLiveData.value = checked
                }
            },
            onMayFail = { exception ->
                orderConfirmLiveData.value = checked
            }
        )
    }

    fun setFastClose(checked: Boolean) {
        reportTradeSettingsClick(if (checked) "Close confirmation Open" else "Close confirmation Close")
        val params = HashMap<String, Any>()
        // This follows the same flow as setOrderConfirmation, but under code us0003, with the
        // result stored through setFastCloseState.
        params["code"] = "us0003"
        params["value"] = if (checked) 1 else 0

        requestNet(
            block = { ApiClient.service().saveUserSetItem(params) },
            onSuccess = { data ->
                if (data.isSuccess()) {
                    val updateValue = if (checked) "1" else "0"
                    UserSession.setFastCloseState(updateValue)
                    //取反
                    fastCloseLiveData.value = !checked
                    sensorsData("Close Confirmation", checked)
                } else {
                    ToastUtil.show(data.message())
                    fastCloseLiveData.value = checked
                }
            },
            onMayFail = { exception ->
                fastCloseLiveData.value = checked
            }
        )
    }

    fun reportTradeSettingsClick(buttonName: String) {
        val properties = JSONObject()
        properties.put("button_name", buttonName)
        SensorsTracker.trackWithProperties("App_TradeSettings_Click", properties)
    }

    fun reportTradeSettingsView() {
        SensorsTracker.trackWithProperties("TradeSettings_View")
    }
}
