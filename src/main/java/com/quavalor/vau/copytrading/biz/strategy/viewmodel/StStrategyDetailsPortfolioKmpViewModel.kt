/*
 * Loads a strategy's position breakdown and lets the user switch the portfolio column shown,
 * publishing results as Resource states on a replaying shared flow. stStrategyPositionApi posts
 * the strategy id, plus account ids for public-trade or logged-in sessions, and emits Success or
 * Error. strategyPositionSetPortfolioShowApi sends portfolioShowIndex to the server, and on
 * success reloads positions with a success toast and reports the switch to analytics. Callers must
 * set portfolioShowIndex before calling it, because both the request and the analytics event read
 * it.
 */
package com.quavalor.vau.copytrading.biz.strategy.viewmodel

import androidx.lifecycle.viewModelScope
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.language.R
import com.torrovo.kmp.network.ktor.model.copy.StrategyData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.AnalyticsReporter
import unnamed.LoginManager
import unnamed.MoneyFormatUtils
import unnamed.NetRequestHelper
import unnamed.Resource
import unnamed.UserSession
import unnamed.stringOrDefault

internal class StStrategyDetailsPortfolioKmpViewModel : BaseViewModel() {
    var mBean: StrategyData? = null
    /**
     * Sent as portfolioSymbolShow; analytics reports 0 as the Pnl column and any other value as
     * Daily Change.
     */
    var portfolioShowIndex: Int = 1

    /**
     * With replay = 1, a collector that subscribes late still gets the latest position result.
     */
    private val _strategyPositionKmpUi = MutableSharedFlow<Resource>(replay = 1)
    val strategyPositionKmpUi: SharedFlow<Resource> = _strategyPositionKmpUi.asSharedFlow()

    private fun emitStrategyPositionKmpUi(state: Resource) {
        viewModelScope.launch {
            _strategyPositionKmpUi.emit(state)
        }
    }

    private fun sensorsTrackChange() {
        // With no strategy loaded, no analytics event is sent.
        if (mBean == null) return
        val eventData = JSONObject().apply {
            put("target_name", mBean?.strategyName.stringOrDefault())
            put("strategy_id", mBean?.summaryData?.strategyId.stringOrDefault())
            put(
                "column_name",
                if (portfolioShowIndex == 0) "Pnl" else "Daily Change"
            )
        }
        AnalyticsReporter.trackWithProperties("CopyTradingPortfolio_Column_Switch", eventData)
    }

    fun stStrategyPositionApi(strategyId: String?, shouldShowSuccessToast: Boolean = false) {
        val params = HashMap<String, Any?>()
        // The account and stUserId are attached only in these sessions; otherwise the body carries
        // strategyId alone.
        if (LoginManager.get().isPublicTrade || LoginManager.get().isLogin) {
            params["accountId"] = UserSession.get().accountId
            params["stUserId"] = UserSession.get().stUserId
        }
        params["strategyId"] = strategyId
        val bodyJson = GsonUtil.instance.toJson(params)

        NetRequestHelper.request(this@StStrategyDetailsPortfolioKmpViewModel, {
            NetRequestHelper.httpService.analyzeStrategyPositions(bodyJson)
        }, { _, data ->
            if (shouldShowSuccessToast) {
                MoneyFormatUtils.showToast(getString(R.string.set_up_successfully))
            }
            emitStrategyPositionKmpUi(Resource.Success(data))
        }, { message, type, code, isNetworkError ->
            hideLoading()
            MoneyFormatUtils.showToast(message)
            emitStrategyPositionKmpUi(Resource.Error(message))
        })
    }

    fun strategyPositionSetPortfolioShowApi(strategyId: String?) {
        val params = HashMap<String, Any?>()
        params["strategyId"] = strategyId
        params["portfolioSymbolShow"] = portfolioShowIndex
        val bodyJson = GsonUtil.instance.toJson(params)

        NetRequestHelper.request(this@StStrategyDetailsPortfolioKmpViewModel, {
            NetRequestHelper.httpService.setPortfolioShow(bodyJson)
        }, { _, data ->
            stStrategyPositionApi(strategyId, true)
            sensorsTrackChange()
        }, { message, type, code, isNetworkError ->
            hideLoading()
            MoneyFormatUtils.showToast(message)
        }, showLoading = true, showErrorToast = false)
    }
}
