/*
 * Loads card pay settings and the biometric bind state for this device, and sends binding changes
 * to the server. Construction starts both queries. The pay setting is published through
 * paySettingLiveData, and bind results go out as DataEvents through sendEvent. bindKeyApi and
 * unBindKeyApi build request maps and pass them to updateBindSetting. That method reports success
 * with the requested bind state, or failure with the opposite state.
 */
package com.quavalor.vau.home.page.security

import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.card.bean.CardPaySettingData
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.home.ui.card.utils.generate32BitRequestID

import unnamed.ApiClient
import unnamed.BiometricChecker
import unnamed.MapFactory
import unnamed.MapUtil
import unnamed.UserInfoHolder
import unnamed.ValueLiveData
import unnamed.getDeviceId
import unnamed.orDefault
import unnamed.requestFlows
import unnamed.showToast

class CardPaySettingViewModel : BaseViewModel() {

    /**
     * These keys label the DataEvents sent by this class; observers match on them to tell the
     * bind-query result apart from bind or unbind outcomes.
     */
    companion object {
        const val EVENT_KEY_USER_BIND_RESULT = "EVENT_KEY_USER_BIND_RESULT"
        const val EVENT_KEY_BIND_RESULT_OK = "EVENT_KEY_BIND_RESULT_OK"
        const val EVENT_KEY_BIND_RESULT_FAIL = "EVENT_KEY_BIND_RESULT_FAIL"
    }

    val paySettingLiveData by lazy { ValueLiveData<CardPaySettingData?>() }

    /**
     * Both requests are launched as soon as the ViewModel exists, and nothing here orders their
     * results relative to each other.
     */
    init {
        requestUserBindInfoApi()
        requestPaySettingApi()
    }

    fun requestPaySettingApi() {
        requestFlows(
            {
                val map = MapUtil.f("deviceId" to getDeviceId())
                ApiClient.instance()
                    .queryPaySetting(
                        GsonUtil.gson()
                            .toJsonTree(map)
                            .asJsonObject,
                    )
            },
            onSuccess = {
                if (isSuccess.not()) {
                    message().showToast()
                } else {
                    // Only a successful response replaces the LiveData value; a failed one shows
                    // the message and leaves the previous value in place.
                    paySettingLiveData.value = data
                }
            },
            showDialog = true,
        )
    }

    fun requestUserBindInfoApi() {
        requestFlows(
            {
                val map = MapFactory.l(
                    "userId" to UserInfoHolder.getUserId(),
                    "deviceId" to getDeviceId(),
                )
                ApiClient.instance()
                    .queryUserBindInfo(
                        GsonUtil.gson()
                            .toJsonTree(map)
                            .asJsonObject,
                    )
            },
            onSuccess = {
                if (isSuccess.not()) {
                    message().showToast()
                } else {
                    // The saved flag is true only if the server explicitly returns true; a null
                    // body or null field stores false.
                    SpManager.saveTouchIdBind(data()?.touchIdBind == true)
                    // When the server does not report a binding, the locally held binding for the
                    // current user id is removed.
                    if (data()?.touchIdBind != true) {
                        BiometricChecker.removeBind(UserInfoHolder.getUserId())
                    }
                    // The event value is true only when both checks pass, e.g. touchIdBind true
                    // but canBind false for that user id yields false.
                    sendEvent(
                        DataEvent(
                            EVENT_KEY_USER_BIND_RESULT,
                            BiometricChecker.canBind(data()?.userId.orDefault()) && data()?.touchIdBind == true,
                        ),
                    )
                }
            },
        )
    }

    private fun updateBindSetting(
        params: Map<String, Any>,
        bindType: Boolean,
    ) {
        requestFlows(
            {
                ApiClient.instance()
                    .saveBindSetting(GsonUtil.gson().toJsonTree(params).asJsonObject)
            },
            onSuccess = {
                if (isSuccess.not()) {
                    message().showToast()
                    // Failure reports the inverse of the requested state: a failed bind (true)
                    // sends false, a failed unbind sends true; onFail does the same for request
                    // errors.
                    sendEvent(DataEvent(EVENT_KEY_BIND_RESULT_FAIL, !bindType))
                } else {
                    sendEvent(DataEvent(EVENT_KEY_BIND_RESULT_OK, bindType))
                }
            },
            onFail = {
                sendEvent(DataEvent(EVENT_KEY_BIND_RESULT_FAIL, !bindType))
            },
        )
    }

    fun bindKeyApi(
        publicKey: String?,
        businessId: String?,
    ) {
        // Each call gets a fresh request id; a null publicKey falls back through orDefault rather
        // than being sent as null.
        updateBindSetting(
            MapFactory.u(
                MapFactory.m(
                    "userId" to UserInfoHolder.getUserId(),
                    "deviceId" to getDeviceId(),
                    "deviceType" to 0,
                    "touchIdBind" to true,
                    "encryptKey" to publicKey.orDefault(),
                    "requestId" to generate32BitRequestID(),
                ).apply {
                    // businessId is added to the map only when non-null, so the key is absent
                    // otherwise.
                    if (businessId != null) {
                        this["businessId"] = businessId
                    }
                },
            ),
            true,
        )
    }

    fun unBindKeyApi() {
        // Unbinding sends touchIdBind false with an empty encryptKey and no businessId.
        updateBindSetting(
            MapFactory.l(
                "userId" to UserInfoHolder.getUserId(),
                "deviceId" to getDeviceId(),
                "deviceType" to 0,
                "touchIdBind" to false,
                "encryptKey" to "",
                "requestId" to generate32BitRequestID(),
            ),
            false,
        )
    }
}
