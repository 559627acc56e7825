/*
 * Fetches the copy account's history follower-detail list once when the view model is created, and
 * publishes it through one of two channels chosen by KmpSwitch. With the switch on, the result is
 * wrapped in a ViewState success or error and emitted on a replaying shared flow. With it off, the
 * list or null is posted to a LiveData. Both paths read the account id from AccountManager at
 * request time, and calling the public fetch again repeats the request on whichever path the
 * switch selects.
 */
package com.quavalor.vau.copytrading.biz.mycopy.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.copytrading.net.entities.FollowDetailsData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import unnamed.AccountManager
import unnamed.ApiServiceProvider
import unnamed.KmpSwitch
import unnamed.ViewState
import unnamed.kmpApiService
import unnamed.launchRequest
import unnamed.requestKmp

class StCopyTradingHistoryViewModel :  BaseViewModel() {
    init {
        // Runs the fetch at construction, so observers that attach later see the result through
        // the LiveData's held value or the flow's replay.
        strategyHistoryFollowerDetailListApi()
    }

    /**
     * 非 KMP 流程使用的历史跟单详情 LiveData。
     */
    val historyStrategyListLiveData by lazy {
        MutableLiveData<List<FollowDetailsData>?>()
    }

    // ===== KMP state =====
    private val _historyStrategyListKmpUi =
        MutableSharedFlow<ViewState<List<FollowDetailsData>>>(replay = 1)
    /**
     * replay = 1 keeps the latest state, so a collector that subscribes after the request finishes
     * still receives it.
     */
    val historyStrategyListKmpUi: SharedFlow<ViewState<List<FollowDetailsData>>> =
        _historyStrategyListKmpUi.asSharedFlow()

    private fun emitHistoryListKmpUi(state: ViewState<List<FollowDetailsData>>) {
        // emit suspends, so it is launched in viewModelScope; the request callbacks can then call
        // this from non-suspending code.
        viewModelScope.launch {
            _historyStrategyListKmpUi.emit(state)
        }
    }

    // ===== KMP impl =====
    private fun strategyHistoryFollowerDetailListApiKmp() {
        requestKmp(
            block = {
                kmpApiService().strategyHistoryFollowerDetailList(
                    AccountManager.getInstance().copyAccount.accountId
                )
            },
            onSuccess = { _, data -> emitHistoryListKmpUi(ViewState.Success(data)) },
            onError = { msg, _, _, _ -> emitHistoryListKmpUi(ViewState.Error(msg)) },
        )
    }

    /**
     * 拉取历史跟单详情，KMP 开关打开时走 KMP 接口
     */
    fun strategyHistoryFollowerDetailListApi() {
        if (KmpSwitch.isEnabled()) {
            strategyHistoryFollowerDetailListApiKmp()
            // The return keeps the LiveData path from running as well.
            return
        }
        launchRequest(
            block = {
                ApiServiceProvider.copyTradingService()
                    .strategyHistoryFollowerDetailList(AccountManager.getInstance().copyAccount.accountId)
            },
            onSuccess = { response ->
                historyStrategyListLiveData.value =
                    if (response.isSuccess()) { response.data } else { null }
            },
            onError = {
                historyStrategyListLiveData.value = null
            }
        )
    }}
