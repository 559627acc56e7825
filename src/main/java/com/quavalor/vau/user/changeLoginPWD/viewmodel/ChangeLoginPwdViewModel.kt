/*
 * Sends the session token and a caller-chosen type as a JSON body to the withdraw-restriction
 * endpoint through requestNet. On success it posts the response's obj string to a read-only
 * LiveData for observers; on failure it shows the server message as a toast.
 */
package com.quavalor.vau.user.changeLoginPWD.viewmodel

import androidx.lifecycle.LiveData
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.common.util.GsonUtil
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.ApiProvider
import unnamed.AppLiveData
import unnamed.ToastHelper
import unnamed.UserSession
import unnamed.requestNet

class ChangeLoginPwdViewModel : BaseViewModel() {

    private val _getWithdrawRestrictionMsgSuccessLiveData = AppLiveData<String>()
    val getWithdrawRestrictionMsgSuccessLiveData: LiveData<String> = _getWithdrawRestrictionMsgSuccessLiveData


    fun getWithdrawRestrictionMsgApi(type: Int) {
        val map = hashMapOf<String, Any?>()
        map["userToken"] = UserSession.token
        map["type"] = type
        requestNet(this, {
                val requestBody =
                    GsonUtil.toJson(map).toRequestBody("application/json".toMediaType())
                ApiProvider.appApi().getWithdrawRestrictionMessage(requestBody)
            }, { result ->
                if (result.isSuccess) {
                    // If data or obj is null, null is assigned here rather than the update being
                    // skipped.
                    _getWithdrawRestrictionMsgSuccessLiveData.value = result.data?.obj
                } else {
                    ToastHelper.show(result.message())
                }
            })
    }



}
