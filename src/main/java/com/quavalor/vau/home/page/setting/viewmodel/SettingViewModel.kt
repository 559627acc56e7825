/*
 * Backs a settings screen by sending network requests through RequestLauncher and publishing the
 * results to LiveData fields and one-off DataEvents. Creating the view model always starts the
 * version check, and it fetches the user settings only when a user is logged in. The screenshot
 * setting flows both ways. getUserSettingInfo reads it from the fetched list, userSetItemSet saves
 * it locally and sends it to the server, and both report it as an EVENT_SCREENSHOT event carrying
 * a Boolean.
 */
package com.quavalor.vau.home.page.setting.viewmodel

import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.init.bean.AppVersionObj
import com.quavalor.vau.business.profile.bean.UserSettingObjBean
import com.quavalor.vau.common.storage.SpManager
import unnamed.ApiClient
import unnamed.DeviceInfo
import unnamed.RequestLauncher
import unnamed.ToastUtil
import unnamed.UserInfoHolder
import androidx.lifecycle.MutableLiveData

class SettingViewModel : BaseViewModel() {

    companion object {

        const val EVENT_SCREENSHOT = "event_screenshot"
    }

    val checkVerLiveData = MutableLiveData<AppVersionObj?>()
    val syncUserSettingLiveData = MutableLiveData<ArrayList<UserSettingObjBean>?>()
    /**
     * Three states: null when the request errors or the response is unsuccessful, true only when
     * the license equals "MAU", and false otherwise, including when the data is null.
     */
    val isSCASuperviseLiveData = MutableLiveData<Boolean?>()
    /**
     * Set instead of checkVerLiveData when the returned version object has id 1, so observers of
     * checkVerLiveData are not notified in that case.
     */
    var checkVersionMsgInfo: String? = null

    init {
        if (UserInfoHolder.isLogin()) {
            getUserSettingInfo()
        }
        checkVersionApi()
    }

    fun bckLicenseGetLicenseApi() {
        RequestLauncher.launch(
            parentViewModel = this,
            request = { ApiClient.paymentApi().fetchLicense() },
            onSuccess = { response ->
                if (!response.isSuccess()) {
                    isSCASuperviseLiveData.value = null
                } else {
                    val dataBean = response.data()
                    isSCASuperviseLiveData.value = run {
                        "MAU" == dataBean?.license
                    }
                }
            },
            onError = {
                isSCASuperviseLiveData.value = null
            },
            true
        )
    }

    fun checkVersionApi() {
        val param = HashMap<String, Any>()
        param["versionName"] = DeviceInfo.getVersionName()
        param["apkType"] = "android"
        RequestLauncher.launch(
            parentViewModel = this,
            request = { ApiClient.commonApi().fetchAppVersion(param) },
            onSuccess = { response ->
                if (response.isSuccess()) {
                    val verInfo = response.data?.obj
                    // For example, id 1 stores the response message, while any other id or a null
                    // object is posted to checkVerLiveData.
                    if (verInfo != null && verInfo.id == 1) {
                        checkVersionMsgInfo = response.message()
                    } else {
                        checkVerLiveData.value = verInfo
                    }
                } else {
                    ToastUtil.show(response.message())
                }
            },
        )
    }

    fun getUserSettingInfo() {
        HashMap<String, Any>()
        RequestLauncher.launch(
            parentViewModel = this,
            request = { ApiClient.paymentApi().fetchUserSettings() },
            onSuccess = { response ->
                if (response.isSuccess()) {
                    syncUserSettingLiveData.value = response.data
                    // The event is false if the "us0027" entry is missing, the list is null or the
                    // value is anything but "1".
                    val screenshotSetting = response.data?.find { it.code == "us0027" }
                    sendEvent(DataEvent(EVENT_SCREENSHOT, screenshotSetting?.value == "1"))
                } else {
                    ToastUtil.show(response.message())
                }
            },
        )
    }

    fun userSetItemSet(isCan: Boolean) {
        // The local preference is written before the request, so it keeps the new value even if
        // the server call fails.
        SpManager.saveScreenshotSetting(isCan)
        val param = HashMap<String, Any>()
        param["code"] = "us0027"
        param["value"] = if (isCan) "1" else "0"
        RequestLauncher.launch(
            parentViewModel = this,
            request = { ApiClient.paymentApi().setUserSetting(param) },
            onSuccess = { baseRespBean ->
                if (baseRespBean.isSuccess()) {
                    sendEvent(DataEvent(EVENT_SCREENSHOT, isCan))
                } else {
                    ToastUtil.show(baseRespBean.message())
                    // On failure the event carries the opposite value, telling observers to revert
                    // to the previous state.
                    sendEvent(DataEvent(EVENT_SCREENSHOT, !isCan))
                }
            },
            onError = {
                sendEvent(DataEvent(EVENT_SCREENSHOT, !isCan))
            }
        )
    }
}
