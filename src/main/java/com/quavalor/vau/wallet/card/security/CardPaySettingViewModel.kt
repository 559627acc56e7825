/*
 * Holds card pay settings and this device's fingerprint binding state, and creating it immediately
 * queries both the user binding info and the pay settings. Results reach the screen through
 * paySettingLiveData and through DataEvents keyed by the companion constants. bindKeyApi and
 * unBindKeyApi share updateBindSetting, which reports each outcome as an event.
 */
package com.quavalor.vau.wallet.card.security

import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.card.bean.CardPaySettingData
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.util.GsonUtil
import unnamed.ApiClient5
import unnamed.CardBindHelper
import unnamed.KeyStoreUtil
import androidx.lifecycle.MutableLiveData
import unnamed.ToastHelper
import unnamed.UserSession
import unnamed.deviceId
import unnamed.requestNetDefaults
import unnamed.stringOrDefault

class CardPaySettingViewModel : BaseViewModel() {
    /**
     * Set only by a successful pay-setting query; a failure shows a toast and keeps the previous
     * value.
     */
    val paySettingLiveData: MutableLiveData<CardPaySettingData?> by lazy { MutableLiveData() }

    companion object {
        const val EVENT_KEY_USER_BIND_RESULT = "EVENT_KEY_USER_BIND_RESULT"
        const val EVENT_KEY_BIND_RESULT_OK = "EVENT_KEY_BIND_RESULT_OK"
        const val EVENT_KEY_BIND_RESULT_FAIL = "EVENT_KEY_BIND_RESULT_FAIL"
    }

    init {
        requestUserBindInfoApi()
        requestPaySettingApi()
    }

    /**
     * 更新绑定手机设置
     */
    private fun updateBindSetting(
        bindType: Boolean,
        encryptKey: String?,
        businessId: String? = null
    ) {
        // On success the payload is the requested state; on failure it is the opposite. For
        // example, a failed bind (true) sends FAIL with false.
        CardBindHelper.requestTouchIdBind(
            this, bindType, encryptKey, businessId
        ) { bindResult ->
            if (bindResult) {
                //绑定/解绑 成功
                sendEvent(DataEvent(EVENT_KEY_BIND_RESULT_OK, bindType))
            } else {
                //绑定/解绑 失败
                sendEvent(DataEvent(EVENT_KEY_BIND_RESULT_FAIL, !bindType))
            }
        }
    }

    /**
     * >>>绑定手机

     */
    fun bindKeyApi(publicKey: String?, businessId: String?) {
        updateBindSetting(true, publicKey.stringOrDefault(), businessId)
    }

    /**
     * 查询支付设置信息
     */
    fun requestPaySettingApi() {
        requestNetDefaults(
            {
                val params = mapOf(
                "deviceId" to deviceId
                    )
                ApiClient5.apiService().queryCardPaymentSetting(GsonUtil.createGson().toJsonTree(params).asJsonObject)
            },
            {
                if (!isSuccess) {
                    ToastHelper.show(message())
                    return@requestNetDefaults
                }
                paySettingLiveData.value = data
            },
            showLoading = true,
        )
    }

    /**
     * 查询登录用户手机绑定信息
     */
    fun requestUserBindInfoApi() {
        requestNetDefaults(
            {
                val params = mapOf(
                    "userId" to UserSession.userId,
                "deviceId" to deviceId
                )
                ApiClient5.apiService().selectLiveInfoBinding(GsonUtil.createGson().toJsonTree(params).asJsonObject)
            },
            {
                if (!isSuccess) {
                    ToastHelper.show(message())
                    return@requestNetDefaults
                }
                //本地记录是否有绑定指纹标识
                SpManager.saveIsBindTouchId(data()?.touchIdBind == true)
                if (data()?.touchIdBind != true) {
                    //没有绑定 清空对应指纹 使用的用户id为key公钥
                    KeyStoreUtil.deleteKey(UserSession.userId)
                }
                // The flag is true only if the server reports a binding and a key exists under the
                // user id from the response. For example, touchIdBind true with no local key still
                // sends false.
                val flag = KeyStoreUtil.hasKey(data()?.userId.stringOrDefault()) && data()?.touchIdBind == true
                sendEvent(DataEvent(EVENT_KEY_USER_BIND_RESULT, flag))
            },
        )
    }

    /**
     * 解绑手机

     */
    fun unBindKeyApi() {
        // Unbinding passes bindType false, so a failure event carries true.
        updateBindSetting(false, "")
    }

}
