/*
 * Fetches the authentication configuration for a function code and reports the outcome through two
 * LiveData streams. getAuthConfigApi sends the code with loading shown. A failed response hides
 * loading, toasts the server message and posts an empty string to the error stream.
 */
package com.quavalor.vau.user.security

import androidx.lifecycle.LiveData
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.profile.bean.AuthConfigDataBean
import com.quavalor.vau.business.profile.bean.AuthConfigObjBean
import unnamed.ApiClient
import unnamed.SettableLiveData
import unnamed.ToastHelper
import unnamed.launchRequest

class AuthConfigViewModel : BaseViewModel() {
    private val _getAuthConfigSuccessLiveData = SettableLiveData<Pair<String, AuthConfigObjBean?>>()
    val getAuthConfigSuccessLiveData: LiveData<Pair<String, AuthConfigObjBean?>> = _getAuthConfigSuccessLiveData

    private val _getAuthConfigErrorLiveData = SettableLiveData<String>()
    val getAuthConfigErrorLiveData: LiveData<String> = _getAuthConfigErrorLiveData

    fun getAuthConfigApi(functionCode: String) {
        val map = hashMapOf<String, Any>(
            "functionCode" to functionCode,
        )
        launchRequest(
            data = { ApiClient.getService().getAuthConfig(map) },
            onSuccess = { response ->
                if (!response.isSuccess()) {
                    hideLoading()
                    ToastHelper.show(response.message())
                    _getAuthConfigErrorLiveData.value = ""
                } else {
                    val result: AuthConfigDataBean? = response.data
                    // Pairing the result with the requested code lets an observer tell which
                    // request answered; the object is null when the response has no data.
                    _getAuthConfigSuccessLiveData.value = functionCode to result?.obj
                }
            },
            showLoading = true,
        )
    }
}
