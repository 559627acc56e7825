/*
 * Submits the user's feedback text together with the stored token and exposes the outcome as
 * LiveData. sendFeedbacks posts a request body to requestBodyParamLiveData. switchMap reacts to
 * each post by starting a liveData block that calls submitFeedback with the token and the current
 * feedbacks value, then emits success or failure.
 */
package cn.com.torrovo.ui.mine.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap

import cn.com.torrovo.common.mvvm.base.BaseViewModel
import cn.com.torrovo.ui.common.UserLogsData

import com.google.gson.JsonObject

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import unnamed.ApiClient
import unnamed.UserManager

class FeedbackViewModel : BaseViewModel() {
    var feedbacks: String = ""

    private var requestBodyParamLiveData = MutableLiveData<RequestBody>()

    fun sendFeedbacks() {
        val jsonObject = JsonObject()
        val stringContent = jsonObject.toString()
        val byteBody: RequestBody =
            stringContent.toRequestBody("application/json".toMediaTypeOrNull())
        requestBodyParamLiveData.value = byteBody
    }

    val feedBackLiveData: LiveData<Result<UserLogsData>> =
        requestBodyParamLiveData.switchMap {
            liveData {
                // Exceptions are caught and emitted as Result.failure, so the activity always gets
                // an answer and can end its loading state.
                val result = try {
                    Result.success(
                        ApiClient.service().submitFeedback(UserManager.getToken(), feedbacks)
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    Result.failure(e)
                }
                emit(result)
            }
        }
}
