/*
 * Loads a strategy's position list and lets the user switch the portfolio column between pnl and
 * daily change. stStrategyPositionApi posts the strategy id, publishes the result to
 * strategyPositionLiveData and signals hideSkeletonLiveData. strategyPositionSetPortfolioShowApi
 * sends the current portfolioShowIndex to the server. On success it reloads the positions with a
 * success toast and records an analytics event. Set portfolioShowIndex, and mBean for tracking,
 * before calling it.
 */
package com.quavalor.vau.copytrading.biz.strategy.viewmodel

import androidx.lifecycle.LiveData
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.trade.bean.copytrading.StrategyData
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.copytrading.net.entities.StrategyPositionListBean
import com.quavalor.vau.language.R
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import unnamed.AccountManager
import unnamed.Analytics
import unnamed.ApiServiceProvider
import unnamed.RequestLauncher
import unnamed.ToastUtils
import unnamed.UserInfoHolder
import unnamed.ifNull
import androidx.lifecycle.MutableLiveData

/**
 * pnl和当日收益率的切换
 */
class StStrategyDetailsPortfolioViewModel : BaseViewModel() {
    /**
     * Read only by sensorsTrackChange; while it is null, no switch event is recorded.
     */
    var mBean: StrategyData? = null
    var portfolioShowIndex =
        1 //投资组合切换pnl和当日收益率的列表切换 0为pnl 1为当日收益率 默认1

    private val _hideSkeletonLiveData = MutableLiveData<Boolean>()
    val hideSkeletonLiveData: LiveData<Boolean> = _hideSkeletonLiveData

    private val _strategyPositionLiveData = MutableLiveData<StrategyPositionListBean>()
    val strategyPositionLiveData: LiveData<StrategyPositionListBean> = _strategyPositionLiveData

    private fun sensorsTrackChange() {
        if (mBean == null) return
        val sensorsArg = Analytics
        sensorsArg.track(
            "CopyTradingPortfolio_Column_Switch", JSONObject().apply {
                put("target_name", mBean?.strategyName.ifNull())
                put("strategy_id", mBean?.summaryData?.strategyId.ifNull())
                // Index 0 maps to "Pnl" and any other value, including the default 1, maps to
                // "Daily Change".
                put("column_name", if (portfolioShowIndex == 0) "Pnl" else "Daily Change")
            }
        )
    }

    fun stStrategyPositionApi(
        strategyId: String?,
        shouldShowSuccessToast: Boolean = false,
    ) {
        val param = hashMapOf<String, Any?>().apply {
            // Account and user ids are added only when the account is public trade or logged in;
            // otherwise the body carries only strategyId.
            if (AccountManager.getInstance().isPublicTrade || AccountManager.getInstance().isLogin) {
                put("accountId", UserInfoHolder.getInstance().getAccountId())
                put("stUserId", UserInfoHolder.getInstance().getStUserId())
            }
            put("strategyId", strategyId)
        }
        val body =
            GsonUtil.toJson(param).toRequestBody("application/json".toMediaTypeOrNull())
        RequestLauncher.launchRequest(
            this,
            responseBlock = { ApiServiceProvider.getApiService().stStrategyPosition(body) },
            onSuccess = {
                _hideSkeletonLiveData.value = true
                if (!it.isSuccess) {
                    // The skeleton is hidden on both branches. On a server-side failure the live
                    // data is left untouched, so observers keep the previous list.
                    hideLoading()
                    ToastUtils.showToast(it.message())
                } else {
                    // Only the reload triggered after a successful column change passes true, so
                    // ordinary refreshes stay silent.
                    if (shouldShowSuccessToast) {
                        ToastUtils.showToast(getString(R.string.set_up_successfully))
                    }
                    // Observers of strategyPositionLiveData receive the new list here.
                    _strategyPositionLiveData.value = it.data()
                }
            }
        )
    }

    fun strategyPositionSetPortfolioShowApi(strategyId: String?) {
        val param = hashMapOf<String, Any?>().apply {
            put("strategyId", strategyId)
            // Sends whatever portfolioShowIndex holds at call time, so the index must be updated
            // first.
            put("portfolioSymbolShow", portfolioShowIndex)
        }
        val body =
            GsonUtil.toJson(param).toRequestBody("application/json".toMediaTypeOrNull())
        RequestLauncher.launchRequest(
            this,
            responseBlock = { ApiServiceProvider.getApiService().strategyPositionSetPortfolioShow(body) },
            onSuccess = {
                _hideSkeletonLiveData.value = true
                if (!it.isSuccess) {
                    hideLoading()
                    ToastUtils.showToast(it.message())
                } else {
                    // Reloading makes the list reflect the new column. Tracking runs after the
                    // reload is launched and reads the same index.
                    stStrategyPositionApi(strategyId, true)
                    sensorsTrackChange()
                }
            },
            toastError = true
        )
    }
}
