/*
 * Reads and toggles the user's in-app setting with code us0020, exposing it as a Boolean on
 * disturbLiveData that is true when the server value equals KEY_OPEN. The settings request starts
 * as soon as the view model is created. msgInAppSettingUpdateApi sends the opposite of the current
 * Boolean and flips it locally only after the server accepts.
 */
package com.quavalor.vau.home.page.notice.viewmodel

import com.quavalor.vau.base.core.mvvm.BaseViewModel
import unnamed.ApiClient
import unnamed.LiveValue
import unnamed.RequestLauncher
import unnamed.ToastUtil
import unnamed.UserInfoHolder

class NoticeSettingViewModel : BaseViewModel() {

    init {
        msgInAppSettingsApi()
    }

    private val disturbLiveData = LiveValue<Boolean>()
    fun getDisturbLiveData(): LiveValue<Boolean> {
        return disturbLiveData
    }

    fun msgInAppSettingUpdateApi() {
        // A true value sends KEY_CLOSE and a false or null value sends KEY_OPEN, so each call asks
        // for the inverse of the current state.
        RequestLauncher.launch(
            viewModel = this,
            request = {
                ApiClient.service.updateSetting(
                    UserInfoHolder.getUserId(),
                    "us0020",
                    if (disturbLiveData.value == true) KEY_CLOSE else KEY_OPEN
                )
            },
            onSuccess = {
                if (!it.isSuccess()) {
                    ToastUtil.show(it.message())
                    // On a rejected update the current value is written back unchanged instead of
                    // being flipped.
                    disturbLiveData.value = disturbLiveData.value
                } else {
                    // A null value counts as false here, so it becomes true.
                    disturbLiveData.value = disturbLiveData.value != true
                }
            })
    }

    fun msgInAppSettingsApi() {
        RequestLauncher.launch(
            viewModel = this,
            request = {
                ApiClient.service.getSettings(UserInfoHolder.getUserId())
            },
            onSuccess = {
                if (!it.isSuccess()) {
                    ToastUtil.show(it.message())
                } else {
                    // A missing list or a missing us0020 entry leaves value null, which maps to
                    // false below.
                    var value = it.data?.obj?.firstOrNull { msg -> msg.code == "us0020" }?.value
                    disturbLiveData.value = value == KEY_OPEN
                }
            })
    }

    companion object {
        const val KEY_OPEN = "1"

        const val KEY_CLOSE = "0"
    }
}
