/*
 * Wraps the two network calls behind the password-free payment screen and turns their responses
 * into tagged DataEvents that the activity collects. requestUserBindInfoApi decides whether
 * biometric signing can be used, and updatePaySettingApi submits the on or off change. A failed
 * response or a request error is sent as EVENT_KEY_NOT_SUCCESS, carrying the server message or an
 * empty string.
 */
package com.quavalor.vau.home.page.security

import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.card.bean.CardPaySettingData
import com.quavalor.vau.common.util.GsonUtil
import unnamed.ApiClient
import unnamed.BiometricChecker
import unnamed.DeviceInfo
import unnamed.UserInfoHolder
import unnamed.request
import unnamed.trimmed

/**
 * 卡片免密开关设置
 */
class CardPasswordExemptPayViewModel : BaseViewModel() {

    /**
     * The first four tags go through sendEvent to the activity's flow collector.
     * CARD_OPEN_PASSWORD_EXEMPT_EVENT is instead handed to OTPHelper as the event-bus tag matched
     * in onMsgEvent.
     */
    companion object {
        const val EVENT_KEY_OPEN_RESULT = "EVENT_KEY_OPEN_RESULT"
        const val EVENT_KEY_CLOSE_RESULT = "EVENT_KEY_CLOSE_RESULT"
        const val EVENT_KEY_NOT_SUCCESS = "EVENT_KEY_NOT_SUCCESS"
        const val EVENT_KEY_BIND_INFO_RESULT = "EVENT_KEY_BIND_INFO_RESULT"
        const val CARD_OPEN_PASSWORD_EXEMPT_EVENT = "CARD_OPEN_PASSWORD_EXEMPT_EVENT"
    }

    var cardPaySettingData: CardPaySettingData? = null

    /**
     * 获取用户绑定信息
     */
    fun requestUserBindInfoApi() {
        request({
            // The map is turned into a Gson JsonObject to form the request body.
            val param = mapOf(
                "userId" to UserInfoHolder.getUserId(),
                "deviceId" to DeviceInfo.getDeviceId()
            )
            ApiClient.paymentApi.getUserBindInfo(
                GsonUtil.getGson().toJsonTree(param).asJsonObject
            )
        }, { result ->
            if (!result.isSuccess) {
                sendEvent(
                    DataEvent(
                        EVENT_KEY_NOT_SUCCESS,
                        result.message()
                    )
                )
                // The failure path also posts false to the loading state, alongside the failure
                // event.
                loadingChange.loading.postValue(false)
            } else {
                val bindData = result.data()
                val userId = bindData?.userId
                // Both must hold: the local check for the trimmed server userId, and touchIdBind
                // being true. For example, isBound true with touchIdBind null sends false.
                val isBound = BiometricChecker.isBound(
                    userId.trimmed()
                )
                var resultBind = false
                if (isBound && bindData?.touchIdBind == true) {
                    resultBind = true
                }
                sendEvent(
                    DataEvent(
                        EVENT_KEY_BIND_INFO_RESULT,
                        resultBind
                    )
                )
            }
        }, {
            // Request errors carry an empty message, so the activity reports an empty string.
            sendEvent(
                DataEvent(
                    EVENT_KEY_NOT_SUCCESS,
                    ""
                )
            )
        }, isShowDialog = true, isHandleResult = false)
    }

    /**
     * 更新支付设置
     */
    fun updatePaySettingApi(
        isFrictionless: Int,
        srcId: String, sign: String, verifyMethod: String
    ) {
        request({
            // isFrictionless is sent as a number and verifyMethod as a string, for example 1 with
            // "0" for biometric or 1 with "1" for OTP.
            val param = mapOf(
                "deviceId" to DeviceInfo.getDeviceId(),
                "isFrictionless" to isFrictionless,
                "srcId" to srcId,
                "sign" to sign,
                "verifyMethod" to verifyMethod
            )
            ApiClient.paymentApi.updatePaySetting(
                GsonUtil.getGson().toJsonTree(param).asJsonObject
            )
        }, { result ->
            if (!result.isSuccess) {
                sendEvent(DataEvent(EVENT_KEY_NOT_SUCCESS, result.message()))
            } else {
                val data = result.data()
                // Null data or a null result becomes false, which the activity reports as failure.
                val result = data?.result ?: false
                // The tag follows the requested direction rather than the server outcome, so 0
                // always yields EVENT_KEY_CLOSE_RESULT.
                if (isFrictionless == 0){
                    sendEvent(DataEvent(EVENT_KEY_CLOSE_RESULT, result))
                } else {
                    sendEvent(DataEvent(EVENT_KEY_OPEN_RESULT, result))
                }
            }
        }, {
            sendEvent(
                DataEvent(
                    EVENT_KEY_NOT_SUCCESS,
                    ""
                )
            )
        }, isShowDialog = true)
    }

}
