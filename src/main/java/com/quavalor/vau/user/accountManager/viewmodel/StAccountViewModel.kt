/*
 * Drives the account screen's list of trading accounts and the login into a chosen copy-trading
 * account, storing results in UserSession and telling the UI through DataEvent callbacks or
 * sendEvent. The callback path starts at queryAccountListApi, which fills copyTradingListData and
 * may call stAccountLoginApi. That call stores the login token and identity fields, finds the
 * matching account through getStAccountInfo, and ends in saveStAccountData and sendStLoginUpdate.
 * switcherAccountCopyNow runs the same steps as a coroutine chain of suspend wrappers that each
 * resume with a status pair, stopping at the first failure. The equity and per-account detail
 * queries update beans in place and then ask the adapters to redraw.
 */
package com.quavalor.vau.user.accountManager.viewmodel

import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.accountApi.dto.StSwitcherType
import com.quavalor.vau.common.account.data.AccountItem
import com.quavalor.vau.common.account.data.AccountTradeBean
import com.quavalor.vau.common.account.data.AccountTradeSecondDetail
import com.quavalor.vau.common.account.data.AccountsEquities
import com.quavalor.vau.common.account.data.StAccMarginBean
import com.quavalor.vau.common.account.data.StAccountLoginBean
import com.quavalor.vau.common.net.domain.DomainManager
import com.quavalor.vau.common.util.GsonUtil
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.ApiClient
import unnamed.FlowCache
import unnamed.LOGIN_STATE
import unnamed.Logger
import unnamed.MmkvCaches
import unnamed.ProductScene
import unnamed.SETTINGS_CHANGED
import unnamed.ToastHelper
import unnamed.UserSession
import unnamed.orDefault
import unnamed.orDefaultSelf
import unnamed.requestNet

class StAccountViewModel : BaseViewModel() {
    companion object

    /**
     * Holds the accounts from the last successful list query. queryAccountListApi clears and
     * refills it only when the response succeeds, and adds accounts only when the response flags a
     * valid account, so the list can be empty while the response still carries accounts.
     * initAccountsEquityData writes equity fields into these same beans.
     */
    var copyTradingListData = mutableListOf<AccountTradeBean>()
    /**
     * 更新页面状态
     */
    private fun backToStatus(type: String, callback: (DataEvent) -> Unit) {
        // Any type other than "pending_account" falls to the else branch, so for example "x"
        // clears the pending flag and reports "none_account". The flag is written before the
        // callback, so the receiver sees the new value.
        if (type == "pending_account") {
            UserSession.setPendingAccount(true)
            callback(DataEvent("pending_account"))
        } else {
            UserSession.setPendingAccount(false)
            callback(DataEvent("none_account"))
        }
    }

    /**
     * 查询指定帐号所持仓的内容，页面显示
     */
    private fun getStAccountInfo(
        stAccountToken: String,
        callback: (DataEvent) -> Unit
    ) {
        // Uses the token passed in rather than reading it from the session, although
        // stAccountLoginApi has already stored the same token just before calling here.
        requestNet({
            ApiClient.tradeService().getStAccounts(stAccountToken)
        }, {
            if (it.isSuccess) {
                val dataList = it.data()
                // Matches on the session's mtsAccount, which stAccountLoginApi sets from the
                // chosen bean just before calling here; with a null bean it stays the previously
                // stored account.
                val targetAccount = UserSession.accountSettings().mtsAccount
                val data = dataList?.find { it.accountId == targetAccount }
                if (data == null) {
                    // The callback fires before the stored data is cleared, so the receiver runs
                    // while the old cached values still exist.
                    callback(DataEvent("data_error", it.message()))
                    MmkvCaches.clearStUserData()
                    return@requestNet
                }
                // Order matters: saveStAccountData writes the margin fields and emits LOGIN_STATE,
                // then sendStLoginUpdate reads accountId and serverId from the session to report
                // them.
                saveStAccountData(data, callback)
                sendStLoginUpdate()
            } else {
                callback(DataEvent("login_fail", it.message()))
                MmkvCaches.clearStUserData()
            }
        }, isShow = false)
    }

    /**
     * 初始化账户净值，currency数据
     */
    private fun initAccountsEquityData(objData: AccountsEquities?) {
        // A null argument stands for a failed or errored query and marks every listed account with
        // equitySuccess "2", and all adapters are still refreshed, so the list is redrawn on
        // failure too.
        if (objData == null) {
            copyTradingListData.forEach { it.equitySuccess = "2" }
            sendEvent(DataEvent("event_tag_refresh_all_adapter"))
            return
        }
        copyTradingListData.forEach {
            // Matching compares serverAccountId with the bean's acountCd. With three beans and two
            // matches, two beans get their values and equitySuccess "1", and the third gets empty
            // strings and "2".
            val obj = objData.listStAccount?.find { o -> o.serverAccountId == it.acountCd }
            it.stDetailData.totalEquity = obj?.totalEquity ?: ""
            it.stDetailData.equity = obj?.equity ?: ""
            it.stDetailData.followEquity = obj?.followEquity ?: ""
            it.stDetailData.accountId = obj?.accountId ?: ""
            it.stDetailData.currencyType = obj?.currencyType ?: ""
            it.equitySuccess = if (obj == null) "2" else "1"
            it.archive = obj?.isArchive.orDefault()
            it.stDetailData.recommend = obj?.recommend.orDefault()
        }
        sendEvent(DataEvent("event_tag_refresh_all_adapter"))
    }

    /**
     * 无账号状态，是否为策略跟单账号
     */
    private fun queryStIsSignalApi(
        type: String,
        callback: (DataEvent) -> Unit
    ) {
        // Unlike the login calls, accountId is sent empty rather than taken from a chosen bean,
        // and the body is serialized from a map with GsonUtil.
        val param = mapOf(
            "token" to UserSession.getToken(),
            "accountId" to ""
        )
        requestNet({
            val jsonStr = GsonUtil.toJson(param)
            val emptyRequest = jsonStr.toRequestBody("application/json".toMediaType())
            ApiClient.tradeService().stAccountLogin(emptyRequest)
        }, {
            // Success, failure and the error callback all end in backToStatus with the same type,
            // so the caller's result never depends on this response. Only on success are the
            // session login fields overwritten first.
            if (it.isSuccess) {
                val stData = it.data()
                val token = stData?.token ?: ""
                UserSession.accountSettings().token = token
                UserSession.accountSettings().userId = stData?.stUserId ?: ""
                UserSession.accountSettings().userArea = stData?.area ?: ""
                UserSession.setSignal(stData?.isSignal == true)
                UserSession.accountSettings().isVirtual = stData?.isVirtual == true
                UserSession.accountSettings().isAgent = stData?.isAgent
                UserSession.accountSettings().unlimitedLeverage = false
                UserSession.accountSettings().currencyType = stData?.currency.orDefaultSelf()
                UserSession.accountSettings().accountId = stData?.accountId.orDefaultSelf()
                backToStatus(type, callback)
            } else {
                backToStatus(type, callback)
            }
        }, {
            backToStatus(type, callback)
        }, isShow = false)
    }
    /**
     * 查询指定帐号所持仓的内容，页面显示
     * @param data 非必传，为空则传当前账户
     */
    private suspend fun requestStAccountInfoApi(
        data: AccountTradeBean?,
        token: String
    ):Pair<Boolean, StAccMarginBean.Data?> = suspendCancellableCoroutine { continuation ->
        val targetMtsAccount = if (data != null) data.mtsAccount else UserSession.accountSettings().mtsAccount
        // Each path resumes the continuation once with a pair. The result is true with the account
        // whose accountId equals targetMtsAccount, or false with null on an unsuccessful response,
        // on no match, or in the error callback.
        requestNet({
            ApiClient.tradeService().getStAccounts(token)
        }, { res ->
            if (continuation.isCancelled) return@requestNet
            if (!res.isSuccess) {
                continuation.resume(false to null)
                return@requestNet
            }
            val dataList = res.data()
            val findFirst = dataList?.find { it.accountId == targetMtsAccount }
            if (findFirst == null) {
                continuation.resume(false to null)
                return@requestNet
            }
            continuation.resume(true to findFirst)
        }, {
            // Returning when cancelled skips the resume for a caller whose coroutine is already
            // gone.
            if (continuation.isCancelled) return@requestNet
            continuation.resume(false to null)
        }, isShow = false)
    }

    /**
     * 登录指定MTS账号
     * @param data 数据，非必传
     */
    private suspend fun requestStAccountLoginApi(
        data: AccountTradeBean?
    ): Pair<StSwitcherType, StAccountLoginBean.Data?> = suspendCancellableCoroutine { continuation ->
        val param = JsonObject().apply {
            // The body is built before requestNet, outside its request lambda; accountId comes
            // from the bean when one is given and from the session otherwise.
            addProperty("token", UserSession.getToken())
            addProperty("accountId", if (data != null) data.mtsAccount else UserSession.accountSettings().mtsAccount)
        }
        val requestBody = param.toString().toRequestBody("application/json".toMediaType())
        requestNet({
            // With a null bean, both region and server are passed to DomainManager as null.
            val realPlatform = data?.accountRegion
            val domain = DomainManager.getApiDomain(
                region = realPlatform,
                accountServer = data?.accountServer
            )
            ApiClient.tradeService().loginStAccountWithDomain(requestBody, realPlatform, domain)
        }, {
            if(continuation.isCancelled) return@requestNet
            // This check runs before isSuccess: a response code of "669" resolves TYPE_ERROR
            // without a toast, while any other unsuccessful response shows its message first.
            if(it.code() == "669") {
                continuation.resume(StSwitcherType.TYPE_ERROR to null)
                return@requestNet
            }
            if (!it.isSuccess) {
                ToastHelper.show(it.message())
                continuation.resume(StSwitcherType.TYPE_ERROR to null)
                return@requestNet
            }
            // TYPE_NEXT can still carry null data; switcherAccountCopyNow treats a null second
            // value as a failure.
            continuation.resume(StSwitcherType.TYPE_NEXT to it.data())
        }, {
            if(continuation.isCancelled) return@requestNet
            continuation.resume(StSwitcherType.TYPE_ERROR to null)
        }, isShow = false)
    }

    /**
     * 保存登录成功后账户基本信息数据
     */
    private fun saveStAccountData(
        stData: StAccMarginBean.Data,
        callback: (DataEvent) -> Unit
    ) {
        // Writes only the margin and portfolio session fields; the token and identity fields must
        // already have been stored by the login step.
        UserSession.accountSettings().accountCd = stData.serverAccountId.orDefaultSelf()
        UserSession.accountSettings().readonlyState = stData.readOnly == true
        UserSession.accountSettings().leverage = stData.leverage.orDefaultSelf()
        UserSession.accountSettings().masterPortfolioId = stData.masterPortfolioId.orDefaultSelf()
        UserSession.accountSettings().marginCall = stData.marginCall.orDefaultSelf()
        UserSession.accountSettings().marginStopOut = stData.marginStopOut.orDefaultSelf()
        //保存成功先返回页面数据
        callback(DataEvent("login_success"))
        // The pending flag is cleared and LOGIN_STATE is emitted only after the callback, so code
        // inside the callback still sees the previous pending flag.
        UserSession.setPendingAccount(false)
        FlowCache.tryEmit(LOGIN_STATE)
        Logger.reportLogin()
    }

    /**
     * 保存登录成功后账户基本信息数据
     */
    private fun saveStLoginData(
        data: AccountTradeBean?,
        stData: StAccountLoginBean.Data?
    ) {
        // Repeats the session writes of stAccountLoginApi's success branch but leaves isAgent
        // untouched. A null stData stores empty strings and false flags.
        UserSession.accountSettings().token = stData?.token ?: ""
        UserSession.accountSettings().userId = stData?.stUserId ?: ""
        UserSession.accountSettings().userArea = stData?.area ?: ""
        UserSession.setSignal(stData?.isSignal == true)
        UserSession.accountSettings().isVirtual = stData?.isVirtual == true
        UserSession.accountSettings().unlimitedLeverage = false
        UserSession.accountSettings().currencyType = stData?.currency.orDefaultSelf()
        UserSession.accountSettings().accountId = stData?.accountId.orDefaultSelf()
        // The routing fields are overwritten only when a bean is given; with null, the session
        // keeps its previous server, platform, nickname and mtsAccount.
        data?.let {
            UserSession.accountSettings().serverId = it.accountServer.orDefaultSelf()
            UserSession.accountSettings().accountDealType = it.accountDealType.orDefaultSelf()
            UserSession.accountSettings().platform = it.platform.orDefaultSelf()
            UserSession.accountSettings().nickname = it.nickName.orDefaultSelf()
            UserSession.accountSettings().mtsAccount = it.mtsAccount
        }
    }

    /**
     * 切换过账户，接口通知服务器当前登录的账户信息
     */
    private fun sendStLoginUpdate() {
        // Values are read from the session at call time, so this must run after the login fields
        // are saved.
        val bodyValue = hashMapOf<String, Any?>()
        bodyValue["userId"] = UserSession.getUserId()
        bodyValue["mtsAccountId"] = UserSession.accountSettings().accountId
        bodyValue["serverId"] = UserSession.accountSettings().serverId
        // The response handler is empty and no error handler is passed, so the outcome never
        // reaches a caller.
        requestNet({
            ApiClient.apiService().updateStAccountLogin(bodyValue)
        }, {

        })
    }

    /**
     * 通过ST带单账户登录详情
     */
    fun stAccountLoginApi(
        data: AccountTradeBean?,
        callback: (DataEvent) -> Unit
    ) {
        // Sends the same login request as requestStAccountLoginApi, but reports through DataEvent
        // callbacks instead of a status pair, and treats no response code specially.
        val param = JsonObject().apply {
            addProperty("token", UserSession.getToken())
            addProperty("accountId", if (data != null) data.mtsAccount else UserSession.accountSettings().mtsAccount)
        }
        val requestBody = param.toString().toRequestBody("application/json".toMediaType())
        requestNet({
            val realPlatform = data?.accountRegion
            val domain = DomainManager.getApiDomain(
                region = realPlatform,
                accountServer = data?.accountServer
            )
            ApiClient.tradeService().loginStAccountWithDomain(requestBody, realPlatform, domain)
        }, {
            // Any unsuccessful response reports "login_fail" with the server message; the error
            // callback reports it without a message.
            if (!it.isSuccess) {
                callback(DataEvent("login_fail", it.message()))
                return@requestNet
            }
            val stData = it.data()
            val token = stData?.token ?: ""
            UserSession.accountSettings().token = token
            UserSession.accountSettings().userId = stData?.stUserId ?: ""
            UserSession.accountSettings().userArea = stData?.area ?: ""
            UserSession.setSignal(stData?.isSignal == true)
            UserSession.accountSettings().isVirtual = stData?.isVirtual == true
            UserSession.accountSettings().isAgent = stData?.isAgent
            UserSession.accountSettings().unlimitedLeverage = false
            UserSession.accountSettings().currencyType = stData?.currency.orDefaultSelf()
            UserSession.accountSettings().accountId = stData?.accountId.orDefaultSelf()
            // mtsAccount must be stored before getStAccountInfo runs, because that call finds the
            // account by the session's mtsAccount.
            data?.let {
                UserSession.accountSettings().serverId = it.accountServer.orDefaultSelf()
                UserSession.accountSettings().accountDealType = it.accountDealType.orDefaultSelf()
                UserSession.accountSettings().platform = it.platform.orDefaultSelf()
                UserSession.accountSettings().nickname = it.nickName.orDefaultSelf()
                UserSession.accountSettings().mtsAccount = it.mtsAccount
            }
            //获取用户当前账户的完整信息
            //保存好token，调用查看具体对应的账户信息
            getStAccountInfo(token, callback)
        }, {
            callback(DataEvent("login_fail"))
        }, isShow = false)
    }
    /**
     * 编辑账号昵称
     */
    fun modifyStNickNameApi(
        data: AccountTradeBean,
        newNick: String?,
        position: Int
    ) {
        // The parameters are built inside the request lambda, and a null newNick goes through
        // orDefaultSelf before it is sent.
        requestNet({
            val param = hashMapOf<String, Any?>()
            param["nickname"] = newNick.orDefaultSelf()
            param["mt4Account"] = data.acountCd.orDefaultSelf()
            param["serverId"] = data.accountServer.orDefaultSelf()
            val jsonStr = GsonUtil.toJson(param)
            val requestBody = jsonStr.toRequestBody("application/json".toMediaType())
            ApiClient.appService().editNickname(requestBody)
        }, {
            // The server message is toasted on both success and failure.
            ToastHelper.show(it.message())
            if (!it.isSuccess) {
                sendEvent(DataEvent("event_tag_modify_nickname_fail"))
                return@requestNet
            }
            // The bean is always updated in place. The session nickname changes only when this
            // bean's non-empty mtsAccount is the one logged in, which also emits SETTINGS_CHANGED.
            // The adapter row at position is refreshed afterwards.
            data.nickName = newNick
            val accountId = data.mtsAccount.orDefaultSelf()
            if (accountId.isNotEmpty() && UserSession.accountSettings().mtsAccount == accountId) {
                UserSession.accountSettings().nickname = newNick
                FlowCache.tryEmit(SETTINGS_CHANGED)
            }
            sendEvent(DataEvent("event_tag_refresh_copy_trading_adapter_by_position", position))
        }, {
            sendEvent(DataEvent("event_tag_modify_nickname_fail"))
        })
    }

    /**
     * 查询所有账号的净值
     */
    fun queryAccountEquitListApi() {
        // Always requests the MTS product scene, unlike the private list query, which adds it only
        // when MTS is enabled.
        val param = hashMapOf<String, Any>()
        param["includeSceneList"] = listOf(ProductScene.MTS)
        requestNet({
            ApiClient.appService().getAccountEquityList(param)
        }, {
            // All three outcomes end in initAccountsEquityData, with null standing for failure.
            if (!it.isSuccess) {
                initAccountsEquityData(null)
                return@requestNet
            }
            initAccountsEquityData(it.data())
        }, {
            initAccountsEquityData(null)
        })
    }

    /**
     * 查询单个账号的最新信息
     * adapterType : 1. DemoAccountAdapter 2. LiveAccountAdapter
     *               3. CopyTradingAdapter
     */
    fun queryAccountInfo(
        adapterType: Int,
        position: Int,
        accountInfo: AccountTradeBean?
    ) {
        // A null bean returns before any state change or event.
        if (accountInfo == null) return
        // secondSuccess is set to "0" before the request and then to "1" on success or "2" on
        // failure or error; the row is refreshed in every case.
        accountInfo.secondSuccess = "0"
        requestNet({
            val param = hashMapOf<String, Any?>()
            param["accountId"] = accountInfo.acountCd.orDefaultSelf()
            param["serverId"] = accountInfo.accountServer.orDefaultSelf()
            ApiClient.appService().getAppHomeAccountDetail(param)
        }, {
            if (!it.isSuccess) {
                accountInfo.secondSuccess = "2"
            } else {
                val second = it.data()
                // An accountDealType of "5" fills stDetailData; any other value fills detailData,
                // which is created first if it is absent.
                val isSt = "5" == accountInfo.accountDealType
                if (isSt) {
                    accountInfo.stDetailData.nickName = second?.nickName ?: ""
                    accountInfo.stDetailData.followProfit = second?.followProfit ?: ""
                    accountInfo.stDetailData.returnRate = second?.returnRate ?: ""
                    accountInfo.stDetailData.followFloatingPl = second?.followFloatingPl
                    accountInfo.stDetailData.followBalance = second?.followBalance
                    accountInfo.stDetailData.followFreeMargin = second?.followFreeMargin
                    accountInfo.stDetailData.followMarginUsed = second?.followMarginUsed
                    accountInfo.stDetailData.totalHistoryProfit = second?.totalHistoryProfit
                    accountInfo.stDetailData.wholeHistoryProfit = second?.wholeHistoryProfit ?: 0.0
                    accountInfo.stDetailData.profit = second?.profit
                    accountInfo.stDetailData.marginLevel = second?.marginLevel
                    accountInfo.stDetailData.credit = second?.credit
                    accountInfo.stDetailData.floatingPl = second?.floatingPl
                    accountInfo.stDetailData.balance = second?.balance
                    accountInfo.stDetailData.freeMargin = second?.freeMargin
                    accountInfo.stDetailData.masterPortfolioId = second?.masterPortfolioId
                    accountInfo.stDetailData.marginUsed = second?.marginUsed
                    accountInfo.stDetailData.leverage = second?.leverage
                    accountInfo.stDetailData.lastLogin = second?.lastLogin ?: 0L
                    accountInfo.stDetailData.lastLoginDate = second?.lastLoginDate ?: ""
                    accountInfo.stDetailData.serverId = second?.serverId
                    accountInfo.stDetailData.createTime = second?.createTime ?: 0L
                    accountInfo.stDetailData.signal = second?.isSignal == true
                    accountInfo.stDetailData.accountTypeName = second?.accountTypeName ?: ""
                    accountInfo.stDetailData.occupied = second?.occupied.orDefaultSelf()
                    accountInfo.stDetailData.frozen = second?.frozen.orDefaultSelf()
                    accountInfo.stDetailData.totalCredit = second?.totalCredit.orDefaultSelf()
                    accountInfo.stDetailData.available = second?.available.orDefaultSelf()
                } else {
                    if (accountInfo.detailData == null) {
                        accountInfo.detailData = AccountTradeSecondDetail()
                    }
                    accountInfo.detailData?.profit = second?.profit ?: ""
                    accountInfo.detailData?.guarantee = second?.guarantee ?: ""
                    accountInfo.detailData?.profitRate = second?.profitRate ?: ""
                    accountInfo.detailData?.payRate = second?.payRate ?: ""
                    accountInfo.detailData?.lastLoginDate = second?.lastLoginDate ?: ""
                    accountInfo.detailData?.archive = second?.isArchive == true
                    accountInfo.detailData?.leverage = second?.leverage ?: ""
                    accountInfo.detailData?.ecnUpgrade = second?.ecnUpgrade == true
                    accountInfo.detailData?.accountTypeName = second?.accountTypeName ?: ""
                }
                accountInfo.secondSuccess = "1"
            }
            // adapterType picks the refresh event: 1 for demo, 2 for live, 3 for copy trading. Any
            // other value updates the bean but sends no event.
            when (adapterType) {
                1 -> {
                    sendEvent(DataEvent("event_tag_refresh_demo_adapter_by_position", position))
                }
                2 -> {
                    sendEvent(DataEvent("event_tag_refresh_live_adapter_by_position", position))
                }
                3 -> {
                    sendEvent(DataEvent("event_tag_refresh_copy_trading_adapter_by_position", position))
                }
            }
        }, {
            accountInfo.secondSuccess = "2"
            when (adapterType) {
                1 -> {
                    sendEvent(DataEvent("event_tag_refresh_demo_adapter_by_position", position))
                }
                2 -> {
                    sendEvent(DataEvent("event_tag_refresh_live_adapter_by_position", position))
                }
                3 -> {
                    sendEvent(DataEvent("event_tag_refresh_copy_trading_adapter_by_position", position))
                }
            }
        }, isShow = true)
    }

    /***
     * 查询帐号列表，获取当前用户交易账号列表
     * loginState : recommend_login 登录推荐账号, none 已登录，单个自动登录[single_auto_login]
     * jumpType : show_account_ui 当前是account页面 有账号时进入详情页面
     */
    fun queryAccountListApi(loginState: String, jumpType: String, callback: (DataEvent) -> Unit) {
        val param = hashMapOf<String, Any>()
        param["includeSceneList"] = listOf(ProductScene.MTS)
        requestNet({
            ApiClient.appService().getAppHomeAccounts(param)
        }, {
            // On failure copyTradingListData keeps its old contents, because the clear below runs
            // only after a successful response.
            if (!it.isSuccess) {
                callback(DataEvent("login_fail", it.message())); return@requestNet
            }
            copyTradingListData.clear()
            //账号数据
            val accountList = it.data()
            //是否存在有效账号
            val haveValidAccount = accountList?.havingValidStAccount.orDefault()
            //是否存在待审核账号
            val havingAuditWritesStAccount = accountList?.havingAuditWritesStAccount.orDefault()
            val listTradingAccount = accountList?.listTradingAccount
            // Accounts are kept only when the response flags a valid account. Otherwise the list
            // stays empty and the stored account count becomes 0.
            if (haveValidAccount) {
                copyTradingListData.addAll(listTradingAccount ?: emptyList())
            }
            //全局刷新有效账号数量
            UserSession.setTradingAccountCount(copyTradingListData.size)

            // An unrecognised loginState updates the list and the count but sends no callback.
            when (loginState) {
                //登录推荐账号
                "recommend_login" -> {
                    if (haveValidAccount) {
                        //优先获取被配置为指定为推荐的账号
                        val data = copyTradingListData.find { o -> o.recommend == true }
                            //如果没有配置指定账号，就取状态为2的账号
                            ?: copyTradingListData.find { o -> o.state == "2" }
                            //都没取到，就返回登录失败
                            ?: run {
                                callback(DataEvent("login_fail"));return@requestNet
                            }
                        //请求登录指定账号接口
                        stAccountLoginApi(data, callback)
                    } else {
                        // With no valid account, the signal query runs first and stores its
                        // session fields, and only then is pending or none reported to the
                        // callback.
                        queryStIsSignalApi(if (havingAuditWritesStAccount) "pending_account" else "none_account", callback)
                    }
                }
                //已登录
                "none" -> {
                    if (haveValidAccount) {
                        // A jumpType other than "show_account_ui" or "none" sends no callback
                        // here.
                        if (jumpType == "show_account_ui") {
                            callback(DataEvent("show_account_list"))
                            queryAccountEquitListApi()
                        } else if (jumpType == "none") {
                            callback(DataEvent("has_valid_account"))
                        }
                    } else {
                        backToStatus(if (havingAuditWritesStAccount) "pending_account" else "none_account", callback)
                    }
                }
                //已登录，单个自动登录
                "single_auto_login" -> {
                    when {
                        haveValidAccount -> {
                            // Only a list of exactly one account logs in automatically. With two
                            // accounts and jumpType "show_account_ui", the list is shown and
                            // equities are loaded instead.
                            if (copyTradingListData.size == 1) {
                                val data = copyTradingListData.getOrNull(0)
                                    ?: run {
                                        callback(DataEvent("login_fail"));return@requestNet
                                    }
                                stAccountLoginApi(data, callback)
                            } else if (jumpType == "show_account_ui") {
                                callback(DataEvent("show_account_list"))
                                queryAccountEquitListApi()
                            } else if (jumpType == "none") {
                                callback(DataEvent("has_valid_account"))
                            }
                        }
                        else -> {
                            backToStatus(if (havingAuditWritesStAccount) "pending_account" else "none_account", callback)
                        }
                    }
                }
            }
        }, {
            callback(DataEvent("login_fail"))
        }, isShow = false)
    }

    /***
     * 查询帐号列表，获取当前用户交易账号列表
     */
    private suspend fun queryAccountListApi():Pair<StSwitcherType, List<AccountTradeBean>?> = suspendCancellableCoroutine { continuation ->
        val param = hashMapOf<String, Any>()
        // Without MTS enabled, the scene filter is left out and the request carries an empty map.
        if (UserSession.isMtsEnabled()) {
            param["includeSceneList"] = listOf(ProductScene.MTS)
        }
        requestNet({
            ApiClient.appService().getAppHomeAccounts(param)
        }, { res ->
            if (continuation.isCancelled) return@requestNet
            if (!res.isSuccess) {
                ToastHelper.show(res.message())
                continuation.resume(StSwitcherType.TYPE_ERROR to null)
                return@requestNet
            }
            //是否有有效账号
            val haveValidAccount = res.data()?.havingValidStAccount.orDefault()
            // No valid account resolves TYPE_ERROR without a toast; a valid one resolves TYPE_NEXT
            // even when the account list is null.
            if (!haveValidAccount) {
                continuation.resume(StSwitcherType.TYPE_ERROR to null)
                return@requestNet
            }
            continuation.resume(StSwitcherType.TYPE_NEXT to res.data()?.listTradingAccount)
        }, {
            if (continuation.isCancelled) return@requestNet
            continuation.resume(StSwitcherType.TYPE_ERROR to null)
        }, isShow = false)
    }

    /**
     * 切换当前选中账户，
     */
    fun switcherAccountCopyNow(accountCd: String, accountListBean: AccountItem?, action: ((StSwitcherType)->Unit)? = null) {
        // Runs in viewModelScope, so clearing the view model cancels the chain. Each exit calls
        // action at most once, and action may be null.
        viewModelScope.launch {
            var accountData:AccountTradeBean? = null
            if(accountListBean == null) {
                // With no list given, the list is fetched here; in both branches the target bean
                // is the one whose acountCd equals accountCd.
                val result = queryAccountListApi()
                val dataList:List<AccountTradeBean>? = result.second
                if(result.first == StSwitcherType.TYPE_NEXT && dataList != null && dataList.isNotEmpty()) {
                    //记录当前账户有多少个mts账户
                    val accountCount = dataList.filter { o -> o.mtCategory == "MTS" }
                    // Counts only entries whose mtCategory is "MTS". Three accounts with two MTS
                    // entries store 2, while queryAccountListApi stores the full list size.
                    UserSession.setTradingAccountCount(accountCount.size)
                    accountData = dataList.find { p -> p.acountCd == accountCd }
                }
            } else {
                //存在有效账号时才查找目标账户
                if(accountListBean.havingValidStAccount.orDefault()) {
                    //记录当前账户有多少个mts账户
                    val accountCount = accountListBean.listTradingAccount?.filter { o -> o.mtCategory == "MTS" }
                    // When the given list is null, the stored count is left unchanged.
                    if(accountCount != null) {
                        UserSession.setTradingAccountCount(accountCount.size)
                    }
                    accountData = (accountListBean.listTradingAccount?.find { p -> p.acountCd == accountCd })
                }
            }
            //没有拉到账户列表，或者没有找到对应的账户，就返回TYPE_ERROR
            if(accountData == null) {
                action?.invoke(StSwitcherType.TYPE_ERROR)
                return@launch
            }
            //判断当前账户的mts账号是否已经和账户列表的当前账号一致了
            val isSameStAccount = (accountData.mtsAccount == UserSession.accountSettings().mtsAccount)
            if(isSameStAccount) {
                //如果目标切换账号的mts账号和当前登录的mts账号是一致，那么无需重新登录
                action?.invoke(StSwitcherType.TYPE_ST_LOGINED)
                return@launch
            }
            //开始策略跟单账号登录
            val result = requestStAccountLoginApi(accountData)
            //登录失败
            if(result.first == StSwitcherType.TYPE_ERROR || result.second == null) {
                action?.invoke(StSwitcherType.TYPE_ERROR)
                return@launch
            }
            // The new token is passed straight to the info query instead of being read from the
            // session, because nothing has been saved yet.
            val stData = result.second
            val token = stData?.token ?: ""
            //拉取对应账户的信息
            val resultData = requestStAccountInfoApi(accountData, token)
            val stAccountData = resultData.second
            // Nothing is written to the session until both the login call and the info call
            // succeed, so any failure leaves the current login intact.
            if(!resultData.first || stAccountData == null) {
                action?.invoke(StSwitcherType.TYPE_ERROR)
                return@launch
            }
            //保存成功数据到全局变量
            saveStLoginData(accountData, stData)
            // saveStAccountData runs its callback before it clears the pending flag and emits
            // LOGIN_STATE, so action receives TYPE_ST_LOGINED before those happen. Unlike
            // stAccountLoginApi, this path does not call sendStLoginUpdate.
            saveStAccountData(stAccountData) {
                action?.invoke(StSwitcherType.TYPE_ST_LOGINED)
            }
        }
    }
}
