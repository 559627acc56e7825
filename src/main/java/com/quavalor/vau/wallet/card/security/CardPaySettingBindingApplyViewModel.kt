/*
 * Requests a live-information binding application, keeps the last successful response in LiveData,
 * and emits that response's businessId once an OTP notice with a matching srcId arrives. The
 * businessId is sent through a one-slot channel that is exposed as a Flow.
 * userLiveInformationBindingApplyApi must succeed before handleBindingApplyOtpResult can return
 * true, because the match reads the stored response. A request failure sends a DataEvent tagged
 * EVENT_KEY_BINDING_APPLY_FAIL instead of touching the LiveData.
 */
package com.quavalor.vau.wallet.card.security

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.card.bean.OtpNoticeBean
import com.quavalor.vau.business.card.bean.UserLiveInformationBindingApplyData
import com.quavalor.vau.common.net.response.ApiResponse
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.util.GsonUtil
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import unnamed.ApiClient
import unnamed.AppInfo
import unnamed.Logger
import unnamed.UserSession
import unnamed.requestNet

class CardPaySettingBindingApplyViewModel : BaseViewModel() {

    companion object {
        const val EVENT_TYPE_BINDING_APPLY = "EVENT_TYPE_BINDING_APPLY"
        const val EVENT_KEY_BINDING_APPLY_FAIL = "EVENT_KEY_BINDING_APPLY_FAIL"
    }

    /**
     * Holds the latest successful apply response, which is the only value the OTP notice is
     * compared against.
     */
    private val bindingApplyResponseLiveData: MutableLiveData<ApiResponse<UserLiveInformationBindingApplyData>> by lazy {
        MutableLiveData()
    }

    /**业务ID**/
    private val _bindingApplyBusinessIdEvent = Channel<String>(1)

    val bindingApplyLiveData: LiveData<ApiResponse<UserLiveInformationBindingApplyData>>
        get() = bindingApplyResponseLiveData

    val bindingApplyBusinessIdEvent: Flow<String> = _bindingApplyBusinessIdEvent.receiveAsFlow()

    /**
     * Otp 结果的 srcId 与申请接口返回的一致时, 发送业务ID
     * */
    fun handleBindingApplyOtpResult(otpNoticeBean: OtpNoticeBean?): Boolean {
        if (otpNoticeBean == null) return false

        val src = otpNoticeBean.srcId ?: return false
        val data = bindingApplyResponseLiveData.value?.data()
        if (src != data?.srcId) return false

        val businessId = data?.businessId ?: return false
        // The send runs in a coroutine because it can suspend while the one-slot buffer is still
        // full.
        viewModelScope.launch { _bindingApplyBusinessIdEvent.send(businessId) }
        return true
    }


    /**
     * 发起 Binding 申请接口
     * */
    fun userLiveInformationBindingApplyApi() {
        requestNet({

            val params = mapOf(
                "userId" to UserSession.userId,
                "deviceId" to AppInfo.deviceId,
                "deviceType" to 0,
                "lnSenserId" to SpManager.getTmxSessionId("")
            )
            // The parameter map is serialized to a JSON object that becomes the request body.
            val requestBody = GsonUtil.createGson().toJsonTree(params).asJsonObject
            ApiClient.appApiService.applyLiveInformationBinding(requestBody)

        }, {
            Logger.logDebugWithTag("userLiveInformationBindingApplyApi", it.toString())
            // Replacing the value also replaces the srcId and businessId that later OTP notices
            // are matched against.
            bindingApplyResponseLiveData.value = it
        }, {
            Logger.logInfoWithTag("userLiveInformationBindingApplyApi", it.toString())
            // The activity maps this tag to a failure result.
            sendEvent(
                DataEvent(
                    EVENT_KEY_BINDING_APPLY_FAIL
                )
            )
        })
    }
}
