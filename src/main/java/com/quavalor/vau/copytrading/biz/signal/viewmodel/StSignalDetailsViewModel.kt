/*
 * Loads signal details for one user, with the path chosen by FeatureSwitch.isKmpEnabled on each
 * call. The KMP path sends a JSON string through KmpClient and emits Loaded or Error states to a
 * replaying SharedFlow. The other path posts a JSON body through RequestLauncher and writes
 * successful data to signalDetailsLiveData. Each call feeds only one of these two streams, so the
 * screen must observe the one that matches the switch.
 */
package com.quavalor.vau.copytrading.biz.signal.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.trade.bean.copytrading.CopySignalDetailParamsData
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.copytrading.net.entities.SignalDetailsBean
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.AccountManager
import unnamed.ApiServiceProvider
import unnamed.FeatureSwitch
import unnamed.KmpClient
import unnamed.RequestLauncher
import unnamed.SignalDetailsUiState
import unnamed.UserInfoHolder

class StSignalDetailsViewModel : BaseViewModel() {

    val signalDetailsLiveData = MutableLiveData<SignalDetailsBean>()
    var mParamsBaseData: CopySignalDetailParamsData? = null

    // ── KMP SharedFlow 桥接层（KMP 启用时使用） ───────────────────────────────
    private val _signalDetailsKmpUi = MutableSharedFlow<SignalDetailsUiState>(replay = 1)
    /**
     * With a replay of one, a collector that subscribes after the response still receives the
     * latest Loaded or Error state.
     */
    val signalDetailsKmpUi: SharedFlow<SignalDetailsUiState> = _signalDetailsKmpUi.asSharedFlow()

    private suspend fun emitSignalDetailsKmpUi(state: SignalDetailsUiState) {
        _signalDetailsKmpUi.emit(state)
    }

    private fun stSignalDetailsApiKmp(stUserId: String?) {
        val params = HashMap<String, Any?>()
        // accountId is sent only for public-trade or logged-in accounts; otherwise the request
        // carries just stUserId and rateMonth.
        if (AccountManager.current().isPublicTrade || AccountManager.current().isLogin) {
            params["accountId"] = UserInfoHolder.get().accountId()
        }
        params["stUserId"] = stUserId
        params["rateMonth"] = "1"
        val paramsJson = com.quavalor.vau.common.util.GsonUtil.toJson(params)
        // The callbacks launch in viewModelScope because emitting to the SharedFlow suspends.
        KmpClient.launch(
            vm = this,
            request = { KmpClient.tradeApi.fetchSignalDetails(paramsJson) },
            success = { _, data -> viewModelScope.launch { emitSignalDetailsKmpUi(SignalDetailsUiState.Loaded(data)) } },
            error = { msg, _, _, _ -> viewModelScope.launch { emitSignalDetailsKmpUi(SignalDetailsUiState.Error(msg)) } },
            isShowDialog = true
        )
    }

    /**
     *  信号详情页面数据接口
     * @param stUserId String? 详情对应的用户账号(用于查看详情)
     */
    fun stSignalDetailsApi(stUserId: String?) {
        // The early return ensures that only one of the two requests is sent per call.
        if (FeatureSwitch.isKmpEnabled) { stSignalDetailsApiKmp(stUserId); return }
        val params = HashMap<String, Any?>()
        if (AccountManager.current().isPublicTrade || AccountManager.current().isLogin) {
            params["accountId"] = UserInfoHolder.get().accountId()
        }
        params["stUserId"] = stUserId //（用于查看详情）
        params["rateMonth"] = "1"    //最近一个月
        val requestBody = GsonUtil.toJson(params).toRequestBody("application/json".toMediaType())
        RequestLauncher.launch(this, {
            ApiServiceProvider.tradeApi().postSignalDetails(requestBody)
        }, { response ->
            if (response.isSuccess) {
                // On a failed response the LiveData is left unchanged, so its observers get no
                // error signal.
                signalDetailsLiveData.value = response.data
            }
        }, isShowDialog = true)
    }
}
