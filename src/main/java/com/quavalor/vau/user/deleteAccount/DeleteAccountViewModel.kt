/*
 * Sends the account unbind request and reports success to the activity through LiveData. On
 * failure it shows the server message as a toast instead.
 */
package com.quavalor.vau.user.deleteAccount

import androidx.lifecycle.MutableLiveData
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.ApiClient
import unnamed.ToastUtil
import unnamed.request

class DeleteAccountViewModel : BaseViewModel() {

    val unbindSrcLiveData = MutableLiveData<Boolean>()

    fun unbindPhoneApi(){
        request({
            // The body is an empty JSON object.
            ApiClient.service().unbindPhone(
                "{}".toRequestBody("application/json".toMediaTypeOrNull())
            )
        }, { resp ->
            if (!resp.isSuccess()) {
                // Nothing is posted to the LiveData here, so the activity does not react to a
                // failed request.
                ToastUtil.show(resp.message())
            } else {
                // This is what the activity observes to send the unbind notifications.
                unbindSrcLiveData.value = true
            }
        }, isShowLoading = true)
    }
}
