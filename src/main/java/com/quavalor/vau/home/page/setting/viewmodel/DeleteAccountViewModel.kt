/*
 * Unbinds the user's phone number by posting an empty JSON object through the app API. It signals
 * the screen by setting unbindSrcLiveData to true only when the response reports success.
 */
package com.quavalor.vau.home.page.setting.viewmodel

import com.quavalor.vau.base.core.mvvm.BaseViewModel

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import unnamed.ApiClient
import androidx.lifecycle.MutableLiveData
import unnamed.ToastHelper
import unnamed.requestNetDefaults

class DeleteAccountViewModel : BaseViewModel() {
    // 解绑成功返回
    val unbindSrcLiveData = MutableLiveData<Boolean>()

    /**
     * 解绑手机号
     */
    fun unbindPhoneApi() {
        requestNetDefaults(
            this,
            createData = {
                val mediaType = "application/json".toMediaTypeOrNull()
                val body = "{}".toRequestBody(mediaType)
                ApiClient.appApiService().deletePhone(body)
            },
            onSuccess = {
                if (!it.isSuccess()) {
                    // A failed response shows its message and returns before the LiveData is set,
                    // so observers receive nothing.
                    ToastHelper.show(it.message())
                    return@requestNetDefaults
                }
                unbindSrcLiveData.value = true
            },
            isShowDialog = true,
        )
    }
}
