/*
 * Fetches a market summary and turns it into a compliance entry state, published as LiveData.
 * requestCompliance builds the request body from the session and sends it through
 * requestNetDefaults. A reply that is not successful, or a request error, gives NET_ERROR;
 * otherwise resolveUiState picks the state. markExploreViewed then records the red dot as read, so
 * later requests that find no judge content resolve to HIDDEN.
 */
package com.quavalor.vau.trade.marketcompliance

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import unnamed.ApiClient
import unnamed.ComplianceUiState
import unnamed.TradeMarketRedDot
import unnamed.UserSession
import unnamed.requestNetDefaults

/**
 * **交易页 Market 合规信息 ViewModel。**
 *
 * **目标**：
 * - 只负责拉取合规信息并产出 UI 状态（红点/非红点/隐藏/网络错误）。
 *
 * @属性 complianceUiState 合规入口 UI 状态。
 */
class MarketExploreComplianceViewModel : BaseViewModel() {
    /**
     * Starts as HIDDEN, so the entry stays hidden until a request resolves.
     */
    private val _complianceUiState = MutableLiveData(ComplianceUiState.HIDDEN)

    /**
     * **合规入口 UI 状态订阅源。**
     */
    val complianceUiState: LiveData<ComplianceUiState> = _complianceUiState

    private fun createRequestBody(): JsonObject {
        val loginValid = UserSession.isLogin()
        // When logged out, serverId and login are sent as empty strings.
        val serverId = if (loginValid) UserSession.getServerId() else ""
        val login = if (UserSession.isLogin()) UserSession.getLogin() else ""
        val requestBody = JsonObject()
        // The same serverId and login pair goes into all three sub-objects; only dailyJudgeParam
        // also sends type "all".
        requestBody.add("dailyJudgeParam", JsonObject().apply {
            addProperty("type", "all")
            addProperty("serverId", serverId)
            addProperty("login", login)
        })
        requestBody.add("opportunityParam", JsonObject().apply {
            addProperty("serverId", serverId)
            addProperty("login", login)
        })
        requestBody.add("topLongShortParam", JsonObject().apply {
            addProperty("serverId", serverId)
            addProperty("login", login)
        })
        return requestBody
    }

    /**
     * Non-blank judge content always wins over the read flag; only without it does the red dot
     * decide between HIDDEN and NON_COMPLIANT_UNREAD.
     */
    private fun resolveUiState(hasJudge: Boolean): ComplianceUiState {
        return when {
            hasJudge -> ComplianceUiState.COMPLIANT
            // 无公告/日报时，绑定红点已读状态。
            TradeMarketRedDot.isRedDotRead() -> ComplianceUiState.HIDDEN
            else -> ComplianceUiState.NON_COMPLIANT_UNREAD
        }
    }

    /**
     * **用户进入 Market 后，标记红点已读并隐藏合规入口。**
     */
    fun markExploreViewed() {
        // Only NON_COMPLIANT_UNREAD is acted on; COMPLIANT, HIDDEN and NET_ERROR stay as they are,
        // and the red dot is not marked.
        if (_complianceUiState.value != ComplianceUiState.NON_COMPLIANT_UNREAD) {
            return
        }
        TradeMarketRedDot.markRedDotRead()
        _complianceUiState.value = ComplianceUiState.HIDDEN
    }

    /**
     * **请求交易页合规入口信息。**
     */
    fun requestCompliance() {
        requestNetDefaults(
            loadingAction = {
                ApiClient.getAppApiService().queryMarketSummary(createRequestBody())
            },
            onSuccess = { response ->
                if (!response.isSuccess()) {
                    // A reply that arrives but is not successful is shown the same way as a failed
                    // request.
                    _complianceUiState.value = ComplianceUiState.NET_ERROR
                } else {
                    val summary = response.data()
                    // A null summary, a null dailyJudgeRes, or content such as "  " all give
                    // hasJudge false.
                    val hasJudge = !summary?.dailyJudgeRes?.judgeContent.orEmpty().isNullOrBlank()
                    _complianceUiState.value = resolveUiState(hasJudge)
                }
            },
            onError = {
                _complianceUiState.value = ComplianceUiState.NET_ERROR
            },
            interceptRepeatRequest = true
        )
    }

}
