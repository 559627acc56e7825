/*
 * Sends the email-update call for the sign-up flow. The body is plain JSON built from
 * signUpRequestBean, and the caller-provided type decides which extra fields are added. Types
 * "25", "26" and "28" get business id and type fields, and "28" also sends the original email's
 * txId, its code and an mfa code. On success a returned email event id is saved. A "28" call then
 * emits a token error signal, while any other type sets updateUserEmailSuccessLiveData.
 */
package com.quavalor.vau.user.register.viewmodel

import androidx.lifecycle.LiveData
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.accountApi.dto.TokenErrorData
import com.quavalor.vau.business.user.bean.SignUpRequestBean
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.util.GsonUtil
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.ApiClient
import unnamed.BusinessIdUtil
import unnamed.FlowCache
import unnamed.Logger4
import unnamed.TokenErrorSignal
import unnamed.ToastHelper
import androidx.lifecycle.MutableLiveData
import unnamed.encrypt
import unnamed.requestNet
import unnamed.stringOrEmpty

class VerifyEmailCodeViewModel : BaseViewModel() {
    var needLoginUrl: String? = null
    var signUpRequestBean: SignUpRequestBean? = null

    private val _updateUserEmailSuccessLiveData = MutableLiveData<Boolean>()
    val updateUserEmailSuccessLiveData: LiveData<Boolean> = _updateUserEmailSuccessLiveData
    
    /**
     * 更新用户邮箱接口
     */
    fun updateUserEmailApi(type: String) {
        val map: HashMap<String, Any?> = hashMapOf()
        map["email"] = stringOrEmpty(signUpRequestBean?.email)
        map["txId"] = stringOrEmpty(signUpRequestBean?.txId)
        // Only the password is encrypted here; the rest of the body is sent as plain JSON.
        map["password"] = signUpRequestBean?.pwd.encrypt("YOUR_AES_KEY")
        map["code"] = stringOrEmpty(signUpRequestBean?.smsCode)

        //添加businessId, businessTypes
        if (type == "25" || type == "26" || type == "28") {
            BusinessIdUtil.addBusinessIdParams(map,signUpRequestBean)
            BusinessIdUtil.addBusinessTypeParams(map,signUpRequestBean)
        }
        // Set after the BusinessIdUtil calls, so this value replaces any "type" key those helpers
        // write.
        map["type"] = type

        //多添加3个字段
        if (type == "28") {
            // These three are not wrapped in stringOrEmpty, so they may be sent as null.
            map["originalEmailTxId"] = signUpRequestBean?.oldTxId
            map["originalEmailCode"] = signUpRequestBean?.oldEmailCode
            map["mfaCode"] = signUpRequestBean?.tfaCode
        }

        requestNet(
            api = { ApiClient.appService.updateAppUserEmail(GsonUtil.toJson(map).toRequestBody("application/json".toMediaType())) },
            onError = { errorMsg ->
                Logger4.logError(errorMsg.message)
            },
            isShowLoading = true,
            onSuccess = { resp ->
                if (!resp.isSuccess()) {
                    ToastHelper.show(resp.message())
                } else {
                    // A missing or blank event id leaves the previously stored id in place.
                    resp.data()?.emailEventID?.let { sensorsDataEmailEventId ->
                        if(sensorsDataEmailEventId.isNotBlank()){
                            SpManager.saveSensorsDataEmailEventId(sensorsDataEmailEventId)
                        }
                    }
                    if (type == "28") {
                        // For type "28" the success LiveData is never set; the result travels only
                        // through this FlowCache signal.
                        FlowCache.instance.tryEmit(TokenErrorSignal(data = TokenErrorData("3", "")))
                    } else {
                        _updateUserEmailSuccessLiveData.value = true
                    }
                }
            })
    }
}
