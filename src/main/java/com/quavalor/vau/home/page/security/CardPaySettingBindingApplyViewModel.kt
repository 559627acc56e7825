package com.quavalor.vau.home.page.security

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
import unnamed.DeviceInfo
import unnamed.LogUtils
import unnamed.UserInfoHolder
import unnamed.launch

class CardPaySettingBindingApplyViewModel : BaseViewModel() {

    /** user live information binding apply **/
    private val bindingApplyResponseLiveData by lazy {
        MutableLiveData<ApiResponse<UserLiveInformationBindingApplyData>>()
    }

    /** channel for binding apply OTP business ID event */
    private val _bindingApplyBusinessIdEvent = Channel<String>(1)

    /**
     * Flow of the binding apply OTP business ID event
     * This is used to notify the UI layer when binding apply OTP validation is successful
     */
    val bindingApplyBusinessIdEvent: Flow<String> = _bindingApplyBusinessIdEvent.receiveAsFlow()

    /**
     * Get the binding apply LiveData for UI observation
     */
    fun getBindingApplyLiveData(): LiveData<ApiResponse<UserLiveInformationBindingApplyData>> {
        return bindingApplyResponseLiveData
    }

    /**
     * Handle binding apply OTP validation result
     * @param otpNoticeBean The OTP notice bean containing validation result
     * @return true if validation was successful and matched, false otherwise
     */
    fun handleBindingApplyOtpResult(otpNoticeBean: OtpNoticeBean?): Boolean {
        val bean = otpNoticeBean ?: return false
        val srcId = bean.srcId ?: return false
        val data = bindingApplyResponseLiveData.value?.data()
        // An OTP result is accepted only if its srcId matches the last binding apply response.
        // Before any response is stored, data is null, so every non-null srcId is rejected.
        if (srcId != data?.srcId) {
            return false
        }
        val businessId = data?.businessId ?: return false

        // Emit the business ID event to notify UI layer
        viewModelScope.launch {
            _bindingApplyBusinessIdEvent.send(businessId)
        }
        return true
    }

    fun userLiveInformationBindingApplyApi() {
        launch({
            val params = mapOf(
                "userId" to UserInfoHolder.getUserId(),
                "deviceId" to DeviceInfo.getDeviceId(),
                "deviceType" to 0,
                "lnSenserId" to SpManager.getLnSenserId(""),
            )
            ApiClient.getService().userLiveInformationBindingApply(
                GsonUtil.getGson().toJsonTree(params).asJsonObject
            )
        }, { response ->
            LogUtils.d("userLiveInformationBindingApplyApi", response.toString())
            // handleBindingApplyOtpResult matches srcId against this value, so it must be set
            // before the OTP result arrives.
            bindingApplyResponseLiveData.value = response
        }, { error ->
            LogUtils.i("userLiveInformationBindingApplyApi", error.toString())
            // On failure the stored response is left unchanged. The UI learns of the failure only
            // through this event.
            sendEvent(
                DataEvent(EVENT_KEY_BINDING_APPLY_FAIL)
            )
        })
    }

    companion object {
        /**
         * Event key for binding apply failure
         */
        const val EVENT_KEY_BINDING_APPLY_FAIL = "EVENT_KEY_BINDING_APPLY_FAIL"

        /**
         * Event type for binding apply operations
         */
        const val EVENT_TYPE_BINDING_APPLY = "EVENT_TYPE_BINDING_APPLY"
    }
}
