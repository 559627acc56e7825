/*
 * Looks up the withdrawal-restriction message for a type by posting the user token and type as
 * JSON. Failures show the server message as a toast, and a success publishes the response's obj
 * through getWithdrawRestrictionMsgSuccessLiveData.
 */
package com.quavalor.vau.user.kycLink.viewmodel

import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.common.util.GsonUtil
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.ApiClient5
import unnamed.ToastHelper
import unnamed.UserSession
import androidx.lifecycle.MutableLiveData
import unnamed.requestNet

class UpdatePhoneKycViewModel : BaseViewModel() {
    val getWithdrawRestrictionMsgSuccessLiveData = MutableLiveData<String?>()

    fun getWithdrawRestrictionMsgApi(type: Int) {
        val map = HashMap<String, Any?>()
        map["userToken"] = UserSession.userToken()
        // The type is passed through unchanged, and the server decides which restriction message
        // it selects.
        map["type"] = type

        requestNet(
            {
                val json: String = GsonUtil.toJson(map)
                val body = json.toRequestBody("application/json".toMediaType())
                ApiClient5.getApi().getWithdrawRestrictionMessage(body)
            },
            { response ->
                if (!response.isSuccess()) {
                    ToastHelper.show(response.message())
                } else {
                    // A response without data or obj sets null, which observers get just like a
                    // real message.
                    getWithdrawRestrictionMsgSuccessLiveData.value = response.data?.obj
                }
            }
        )
    }
}
