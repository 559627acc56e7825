/*
 * Loads three K-line analysis datasets for the current symbol and period: the AI summary, the
 * technical indicators and the strategy. Each dataset goes through the shared request helper,
 * which posts Loading and then Success or Error to its own LiveData. Each fetch method launches a
 * coroutine in viewModelScope and returns its Job. The requests read symbol and period only when
 * they run, so both should be set before fetching.
 */
package com.quavalor.vau.home.reach.klineAnalysis.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.trade.bean.KlineAiSummaryBean
import com.quavalor.vau.business.trade.bean.KlineIndicatorsBean
import com.quavalor.vau.business.trade.bean.KlineStrategyBean
import com.quavalor.vau.common.net.response.ApiResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed.ApiClient
import unnamed.LiveDataConverter
import unnamed.Resource
import unnamed.SettableLiveData
import unnamed.UserSession

/**
 * K线图分析 ViewModel
 */
class KlineAnalysisViewModel : BaseViewModel() {

    companion object {
        /**
         * Used until refreshByPeriod assigns another period.
         */
        const val DEFAULT_PERIOD = "4h"
    }

    /** 当前展示币对 */
    var symbol: String = ""

    /** 当前 K 线周期 */
    var period: String = DEFAULT_PERIOD

    /** 登录信息（未登录时返回空串） */
    fun login(): String = if (UserSession.isLoggedIn()) UserSession.getToken() else ""

    /** 服务器 ID（未登录时返回空串） */
    fun serverId(): String = if (UserSession.isLoggedIn()) UserSession.getServerId() else ""

    private val _aiSummaryLiveData = SettableLiveData<Resource<KlineAiSummaryBean>>()
    val aiSummaryLiveData: LiveData<Resource<KlineAiSummaryBean>> =
        LiveDataConverter.asLiveData(_aiSummaryLiveData)

    private val _indicatorsLiveData = SettableLiveData<Resource<KlineIndicatorsBean>>()
    val indicatorsLiveData: LiveData<Resource<KlineIndicatorsBean>> =
        LiveDataConverter.asLiveData(_indicatorsLiveData)

    private val _strategyLiveData = SettableLiveData<Resource<KlineStrategyBean>>()
    val strategyLiveData: LiveData<Resource<KlineStrategyBean>> =
        LiveDataConverter.asLiveData(_strategyLiveData)

    // 刷新完成：三组请求全部结束后置 true
    private val _refreshFinishedLiveData = SettableLiveData<Boolean>()
    val refreshFinishedLiveData: LiveData<Boolean> = _refreshFinishedLiveData

    // 通用请求：Loading → 后台执行 → Success/Error，异常统一转为 Error
    private suspend fun <T : Any> request(
        block: suspend () -> ApiResponse<T>,
        liveData: SettableLiveData<Resource<T>>,
    ) {
        // Loading is posted on the caller's context before the switch to IO, so observers see it
        // at once.
        liveData.value = Resource.Loading
        // Only the network block runs on the IO dispatcher, and the results are assigned back on
        // the calling context.
        runCatching { withContext(Dispatchers.IO) { block() } }
            .onSuccess { response ->
                liveData.value = if (response.isSuccess()) {
                    Resource.Success(response.data())
                } else {
                    // A completed but unsuccessful response becomes Error with the server's
                    // message rather than being treated as a failure.
                    Resource.Error(response.message())
                }
            }
            .onFailure { liveData.value = Resource.Error(it.message) }
    }

    fun fetchAiSummary() = viewModelScope.launch {
        // serverId() and login() are evaluated inside the block, so they reflect the session at
        // request time.
        request({ ApiClient.tradeApi().getKlineAiSummary(symbol, period, serverId(), login()) }, _aiSummaryLiveData)
    }

    fun fetchIndicators() = viewModelScope.launch {
        request({ ApiClient.tradeApi().getKlineIndicators(symbol, period, serverId(), login()) }, _indicatorsLiveData)
    }

    fun fetchStrategy() = viewModelScope.launch {
        // Takes no period, so refreshByPeriod does not re-fetch it.
        request({ ApiClient.tradeApi().getKlineStrategy(symbol, serverId(), login()) }, _strategyLiveData)
    }

    /**
     * 周期切换：仅刷新与周期相关的 AI 总结和技术指标；策略请求不含周期。
     */
    fun refreshByPeriod(newPeriod: String) {
        // Must be assigned before the fetches, because their lambdas read period.
        period = newPeriod
        fetchAiSummary()
        fetchIndicators()
    }

    /**
     * 重新加载三组数据，全部完成后通知刷新结束。
     */
    fun reloadAll() {
        viewModelScope.launch {
            // The helper catches request failures, so each Job still completes, and the flag is
            // set even if, for example, the indicators call fails.
            joinAll(fetchAiSummary(), fetchIndicators(), fetchStrategy())
            _refreshFinishedLiveData.value = true
        }
    }
}
