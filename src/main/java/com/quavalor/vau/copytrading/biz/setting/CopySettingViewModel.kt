/*
 * Saves the two confirmation switches to the server through saveUserSetItem, each under its own
 * setting code with value 1 or 0. The caller passes the switch's current state. On a successful
 * reply the value is stored in UserSettings, the LiveData is set to the opposite state and a
 * tracking event is sent. On a server error or failed request the LiveData is reset to the passed
 * state, which redraws the switch unchanged.
 */
package com.quavalor.vau.copytrading.biz.setting

import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.trade.bean.LeverageData
import org.json.JSONObject
import unnamed.ApiClient
import unnamed.StateLiveData
import unnamed.ToastUtil
import unnamed.TrackUtil
import unnamed.UserSettings
import unnamed.requestNetDefaults

class CopySettingViewModel : BaseViewModel() {

    companion object {
        const val COPY_ACCOUNT_LEVERAGE_CHANGE = "CopyAccountLeverageChange"
    }

    var leverageData: LeverageData? = null
    val stopCopyConfirmLiveData = StateLiveData<Boolean>()
    val closeConfirmLiveData = StateLiveData<Boolean>()

    /**
     * "Close" is reported when checked is true, since true means the confirmation is being turned
     * off.
     */
    private fun sensorsData(type: String, checked: Boolean) {
        val obj = JSONObject()
        obj.put("field_name", type)
        obj.put("switch_status", if (checked) "Close" else "Open")
        TrackUtil.track("TradeSettingConfirmation_Switch_Click", obj)
    }

    fun setCloseConfirmation(checked: Boolean) {
        val params = HashMap<String, Any>()
        params["userToken"] = UserSettings.getUserToken()
        params["code"] = "us0003"
        // 1 turns the confirmation off, matching the stored "1" rule the activity reads.
        params["value"] = if (checked) 1 else 0

        requestNetDefaults(
            listener = this,
            apiCall = { ApiClient.getService().saveUserSetItem(params) },
            requestSuccess = {
                if (it.isSuccess()) {
                    UserSettings.setCloseConfirmState(if (checked) "1" else "0")
                    // The switch shows the inverse of checked: storing "1" leaves the confirmation
                    // off.
                    closeConfirmLiveData.value = !checked
                    sensorsData("Close Confirmation", checked)
                } else {
                    ToastUtil.showToast(it.message())
                    // A rejected save reposts the unchanged state, so the switch returns to it.
                    closeConfirmLiveData.value = checked
                }
            },
            requestFailed = {
                closeConfirmLiveData.value = checked
            }
        )
    }

    fun setStopCopyConfirmation(checked: Boolean) {
        val params = HashMap<String, Any>()
        params["userToken"] = UserSettings.getUserToken()
        params["code"] = "us0018"
        params["value"] = if (checked) 1 else 0

        requestNetDefaults(
            listener = this,
            apiCall = { ApiClient.getService().saveUserSetItem(params) },
            requestSuccess = {
                if (it.isSuccess()) {
                    UserSettings.setStopCopyConfirmState(if (checked) "1" else "0")
                    stopCopyConfirmLiveData.value = !checked
                    sensorsData("Stop Copy Confirmation", checked)
                } else {
                    ToastUtil.showToast(it.message())
                    // As with close confirmation, the switch is restored to its previous state
                    // after a rejection or failure.
                    stopCopyConfirmLiveData.value = checked
                }
            },
            requestFailed = {
                stopCopyConfirmLiveData.value = checked
            }
        )
    }
}
