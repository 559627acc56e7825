/*
 * Sends the user's feedback text to the server and reports the outcome. The caller sets feedbacks
 * and then calls sendFeedback; success is published through feedBackLiveData, and failure shows a
 * toast.
 */
package com.quavalor.vau.home.ui.mine.viewmodel

import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.common.account.data.UserLogsData
import unnamed.ApiClient5
import androidx.lifecycle.MutableLiveData
import unnamed.ToastHelper
import unnamed.UserSession
import unnamed.requestNet

class FeedbackViewModel : BaseViewModel() {

    /**
     * Sent as-is when sendFeedback runs, so it must be filled first.
     */
    var feedbacks = ""
    val feedBackLiveData = MutableLiveData<UserLogsData>()

    /**
     * 用户反馈
     */
    fun sendFeedback() {
        requestNet(
            request = { ApiClient5.getApiService().logConsultContent(UserSession.getToken(), feedbacks) },
            isShowLoading = true,
            onSuccess = { response ->
                if (!response.isSuccess()) {
                    ToastHelper.showToast(response.message())
                } else {
                    // Only a successful response updates observers.
                    feedBackLiveData.value = response.data
                }
            }
        )
    }
}
