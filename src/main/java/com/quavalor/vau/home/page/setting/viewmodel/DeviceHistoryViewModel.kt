/*
 * Fetches the user's device history with the session token as soon as the view model is created,
 * then passes the returned data's obj field to sendEvent; a failed response sends nothing.
 */
package com.quavalor.vau.home.page.setting.viewmodel

import com.quavalor.vau.base.core.mvvm.BaseViewModel

import unnamed.ApiClient
import unnamed.UserSession
import unnamed.requestNetDefaults

class DeviceHistoryViewModel : BaseViewModel() {

    init {
        userDeviceGetHistory()
    }

    // 主动查询一次用户监测记录
    fun userDeviceGetHistory() {
        requestNetDefaults(
            this,
            createData = {
                ApiClient.apiService().getDeviceHistory(UserSession.getToken())
            },
            onSuccess = {
                if (!it.isSuccess()) {
                    return@requestNetDefaults
                }
                val deviceInfo = it.data()
                sendEvent(deviceInfo?.obj)
            },
            isShowDialog = true,
        )
    }
}
