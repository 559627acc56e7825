/*
 * Loads the user's perpetual preferences from the server into local settings, and saves single
 * order-confirmation toggles. fetchUserPref signals prefLoadedLiveData on success and on error, so
 * the screen can stop waiting even when nothing was applied. saveOrderConfirm posts the toggled
 * item to prefRevertLiveData when the save is rejected or errors, so the UI can flip that switch
 * back.
 */
package com.quavalor.vau.perp.setting.viewmodel

import androidx.lifecycle.MutableLiveData
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.trade.bean.perpetual.PerpUserPrefData
import com.quavalor.vau.common.storage.SpManager
import unnamed.ApiClient
import unnamed.PerpConfirmItem
import unnamed.PerpOrderSettings
import unnamed.ToastHelper
import unnamed.requestNetDefaults

class PerpOrderConfirmSettingViewModel : BaseViewModel() {

    val prefLoadedLiveData = MutableLiveData<Unit>()
    val prefRevertLiveData = MutableLiveData<PerpConfirmItem?>()

    fun fetchUserPref() {
        requestNetDefaults(
            apiCall = { ApiClient.getTradeApi().getUserPref() },
            onSuccess = { resp ->
                if (resp.isSuccess) {
                    // Local settings are written only on a successful response; otherwise the
                    // stored values stay as they were.
                    applyFromServer(resp.data)
                }
                prefLoadedLiveData.value = Unit
            },
            onError = { prefLoadedLiveData.value = Unit }
        )
    }

    fun saveOrderConfirm(type: PerpConfirmItem, enabled: Boolean) {
        requestNetDefaults(
            apiCall = { PerpOrderSettings.saveConfirmSetting(type, enabled) },
            onSuccess = {
                if (!it.isSuccess) {
                    // A rejected save shows the server message if there is one, then signals the
                    // revert; a successful save posts nothing.
                    it.message?.let { msg -> ToastHelper.show(msg) }
                    prefRevertLiveData.value = type
                }
            },
            onError = {
                prefRevertLiveData.value = type
            }
        )
    }

    /** Maps [PerpUserPrefData] into local settings: order confirm flags and unrealized PnL tab. */
    private fun applyFromServer(data: PerpUserPrefData?) {
        PerpOrderSettings.loadConfirmSettings(data)
        SpManager.savePerpUnrealizedPnlTab(parseUnrealizedPnlTab(data?.unrealizedPnl))
    }

    /**
     * The value is trimmed first, so " 1 " gives 1; null, empty or any other text such as "2"
     * falls through to 0.
     */
    private fun parseUnrealizedPnlTab(value: String?): Int =
        when (value?.trim()) {
            "1" -> 1
            "0" -> 0
            else -> 0
        }
}
