/*
 * Backs the settings screen. On creation it checks the app version and, for logged-in users, loads
 * the server-side settings. Results reach the UI through StateLiveData fields and through
 * DataEvent events keyed EVENT_SCREENSHOT. The screenshot-share flag is stored in SpManager.
 * Loading settings compares that flag with the server's us0027 entry and uploads the local value
 * when they differ.
 */
package cn.com.torrovo.page.setting.viewmodel

import cn.com.torrovo.common.base.DataEvent
import cn.com.torrovo.common.mvvm.base.BaseViewModel
import cn.com.torrovo.common.storage.SpManager
import com.quavalor.vau.business.init.bean.AppVersionObj
import com.quavalor.vau.business.profile.bean.UserSettingObjBean
import unnamed.ApiClient
import unnamed.AppUtil
import unnamed.StateLiveData
import unnamed.ToastUtil
import unnamed.UserManager
import unnamed.request

class SettingViewModel : BaseViewModel() {

    companion object {
        /**
         * Event key that userSetItemSet uses for every screenshot-share result.
         */
        const val EVENT_SCREENSHOT = "event_screenshot"

    }

    val checkVerLiveData = StateLiveData<AppVersionObj?>()

    //存放检查版本后返回的信息
    var checkVersionMsgInfo: String? = null

    val syncUserSettingLiveData = StateLiveData<MutableList<UserSettingObjBean>?>()

    /**
     * Only ever set to true, after a successful unbind.
     */
    val unbindSrcLiveData = StateLiveData<Boolean>()

    init {
        if (UserManager.isLogin()) {
            getUserSettingInfo()
        }
        checkVersionApi()
    }

    fun checkVersionApi() {
        val params = HashMap<String, Any>()
        params["versionName"] = AppUtil.getVersionName()
        params["apkType"] = "android"
        request({
            ApiClient.getApiService().checkVersion(params)
        }, success = {
            if (it.isSuccess()) {
                val versionObj = it.data?.obj
                // An id of 1 stores the server message and leaves checkVerLiveData untouched; any
                // other id, or no object at all, is posted.
                if (versionObj?.id == 1) {
                    checkVersionMsgInfo = it.message()
                    return@request
                }
                checkVerLiveData.value = versionObj
            } else {
                ToastUtil.show(it.message())
            }
        })
    }

    fun getUserSettingInfo() {
        val params = HashMap<String, Any>()
        params["userToken"] = UserManager.getToken()
        request({
            ApiClient.getApiService().getUserSetting(params)
        }, success = {
            if (it.isSuccess()) {
                syncUserSettingLiveData.value = it.data?.obj
                val settingList: MutableList<UserSettingObjBean>? =
                    it.data?.obj
                //屏幕截图分享设置 1：允许，0：不允许
                val screenShareObj = settingList?.find { it.code == "us0027" }
                // The server value counts as allowed unless it is exactly "0", so a missing entry
                // or list means allowed. When this disagrees with SP, the local value is uploaded:
                // SP false and server "1" gives true != false, so "0" is sent.
                if (SpManager.screenshotShareEnable != (screenShareObj?.value != "0")) {
                    userSetItemSet(SpManager.screenshotShareEnable)
                }
            } else {
                ToastUtil.show(it.message())
            }
        })
    }

    fun unbindPhoneApi() {
        val params = HashMap<String, Any>()
        params["userId"] = UserManager.getUserId()
        request({
            ApiClient.getApiService().unbindPhone(params)
        }, success = {
            if (it.isSuccess()) {
                unbindSrcLiveData.value = true
            } else {
                ToastUtil.show(it.message())
            }
        }, showLoading = true)
    }

    fun userSetItemSet(isCan: Boolean) {
        // SP is written before the request is sent, and none of the callbacks below change it.
        SpManager.screenshotShareEnable = isCan
        val params = HashMap<String, Any>()
        params["userToken"] = UserManager.getToken()
        //屏幕截图分享设置 1：允许，0：不允许
        params["code"] = "us0027"
        params["value"] = if (isCan) "1" else "0"
        //上传设置时根据返回值不做强制设置SP，根据接口调用成功做界面变化。异常恢复原先设置
        request({
            ApiClient.getApiService().setUserSetting(params)
        }, success = {
            if (it.isSuccess()) {
                //手动返回结果
                sendEvent(DataEvent(EVENT_SCREENSHOT, isCan))
            } else {
                ToastUtil.show(it.message())
                //手动返回结果
                sendEvent(DataEvent(EVENT_SCREENSHOT, !isCan))
            }
        }, error = {
            //手动返回结果
            sendEvent(DataEvent(EVENT_SCREENSHOT, !isCan))
        })
    }
}
