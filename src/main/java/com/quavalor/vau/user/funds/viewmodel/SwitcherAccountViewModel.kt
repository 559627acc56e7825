/*
 * Switches the user's active trading account through one coroutine that runs its steps in a fixed
 * order. switcherAccountTradeNow finds the target account in a cached AccountItem or fetches the
 * list. It then applies the appraisal gate, reports analytics, checks server maintenance, loads
 * equity and finally logs in. The callback-style requests are wrapped with
 * suspendCancellableCoroutine so each step waits for the previous one; the last login step reports
 * through the caller's action callback instead. isAppraisal is shared between the list-loading
 * path and the gate, and saveAccountData copies the login result into UserSession.
 */
package com.quavalor.vau.user.funds.viewmodel

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.accountApi.dto.SwitcherType
import com.quavalor.vau.business.trade.bean.TradeAccountLoginBean
import com.quavalor.vau.common.account.data.AccountItem
import com.quavalor.vau.common.account.data.AccountTradeBean
import com.quavalor.vau.common.account.data.AccountTradeSecondDetail
import com.quavalor.vau.common.account.data.AccountsEquities
import com.quavalor.vau.common.net.domain.DomainManager
import com.quavalor.vau.language.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.AnalyticsTracker
import unnamed.ApiClient5
import unnamed.ConfigChangedEvent
import unnamed.DefaultAction
import unnamed.DomainUrlResolver
import unnamed.FlowCache
import unnamed.ProductScene
import unnamed.ToastHelper
import unnamed.UserSession
import unnamed.booleanOrDefault
import unnamed.requestNetDefaults

class SwitcherAccountViewModel : BaseViewModel() {

    /**
     * Set either from the cached AccountItem or by a successful queryAccountListApi, and read by
     * the gate in switcherAccountTradeNow right after that.
     */
    private var isAppraisal = false

    /**
     * 权益数据填充
     */
    private fun initAccountsEquityData(
        objData: AccountsEquities?,
        data: AccountTradeBean
    ) {
        // A null payload leaves the bean untouched, including equitySuccess.
        if (objData == null) {
            return
        }
        // When no entry matches acountCd, the fields below are overwritten with null or false and
        // equitySuccess becomes "2".
        val accountEquity = objData.listTradingAccount?.firstOrNull { data.acountCd == it.acountCd }
        // Created first because the safe-call writes below would otherwise be skipped silently.
        if (data.detailData == null) {
            data.detailData = AccountTradeSecondDetail()
        }
        data.detailData?.equity = accountEquity?.equity
        data.detailData?.currencyType = accountEquity?.currencyType
        // The == true comparison maps a null flag to false.
        data.detailData?.readyOnlyAccount = accountEquity?.readyOnlyAccount == true
        data.equitySuccess = if (accountEquity == null) "2" else "1"
        data.archive = accountEquity?.isArchive().booleanOrDefault()
    }

    /**
     * 查询账户权益接口
     */
    private suspend fun queryAccountEquitListApi(
        bean: AccountTradeBean
    ) = suspendCancellableCoroutine<SwitcherType> { cont ->
        val params = HashMap<String, Any>()
        // Unlike the account list query, the scene filter is sent only for a logged-in user.
        if (UserSession.isLogin()) {
            params["includeSceneList"] = listOf(ProductScene.CFD)
        }
        requestNetDefaults(
            call = { ApiClient5.appApiService().getAccountEquityList(params) },
            onSuccess = {
                if (cont.isCancelled) {
                    return@requestNetDefaults
                }
                if (!it.isSuccess()) {
                    // A failed response resolves TYPE_ERROR without a toast and without filling
                    // the bean.
                    cont.resume(SwitcherType.TYPE_ERROR)
                } else {
                    val objData = it.data()
                    // Fills the bean before resuming, so the later login step in
                    // switcherAccountTradeNow sees the equity data.
                    initAccountsEquityData(objData, bean)
                    cont.resume(SwitcherType.TYPE_NEXT)
                }
            },
            onError = {
                if (cont.isCancelled) {
                    return@requestNetDefaults
                }
                cont.resume(SwitcherType.TYPE_ERROR)
            }
        )
    }

    /**
     * 获取用户所有账号接口
     */
    private suspend fun queryAccountListApi() =
        suspendCancellableCoroutine<Pair<SwitcherType, List<AccountTradeBean>?>> { cont ->
            val params = HashMap<String, Any>()
            // The scene filter is always sent here, whatever the login state.
            params["includeSceneList"] = listOf(ProductScene.CFD)
            requestNetDefaults(
                call = { ApiClient5.appApiService().getAppHomeAccounts(params) },
                onSuccess = {
                    if (cont.isCancelled) {
                        return@requestNetDefaults
                    }
                    if (!it.isSuccess()) {
                        // This is the only failure branch of this query that shows the server
                        // message; the onError path resumes silently.
                        ToastHelper.show(it.message())
                        cont.resume(Pair(SwitcherType.TYPE_ERROR, null))
                    } else {
                        val objData = it.data
                        val listTradingAccount = objData?.listTradingAccount
                        // Written before resume, so the caller can read the flag as soon as it
                        // continues.
                        isAppraisal = objData?.isAppraisal == true
                        // The list may be null or empty; the caller treats both the same way as a
                        // failure.
                        cont.resume(Pair(SwitcherType.TYPE_NEXT, listTradingAccount))
                    }
                },
                onError = {
                    if (cont.isCancelled) {
                        return@requestNetDefaults
                    }
                    cont.resume(Pair(SwitcherType.TYPE_ERROR, null)) },
                showLoading = false
            )
        }

    private fun reportSwitchAccount(switcherAccount: AccountTradeBean) {
        // Only states "2" and "3" are reported; any other state sends no event.
        when (switcherAccount.state) {
            "2" -> {
                val params = Bundle()
                params.putString("Account Type", "Live")
                params.putString("Account ID", switcherAccount.acountCd)
                AnalyticsTracker.track("switch_account_click", params)
            }
            "3" -> {
                val params = Bundle()
                params.putString("Account Type", "Demo")
                params.putString("Account ID", switcherAccount.acountCd)
                AnalyticsTracker.track("switch_account_click", params)
            }
        }
    }

    private fun saveAccountData(
        mt4Bean: TradeAccountLoginBean.Data?,
        data: AccountTradeBean
    ) {
        // Only the exact string "1" from isUL() makes the flag true.
        UserSession.isUL = "1" == data.isUL()
        UserSession.accountCd = data.acountCd ?: ""
        UserSession.token = mt4Bean?.token ?: ""
        UserSession.groupName = mt4Bean?.groupName ?: ""
        // A missing server is stored as "-1", the same fallback the caller uses for the
        // maintenance check.
        UserSession.accountServer = data.accountServer ?: "-1"
        UserSession.accountDealType = data.accountDealType ?: ""
        // For example, accountDealType "1" maps to accountMode "2", and null or any unlisted value
        // maps to "3".
        UserSession.accountMode = when (data.accountDealType) {
            "0" -> "1"
            "1" -> "2"
            "2" -> "4"
            else -> "3"
        }
        UserSession.currencyType = data.detailData?.currencyType ?: ""
        UserSession.accountTypeName = data.accountType ?: ""
        UserSession.platform = data.platform ?: ""
        // Stays null when detailData was never filled, for example when the equity query failed.
        UserSession.readOnly = data.detailData?.readyOnlyAccount
        // The region from the login response takes priority, and the account-list region is used
        // only when it is null or blank.
        if (!mt4Bean?.accountRegion.isNullOrBlank()) {
            DomainUrlResolver.setTradeHost(mt4Bean?.accountRegion)
        } else {
            DomainUrlResolver.setTradeHost(data.accountRegion)
        }
        // Emitted only after every session field is written, so collectors read the new account.
        FlowCache.instance.tryEmit(DefaultAction)
    }

    /**
     * 查询服务器是否维护
     */
    private suspend fun serverMigrationListApi(
        accountServer: String,
    ) = suspendCancellableCoroutine<SwitcherType> { cont ->
        requestNetDefaults(
            call = { ApiClient5.apiService().getServerMigrationList() },
            onSuccess = { response ->
                if (cont.isCancelled) {
                    return@requestNetDefaults
                }
                if (!response.isSuccess()) {
                    // The check fails open: an unsuccessful response lets the switch continue.
                    cont.resume(SwitcherType.TYPE_NEXT)
                } else {
                    val objData = response.data
                    val opList = objData?.obj ?: ArrayList()
                    // Matches the first maintenance entry whose maintainServerId equals the
                    // account's server.
                    val obj = opList.firstOrNull { accountServer == it.maintainServerId }
                    val isWhiteUser = obj?.whiteUserList?.contains(UserSession.uid) ?: false
                    // For example, if the account's server is listed and the user's uid is not in
                    // whiteUserList (or the list is null), a toast is shown and TYPE_ERROR is
                    // returned; otherwise the switch goes on.
                    if (obj != null && !isWhiteUser) {
                        ToastHelper.show(getString(R.string.server_maintenance_in_temporary_for_operations))
                        cont.resume(SwitcherType.TYPE_ERROR)
                    } else {
                        cont.resume(SwitcherType.TYPE_NEXT)
                    }
                }
            },
            onError = {
                if (cont.isCancelled) {
                    return@requestNetDefaults
                }
                cont.resume(SwitcherType.TYPE_NEXT)
            },
            showLoading = false,
            silentError = true
        )
    }

    /**
     * 账号登录信息获取接口
     */
    private fun tradeAccountLoginApi(
        data: AccountTradeBean,
        action: ((type: SwitcherType) -> Unit)?
    ) {
        // The request carries the current session token, which saveAccountData replaces only after
        // this call succeeds.
        val obj = JsonObject()
        obj.addProperty("account", data.acountCd ?: "")
        obj.addProperty("userToken", UserSession.token)
        val requestBody = obj.toString()
            .toRequestBody("application/json".toMediaType())
        requestNetDefaults(
            call = {
                val accountDomain =
                    DomainManager.instance.resolveDomain(
                        accountRegion = data.accountRegion,
                        accountServer = data.accountServer
                    )
                ApiClient5.tradeApiService().apiTradeAccountLoginApi(
                    requestBody,
                    data.accountServer,
                    data.accountRegion,
                    accountDomain
                )
            },
            onSuccess = { response ->
                if (response.code() == "669") {
                    ToastHelper.show(getString(R.string.loading_failed_click_retry))
                    action?.invoke(SwitcherType.TYPE_ERROR)
                    return@requestNetDefaults
                }
                if (response.code() == "10100026") {
                    ToastHelper.show(getString(R.string.this_account_has_please_account_management))
                    action?.invoke(SwitcherType.TYPE_ERROR)
                    return@requestNetDefaults
                }
                if (response.code() == "205001") {
                    ToastHelper.show(getString(R.string.this_account_has_please_customer_service))
                    action?.invoke(SwitcherType.TYPE_ERROR)
                    return@requestNetDefaults
                }
                if (!response.isSuccess()) {
                    ToastHelper.show(response.message())
                    action?.invoke(SwitcherType.TYPE_ERROR)
                } else {
                    // data may be null, in which case the token and groupName are stored as empty
                    // strings.
                    val mt4Bean = response.data
                    saveAccountData(mt4Bean, data)
                    action?.invoke(SwitcherType.TYPE_LOGINED)
                }
            },
            onError = { err ->
                action?.invoke(SwitcherType.TYPE_ERROR)
                if (err.toString().contains("trade/account/login")) {
                    ToastHelper.show(getString(R.string.loading_failed_click_retry))
                }
            },
            showLoading = true
        )
    }

    /**
     * When the list request fails or returns an empty list, action first receives that request's
     * type and then TYPE_ERROR.
     */
    fun switcherAccountTradeNow(
        acountCd: String,
        accountListBean: AccountItem?,
        action: ((type: SwitcherType) -> Unit)? = null
    ) {
        viewModelScope.launch {
            /**
             * 1、获取账号列表
             * 判断从哪个接口拿数据
             */
            val switcherAccount = if (accountListBean != null) {//缓存数据集合中获取
                // The cached path sets the gate flag from the cache instead of calling the list
                // API.
                isAppraisal = accountListBean.isAppraisal == true
                accountListBean.listTradingAccount?.firstOrNull {
                    acountCd == it.acountCd
                }
            } else {//请求接口获取数据
                val pair = queryAccountListApi()
                val type = pair.first
                val queryData = pair.second
                if (type == SwitcherType.TYPE_NEXT && !queryData.isNullOrEmpty()) {
                    queryData.firstOrNull { acountCd == it.acountCd }
                } else {
                    action?.invoke(type)
                    null
                }
            }
            // Reached when the code is not found in either source.
            if (switcherAccount == null) {
                action?.invoke(SwitcherType.TYPE_ERROR)
                return@launch
            }
            // If accountDealType is "1" and isAppraisal is false, the switch stops with
            // TYPE_QUESTION before analytics or any network call.
            if ("1" == switcherAccount.accountDealType && !isAppraisal) {
                action?.invoke(SwitcherType.TYPE_QUESTION)
                return@launch
            }
            /**
             * 记录数据
             */
            reportSwitchAccount(switcherAccount)
            /**
             * 3、判断该账号所在的服务器是否维护中
             */
            val type = serverMigrationListApi(switcherAccount.accountServer ?: "-1")
            if (type != SwitcherType.TYPE_NEXT) {
                action?.invoke(type)
                return@launch
            }
            // Emitted once the maintenance check passes, even when the target is already the
            // current account.
            FlowCache.instance.tryEmit(ConfigChangedEvent)
            /**
             * 切换的就是当前账号
             */
            if (switcherAccount.acountCd == UserSession.accountCd) {
                action?.invoke(SwitcherType.TYPE_LOGINED)
                return@launch
            }
            /**
             * 4、执行初始化账号权益接口
             */
            try {
                // The returned type is ignored, and any exception thrown is swallowed. Login
                // always follows, using whatever equity data the bean holds.
                queryAccountEquitListApi(switcherAccount)
            } catch (e: Exception) {
                //ignore
            }
            /**
             * 5、账号登录信息获取接口
             */
            tradeAccountLoginApi(switcherAccount, action)
        }
    }
}
