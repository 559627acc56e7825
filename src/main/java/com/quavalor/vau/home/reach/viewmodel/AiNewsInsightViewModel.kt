/*
 * Loads one insight detail by id and posts it to insightDetailLiveData as a Resource. A successful
 * response posts its data, an unsuccessful one posts the server message as an error, and a request
 * failure posts an empty error. findProduct resolves a product name to a visible cached share
 * product for callers.
 */
package com.quavalor.vau.home.reach.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.business.trade.bean.AiNewsInsightDetailBean
import unnamed.AppContainer
import unnamed.ApiClient
import unnamed.Resource
import unnamed.UserSession
import unnamed.requestNetDefaults

class AiNewsInsightViewModel : BaseViewModel() {

    private val _insightDetailLiveData =
        MutableLiveData<Resource<AiNewsInsightDetailBean>>()
    val insightDetailLiveData: LiveData<Resource<AiNewsInsightDetailBean>> =
        _insightDetailLiveData


    /**
     * Takes the first cached product whose baseSymbol matches exactly and whose canShow is true. A
     * null or blank name yields null.
     */
    fun findProduct(productName: String?): ShareProductData? {
        if (productName.isNullOrBlank()) return null
        return AppContainer.holder.container().cache().shareProducts()
            .firstOrNull { it.baseSymbol == productName && it.canShow() }
    }

    fun getInsightDetailApi(id: String?) {
        // A null or blank id posts an empty error at once, and no request is sent.
        if (id.isNullOrBlank()) {
            _insightDetailLiveData.value = Resource.Error("")
            return
        }

        // Server id and login are captured at call time. They are empty strings when no user is
        // logged in.
        val serverId =
            if (UserSession.isLoggedIn()) UserSession.serverId() else ""
        val login =
            if (UserSession.isLoggedIn()) UserSession.login() else ""
        requestNetDefaults(
            requestBlock = {
                ApiClient.tradeApi().getAiNewsInsightDetail(id, serverId, login)
            },
            onSuccess = { result ->
                if (!result.isSuccess()) {
                    _insightDetailLiveData.value = Resource.Error(result.message())
                } else {
                    _insightDetailLiveData.value = Resource.Success(result.data())
                }

            },
            onError = {
                _insightDetailLiveData.value = Resource.Error("")
            },
            ignoreEmpty = true
        )
    }


}
