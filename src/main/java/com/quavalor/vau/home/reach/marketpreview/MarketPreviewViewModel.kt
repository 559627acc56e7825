/*
 * Loads a market summary (daily judgement, opportunities and long/short ranking) and publishes it
 * through a LiveData. While the CFD maintaining flag is true, any result that is not already an
 * error is replaced by a business error. The view-model observes the maintaining status forever
 * from init and registers the removal of that observer with addCloseable. On each status change it
 * either pushes a business error or replays the last successful result. Every emission goes
 * through emitMarketSummary, so the maintenance override applies to fresh responses and to replays
 * alike.
 */
package com.quavalor.vau.home.reach.marketpreview

import androidx.lifecycle.LiveData
import com.google.gson.JsonObject
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.trade.bean.MarketSummaryResBean
import unnamed.ApiClient
import unnamed.AppContainer
import unnamed.Resource
import unnamed.StateLiveData
import unnamed.UserSession
import unnamed.ValueObserver
import unnamed.requestNet

/**
 * 市场预览页 ViewModel
 */
class MarketPreviewViewModel : BaseViewModel() {

    private val _marketSummaryLiveData = StateLiveData<Resource<MarketSummaryResBean>>()
    val marketSummaryLiveData: LiveData<Resource<MarketSummaryResBean>> = _marketSummaryLiveData
    /**
     * Set only from successful responses, so when maintenance ends the screen can be restored
     * without a new request; errors never overwrite it.
     */
    private var lastSuccess: Resource.Success<MarketSummaryResBean>? = null

    /**
     * The observed Boolean is ignored; the handler rereads the status itself through
     * isCfdMaintaining.
     */
    private val maintainingObserver = ValueObserver<Boolean> { onMaintainingStatusChanged() }

    init {
        AppContainer.container().perpetualManager().cfdMaintainingStatus().run {
            observeForever(maintainingObserver)
            // Without this removal the forever observer would keep referencing this view-model
            // after its closeables are closed.
            addCloseable { removeObserver(maintainingObserver) }
        }
    }

    private fun emitMarketSummary(result: Resource<MarketSummaryResBean>) {
        // CFD 维护中时统一下发业务错误
        val finalResult = if (isCfdMaintaining() && result !is Resource.Error) {
            // Errors already in hand keep their own code (for example a network "1" stays "1");
            // only non-error results become "2" while maintaining.
            Resource.Error(ERROR_TYPE_BIZ)
        } else {
            result
        }
        _marketSummaryLiveData.value = finalResult
    }

    private fun isCfdMaintaining(): Boolean {
        // A null status counts as not maintaining.
        return AppContainer.container().perpetualManager().cfdMaintainingStatus().value == true
    }

    private fun onMaintainingStatusChanged() {
        if (isCfdMaintaining()) {
            emitMarketSummary(Resource.Error(ERROR_TYPE_BIZ))
            return
        }
        // The local copy lets the null check smart-cast the mutable property.
        val latestSuccess = lastSuccess
        if (latestSuccess != null) {
            // If no success has arrived yet, nothing is emitted and the maintenance error stays
            // until the next request.
            emitMarketSummary(latestSuccess)
        }
    }

    /**
     * 获取市场概览数据（包含每日研判、机会列表、多空排行）
     */
    fun getMarketSummaryApi() {
        val body = JsonObject()
        // Logged-out users send empty strings for both serverId and login in all three parameter
        // objects.
        val serverId = if (UserSession.isLoggedIn()) UserSession.serverId() else ""
        val login = if (UserSession.isLoggedIn()) UserSession.loginId() else ""
        
        body.add("dailyJudgeParam", JsonObject().apply {
            addProperty("type", "all")
            addProperty("serverId", serverId)
            addProperty("login", login)
        })
        body.add("opportunityParam", JsonObject().apply {
            addProperty("serverId", serverId)
            addProperty("login", login)
        })
        body.add("topLongShortParam", JsonObject().apply {
            addProperty("serverId", serverId)
            addProperty("login", login)
        })

        // A non-success business response emits "2" without touching lastSuccess, and a request
        // failure emits "1".
        requestNet(
            request = { ApiClient.appApi().queryMarketSummary(body) },
            success = { response ->
                if (!response.isSuccess()) {
                    // 业务错误
                    emitMarketSummary(Resource.Error(ERROR_TYPE_BIZ))
                } else {
                    val result = Resource.Success(response.data())
                    // Stored before emitting so that a later status change can replay it.
                    lastSuccess = result
                    emitMarketSummary(result)
                }
            },
            error = {
                // 网络错误
                emitMarketSummary(Resource.Error(ERROR_TYPE_NET))
            },
            loading = true
        )
    }

    companion object {
        /**
         * Codes carried by Resource.Error so observers can tell a network failure from a business
         * failure.
         */
        const val ERROR_TYPE_NET = "1"
        const val ERROR_TYPE_BIZ = "2"
    }
}
