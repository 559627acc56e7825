/*
 * Fetches the AI news analysis info list and posts it to analysisInfoLiveData as a Resource. A
 * successful response posts its data as is, which may be null. A response marked unsuccessful
 * posts an error carrying the server message. A request failure posts an error with an empty
 * message.
 */
package com.quavalor.vau.home.reach.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.trade.bean.AiNewsAnalysisInfoBean
import unnamed.ApiClient
import unnamed.Resource
import unnamed.UserSession
import unnamed.requestNetDefaults

class AiNewsAnalysisViewModel : BaseViewModel() {

    private val _analysisInfoLiveData =
        MutableLiveData<Resource<List<AiNewsAnalysisInfoBean>>>()
    val analysisInfoLiveData: LiveData<Resource<List<AiNewsAnalysisInfoBean>>> =
        _analysisInfoLiveData


    fun getAnalysisInfoApi() {
        // The session is read when getAnalysisInfoApi is called, not when the request runs.
        // Logged-out users send empty strings.
        val serverId =
            if (UserSession.isLoggedIn()) UserSession.serverId() else ""
        val login =
            if (UserSession.isLoggedIn()) UserSession.login() else ""
        requestNetDefaults(
            requestBlock = {
                ApiClient.tradeApi().getAiNewsAnalysisInfo(serverId, login)
            },
            onSuccess = { result ->
                if (!result.isSuccess()) {
                    _analysisInfoLiveData.value = Resource.Error(result.message())
                } else {
                    _analysisInfoLiveData.value = Resource.Success(result.data())
                }

            },
            onError = {
                _analysisInfoLiveData.value = Resource.Error("")
            },
            ignoreEmpty = true
        )
    }
}
