/*
 * Fetches the strategy count for the current user and hands it to observers. stStrategyCount sends
 * UserManager.stUserId as a JSON body to tradeApi.stStrategyCount through request. When the
 * response code is "200", the whole response is emitted on strategyCount.
 */
package cn.com.torrovo.trade.perform

import cn.com.torrovo.common.mvvm.base.BaseViewModel
import cn.com.torrovo.data.strategy.StrategyCountBean
import com.google.gson.JsonObject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.ApiClient2
import unnamed.UserManager
import unnamed.request
import androidx.lifecycle.viewModelScope

class StrategyViewModel : BaseViewModel(){

    /**
     * This has no replay or buffer, so emit waits until current collectors take the value, and a
     * value emitted while nothing collects is dropped.
     */
    private val _strategyCount = MutableSharedFlow<StrategyCountBean>()
    val strategyCount = _strategyCount.asSharedFlow()

    fun stStrategyCount(){
        val params = JsonObject()
        params.addProperty("stUserId",UserManager.stUserId)

        val requestBody = params.toString().toRequestBody("application/json".toMediaTypeOrNull())
        request(
            apiCall = {
                ApiClient2.tradeApi.stStrategyCount(requestBody)
            },
            onSuccess = { response ->
                if ("200" == response.code){
                    // emit is a suspend call, so it runs in viewModelScope and is cancelled if the
                    // ViewModel is cleared first.
                    viewModelScope.launch {
                        _strategyCount.emit(response)
                    }
                }
            }
        )
    }
}
