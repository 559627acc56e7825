/*
 * Wraps backend requests for the sharing screens: trading accounts, strategy category, copy
 * settings, monthly returns, product chart, referee invitation info, public agent relation and
 * share poster. Each public suspend method makes one call through an ApiClient service and unwraps
 * the response. Most of them show the response message as a toast and throw on failure, so callers
 * must run them in a coroutine and catch. getAccountListApi and publicAgentGetRelationApi instead
 * show the toast and return null. The three referee queries share the base map from
 * buildBaseRefereeParams and the checks in requestRefereeInfo, and add their own fields to that
 * map.
 */
package com.quavalor.vau.business.share

import androidx.appcompat.app.AppCompatActivity
import com.quavalor.vau.base.core.mvvm.BaseAndroidViewModel
import com.quavalor.vau.business.bean.InvitationsData
import com.quavalor.vau.business.trade.bean.CategoryObj
import com.quavalor.vau.business.trade.bean.MonthlyReturnRate
import com.quavalor.vau.business.trade.bean.ProductChartData
import com.quavalor.vau.business.trade.bean.PublicAgentGetRelationBean
import com.quavalor.vau.business.trade.bean.StrategyShareData
import com.quavalor.vau.common.account.data.AccountTradeBean
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.language.R
import com.torrovo.kmp.network.ktor.model.copy.StStrategyCopySettingsData
import java.util.Calendar
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.ApiClient
import unnamed.StringResolver
import unnamed.ToastHelper2
import unnamed.ToastUtil
import unnamed.UserSession

class ShareViewModel : BaseAndroidViewModel() {

    /**
     * 构建推荐信息请求的公共参数。
     */
    private fun buildBaseRefereeParams(): HashMap<String, Any?> = hashMapOf(
        "token" to UserSession.token(),
        "imgType" to "5",
        "fitModel" to "0"
    )

    /**
     * 请求推荐信息并校验响应，失败时提示并抛出异常。
     */
    private suspend fun requestRefereeInfo(params: HashMap<String, Any?>): InvitationsData? {
        val res = ApiClient.apiService().getRefereeInfo(params)
        if (!res.isSuccess()) {
            ToastUtil.show(res.message())
            // Throwing instead of returning null lets callers tell a failed request apart from a
            // successful one whose data is null.
            throw Exception(res.message())
        }
        return res.data()
    }

    /**
     * 获取交易账号列表。
     */
    suspend fun getAccountListApi(): List<AccountTradeBean>? {
        // Only accounts of the CFD, MTS and PERP scenes are requested.
        val params = hashMapOf<String, Any?>("includeSceneList" to listOf("CFD", "MTS", "PERP"))
        val res = ApiClient.appApiService().getAppHomeAccounts(params)
        return if (res.isSuccess()) {
            // Only the rebate account list is kept from the response, and it can still be null
            // when the call succeeds.
            res.data()?.listRebateAccount
        } else {
            ToastUtil.show(res.message())
            null
        }
    }

    /**
     * 获取策略分类信息，策略已下线时提示并抛出异常。
     */
    suspend fun getCategoryObj(activity: AppCompatActivity, tradersId: String?): CategoryObj? {
        val res = ApiClient.tradeApiService().getCategory(tradersId)
        // A null response counts as a failure. In that case the toast and the exception both get a
        // null message.
        if (res?.isSuccess() != true) {
            ToastUtil.show(res?.message())
            throw Exception(res?.message())
        }
        val data = res.data()
        // An offline strategy is never returned. The caller gets a centered toast and an exception
        // instead of the category.
        if (data?.offLine == true) {
            // 17 为居中显示
            ToastHelper2.showToast(getString(R.string.this_strategy_has_signal_provider), null, 0L, 17)
            // The exception text comes from the activity's resources, while the toast text comes
            // from the view model's getString.
            throw Exception(activity.getString(R.string.this_strategy_has_signal_provider))
        }
        return data
    }

    /**
     * 查询跟单设置信息。
     */
    suspend fun getFollowingCopySettings(tradersId: String?): StStrategyCopySettingsData? {
        // "Following" is sent as the settings type, together with the trader id.
        val res = ApiClient.tradeApiService().getCopySettings("Following", tradersId)
        if (!res.isSuccess()) {
            ToastUtil.show(res.message())
            throw Exception(res.message())
        }
        return res.data()
    }

    /**
     * 推荐粉丝信息查询（IB专用）。
     */
    suspend fun getIBRefereeInfo(
        mt4AccountId: String?,
        strategyId: String? = null
    ): InvitationsData? {
        val params = buildBaseRefereeParams().apply {
            put("loginUserId", UserSession.userId())
            put("mt4AccountId", mt4AccountId ?: SpManager.getInvitationLastSelectAccount()) // mt4AccountId 为 null 时才读 SP
            put("activityType", "1")
            put("inviteStatus", "1")
            // An empty or null strategyId leaves out signalId, but a blank string such as " " is
            // still sent, because this check is isNullOrEmpty and not isNullOrBlank.
            if (!strategyId.isNullOrEmpty()) put("signalId", strategyId)
        }
        return requestRefereeInfo(params)
    }

    /**
     * 获取月度收益率。
     */
    suspend fun getMonthlyReturnRate(accountId: String? = null): MonthlyReturnRate? {
        val json = com.google.gson.JsonObject().apply {
            // Gson stores a null accountId as JSON null, so the key is still sent.
            addProperty("accountId", accountId)
            addProperty("startYear", "2023")
            // The end year comes from the device calendar, so the requested range grows by one
            // year each new year.
            addProperty("endYear", Calendar.getInstance().get(Calendar.YEAR).toString())
        }
        
        val requestBody = json.toString().toRequestBody("application/json".toMediaType())
        
        val res = ApiClient.tradeApiService().getMonthlyReturn(requestBody)
        if (!res.isSuccess()) {
            ToastUtil.show(res.message())
            throw Exception(res.message())
        }
        return res.data
    }

    /**
     * 获取产品分布图表数据。
     */
    suspend fun getProductList(accountId: String?): List<ProductChartData>? {
        val res = ApiClient.tradeApiService().getProductChart(accountId)
        // A null response is treated the same as an unsuccessful one, as in getCategoryObj.
        if (res?.isSuccess() != true) {
            ToastUtil.show(res?.message())
            throw Exception(res?.message())
        }
        return res.data()
    }

    /**
     * 推荐粉丝信息查询。
     */
    suspend fun getRefereeInfo(
        signalId: String? = "", 
        fitModel: Int? = null, 
        publicAgentRelationId: String? = null
    ): InvitationsData? {
        val params = buildBaseRefereeParams().apply {
            // 4101 对应的邀请状态与活动类型均为 "2"
            put("inviteStatus", if (fitModel == 4101) "2" else "1")
            put("activityType", if (fitModel == 4101) "2" else "1")

            // Null, empty and blank signal ids are all left out.
            if (!signalId.isNullOrBlank()) put("signalId", signalId)
            // A non-null id is sent even when it is empty.
            if (publicAgentRelationId != null) put("publicAgentRelationId", publicAgentRelationId)
        }
        return requestRefereeInfo(params)
    }

    /**
     * 推荐粉丝信息查询（IB专用）。
     */
    suspend fun getRefereeInfoIB(
        signalId: String? = "", 
        fitModel: Int? = null, 
        publicAgentRelationId: String? = null
    ): InvitationsData? {
        // Unlike getRefereeInfo, this always adds the user id and the stored last-selected
        // invitation account. There is no argument that can replace that account.
        val params = buildBaseRefereeParams().apply {
            if (fitModel == 4101) {
                put("activityType", "2")
                put("inviteStatus", "2")
            } else {
                put("activityType", "1")
                put("inviteStatus", "1")
            }

            if (!signalId.isNullOrBlank()) put("signalId", signalId)
            if (publicAgentRelationId != null) put("publicAgentRelationId", publicAgentRelationId)
            put("loginUserId", UserSession.userId())
            put("mt4AccountId", SpManager.getInvitationLastSelectAccount())
        }
        return requestRefereeInfo(params)
    }

    /**
     * 查询策略的公开代理关系，关系无效时提示。
     */
    suspend fun publicAgentGetRelationApi(strategyId: String?): PublicAgentGetRelationBean? {
        val json = com.google.gson.JsonObject().apply {
            addProperty("strategyId", strategyId)
        }
        val requestBody = json.toString().toRequestBody("application/json".toMediaType())
        
        val res = ApiClient.tradeApiService().getPublicAgentRelation(requestBody)
        return if (res.isSuccess()) {
            // A missing or blank relation id only triggers the warning toast. The data is still
            // returned, so callers must check the id themselves.
            if (res.data()?.publicAgentRelationId.isNullOrBlank()) {
                ToastUtil.show(StringResolver.getString(R.string.the_strategy_promoter_longer_valid))
            }
            res.data()
        } else {
            ToastUtil.show(res.message())
            // A failed request returns null without throwing, unlike most methods here.
            null
        }
    }

    /**
     * 分享海报信息。
     */
    suspend fun strategySharePostertByStrategyIdApi(strategyId: String?): StrategyShareData? {
        // The literal "1" is passed as the second argument along with the strategy id.
        val res = ApiClient.tradeApiService().getSharePoster(strategyId, "1")
        if (!res.isSuccess()) {
            ToastUtil.show(res.message())
            throw Exception(res.message())
        }
        return res.data()
    }
}
