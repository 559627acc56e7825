/*
 * Fetches device history for the current token on creation, with the loading indicator shown.
 */
package cn.com.torrovo.page.setting.viewmodel

import cn.com.torrovo.common.mvvm.base.BaseViewModel
import unnamed.ApiClient
import unnamed.UserManager
import unnamed.request

class DeviceHistoryViewModel : BaseViewModel() {
    init {
        userDeviceGetHistory()
    }

    fun userDeviceGetHistory() {
        request(
            {
                ApiClient.getApiService().getDeviceHistory(UserManager.getToken())
            },
            success = {
                if (it.isSuccess()) {
                    // Only successful responses are forwarded, and the payload may be null.
                    sendEvent(it.data?.obj)
                }
            },
            showLoading = true,
        )
    }
}
