/*
 * Loads the user's trading accounts, sorts them into demo, live and copy-trading lists, and logs
 * into a chosen account by copying its fields into UserSession. queryAccountListApi is the entry
 * point. On success, dealFirstAccountData rebuilds the lists and derives the account status. Then,
 * unless isAutoLogin is set, it fetches equities and either the SCA questionnaire check or the
 * opening guide. Results reach the screen through sendEvent string tags, LiveData fields and
 * callbacks. The lists are shared state that each load replaces, while the detail and equity
 * queries change the AccountTradeBean items in place.
 */
package com.quavalor.vau.user.accountManager.viewmodel

import com.google.gson.JsonObject
import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.account.bean.MT4AccountTypeObj
import com.quavalor.vau.business.init.bean.ServerMigrationData
import com.quavalor.vau.business.trade.bean.TradeAccountLoginBean
import com.quavalor.vau.common.account.data.AccountItem
import com.quavalor.vau.common.account.data.AccountOpeningGuideObj
import com.quavalor.vau.common.account.data.AccountTradeBean
import com.quavalor.vau.common.account.data.AccountTradeSecondDetail
import com.quavalor.vau.common.account.data.AccountsEquities
import com.quavalor.vau.common.account.data.DemoAccountItem
import com.quavalor.vau.common.account.data.LicenseAnswerData
import com.quavalor.vau.common.model.ResultOfBoolean
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.language.R
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import unnamed.AnalyticsTracker
import unnamed.DefaultAction
import unnamed.DomainUrlResolver
import unnamed.EventLiveData
import unnamed.FlowCache
import unnamed.Logger4
import unnamed.NeedLoginAction
import kotlin.Pair
import unnamed.ProductScene
import unnamed.SensorsTracker
import unnamed.SourcePathAction
import unnamed.ToastHelper
import unnamed.UserSession
import androidx.lifecycle.MutableLiveData
import unnamed.booleanOrDefault
import unnamed.requestNet
import unnamed.stringOrDefault

/**
 * Keeps account-list state between requests; callers set isAutoLogin, sourcePath and needLoginUrl
 * before a login so that the later steps read them.
 */
class AccountManagerViewModel : BaseViewModel() {
    /**
     * Read only in saveAccountData, where a non-empty value emits a SourcePathAction after the
     * session is written.
     */
    var sourcePath: String? = null
    /**
     * Read only in saveAccountData, where a non-empty value emits a NeedLoginAction after the
     * session is written.
     */
    var needLoginUrl: String? = null

    /**
     * Snapshot of UserSession.accountCd, taken at each list load before any login made through
     * this model changes the session.
     */
    var currentAccountCd: String? = null
    /**
     * Filled by dealFirstAccountData with items whose accountDealType is "3" and whose mtCategory
     * is not "MTS"; its first entry is reported as the previous demo when switching.
     */
    var demoListData: MutableList<AccountTradeBean> = ArrayList()//模拟账户
    /**
     * Receives every item that is neither "MTS" nor deal type "3".
     */
    var liveListData: MutableList<AccountTradeBean> = ArrayList()//真实账户
    /**
     * Receives "MTS" items; that test runs first, so an "MTS" item of type "3" lands here, not in
     * the demo list.
     */
    var copyTradingListData: MutableList<AccountTradeBean> = ArrayList()//跟单账户
    /**
     * Holds the full list from dealFirstAccountData, but queryAccountListForDemoApi also
     * overwrites it with demo-scene accounts only.
     */
    var listTradingAccount: MutableList<AccountTradeBean> = ArrayList()//所有账户
    /**
     * When true, login failures go to the callback and the log instead of toasts, the login
     * loading is hidden, and the equity, questionnaire and guide requests are skipped.
     */
    var isAutoLogin = false
    /**
     * Set after the first successful list load; the retry event is sent only while this is still
     * false.
     */
    var isInitialized = false
    var dataSource: AccountItem? = null
    /**
     * True only when the license answer type is "1".
     */
    var isShowSCAQuestionnaire = false
    var isAppraisal = false
    var isOpenedMasterAccount = false
    var havingAccount = false
    /**
     * Posted only for opening-guide types 1, 3 and 4.
     */
    var openingGuideLiveData: MutableLiveData<Any> = MutableLiveData()
    var switchDemoAccountList: MutableList<DemoAccountItem> = ArrayList()
    /**
     * True is posted before the list request; both the success and error handlers set it back to
     * false.
     */
    var firstLoadingNotify: EventLiveData<Boolean> = EventLiveData()

    /**
     * 同步Demo账户
     */
    fun synchroDemoApi(
        data: AccountTradeBean
    ) {
        // Sends the demo account code with the current user token; no error handler is given, so
        // only a received response shows a result.
        requestNet(
            this,
            {
                return@requestNet SubmitAccountWithToken(
                    account = data.acountCd.toString(),
                    userToken = UserSession.userToken
                ).getFlow()
            },
            success = { result ->
                if (result.isSuccess) {
                    // The event carries the bean that was switched to, so the receiver does not
                    // need to look it up again.
                    sendEvent(DataEvent("event_tag_synchro_demo_success", data))
                    // First entry of the last loaded demo list, or null when that list is empty;
                    // stringOrDefault then stands in for the missing code.
                    val pre = demoListData.getOrNull(0)
                    AnalyticsTracker.track("profile_acc_mgmt_demo_switch_button_click",
                        hashMapOf(
                            Pair("Previous_Demo",stringOrDefault(pre?.acountCd)),
                            Pair("New_Demo",stringOrDefault(data.acountCd))
                        )
                    )
                } else {
                    // A failed response shows the server message.
                    ToastHelper.show(result.message())
                }
                return@requestNet
            },
            isShowLoading = true
        )
    }

    /**
     * 账户列表查询
     * @param qcs 全空时则使用用户属性判断
     * */
    fun queryAccountListApi(qcs: Array<ProductScene>, function: ((Boolean) -> Unit)? = null) {
        // An explicit scene list wins; an empty array falls back to the user flag.
        Logger4.logI("wj", "------------------------<< queryAccountListApi >>---------------------------")
        val params = HashMap<String, Any>()
        if (qcs.isNotEmpty()) {
            params["includeSceneList"] = qcs
        } else {
            // Example: queryAccountListApi(arrayOf()) with isPerpDisabled false sends [CFD, PERP];
            // with it true, it sends [CFD].
            if (UserSession.isPerpDisabled) {
                params["includeSceneList"] = listOf(ProductScene.CFD)
            } else {
                params["includeSceneList"] = listOf(ProductScene.CFD, ProductScene.PERP)
            }
        }

        // Signals that loading has started before the request begins.
        firstLoadingNotify.postValue(true)
        requestNet(
            this,
            {
                return@requestNet FetchAccountItemWithMap(params).getFlow()
            },
            success = { result ->
                firstLoadingNotify.value = false
                if (result.isSuccess) {
                    // Set before dealFirstAccountData runs, so a later failure no longer asks for
                    // a retry.
                    isInitialized = true
                    dealFirstAccountData(result.data())
                    // Manual opens make exactly one follow-up request: the questionnaire check for
                    // supervised-tier users, otherwise the opening guide.
                    if (!isAutoLogin) {
                        if (SpManager.isSupervisedTier) {
                            checkSCAQuestionnaire()
                        } else {
                            accountOpeningGuideApi()
                        }
                    }
                    // Runs after dealFirstAccountData has sent its events and possibly started the
                    // equity request.
                    function?.invoke(true)
                } else {
                    // The toast is suppressed during auto-login; the retry event appears only
                    // before the first success, so a failed refresh keeps the existing list.
                    if (!isAutoLogin) ToastHelper.show(result.message())
                    if (!isInitialized) {
                        sendEvent(DataEvent("event_tag_account_list_retry", true))
                    }
                    Logger4.logI("wj", "queryAccountList接口返回失败：" + result.code())
                    function?.invoke(false)
                }
            },
            error = {
                firstLoadingNotify.value = false
                if (!isInitialized) {
                    // A network error or cancellation follows the same retry rule, but shows no
                    // toast here.
                    sendEvent(DataEvent("event_tag_account_list_retry", true))
                }
                Logger4.logI("wj", "queryAccountList接口网络错误或取消: " + it.message)
                function?.invoke(false)
            },
            isShowLoading = false
        )
    }

    /**
     * Requests only the DEMO scene and replaces listTradingAccount alone; the demo, live and
     * copy-trading lists stay as they were.
     */
    fun queryAccountListForDemoApi(callback: ((success: Boolean) -> Unit)? = null) {
        val params = hashMapOf(Pair("includeSceneList", listOf(ProductScene.DEMO)))
        requestNet(
            this,
            { FetchAccountItemWithParams(params).getFlow() },
            success = { response ->
                if (response.isSuccess) {
                    listTradingAccount.clear()
                    // A null or empty account list leaves listTradingAccount empty, but the
                    // callback still reports true.
                    response.data()?.listTradingAccount?.takeIf { it.isNotEmpty() }
                        ?.let { listTradingAccount.addAll(it) }
                    callback?.invoke(true)
                } else {
                    callback?.invoke(false)
                }
            },
            error = { callback?.invoke(false) },
            isAutoDismissLoading = false
        )
    }

    /**
     * Writes the chosen account into UserSession, then sets the trade host, emits the actions and
     * closes the screen, so listeners see the new session. A null mt4Bean saves an empty token and
     * group name.
     */
    fun saveAccountData(mt4Bean: TradeAccountLoginBean.Data?, data: AccountTradeBean) {
        // Only the string "1" counts as true.
        UserSession.isUL = data.isUL == "1"
        UserSession.accountCd = data.acountCd.orEmpty()
        UserSession.userToken = mt4Bean?.token ?: ""
        UserSession.groupName = mt4Bean?.groupName ?: ""
        // A null server becomes "-1".
        UserSession.accountServer = data.accountServer ?: "-1"
        UserSession.accountDealType = data.accountDealType.orEmpty()
        // Deal type maps to level: "0"→"1", "1"→"2", "2"→"4"; anything else, including null, "3"
        // or "5", gives "3".
        when (data.accountDealType) {
            "0" -> {
                UserSession.accountDealLevel = "1"
            }
            "1" -> {
                UserSession.accountDealLevel = "2"
            }
            "2" -> {
                UserSession.accountDealLevel = "4"
            }
            else -> {
                UserSession.accountDealLevel = "3"
            }
        }
        // Prefers the currency filled in by the equity query in detailData over the top-level
        // field.
        UserSession.currencyType = data.detailData?.currencyType ?: data.currencyType.orEmpty()
        UserSession.accountType = data.accountType.orEmpty()
        UserSession.platform = data.platform.orEmpty()
        UserSession.readOnlyAccount = data.detailData?.readyOnlyAccount
        // The region in the login response wins when it is non-blank; otherwise the bean's region
        // is used.
        val host = mt4Bean?.accountRegion
        when {
            !host.isNullOrBlank() -> {
                DomainUrlResolver.setTradeHost(host)
            }
            else -> {
                DomainUrlResolver.setTradeHost(data.accountRegion)
            }
        }
        // DefaultAction is always emitted; the other two only when their string is non-null and
        // non-empty, since the elvis is applied before the comparison.
        FlowCache.tryEmit(DefaultAction)
        if (sourcePath?.length ?: 0 > 0) {
            FlowCache.tryEmit(SourcePathAction(stringOrDefault(sourcePath)))
        }
        if (needLoginUrl?.length ?: 0 > 0) {
            FlowCache.tryEmit(NeedLoginAction(stringOrDefault(needLoginUrl)))
        }
        // Sent last, after all session fields and actions are in place.
        sendEvent(DataEvent("event_tag_close_activity"))
    }

    /**
     * 账户登录
     * @param data
     */
    fun tradeAccountLoginApi(data: AccountTradeBean, callback: ((success: Boolean) -> Unit)? = null) {
        // The body is a JSON object with the account code and the current user token.
        val objectBody = JsonObject()
        objectBody.addProperty("account", data.acountCd.orEmpty())
        objectBody.addProperty("userToken", UserSession.userToken)
        val requestBody = objectBody.toString().toRequestBody("application/json".toMediaType())
        // Loading is shown only for manual logins.
        requestNet(
            this,
            request = { LoginTradeAccount(requestBody, data).getFlow() },
            success = {
                when {
                    // The special codes are checked before isSuccess. In manual mode these paths
                    // and the generic failure never call the callback; only success or auto mode
                    // do.
                    it.code() == "669" -> {
                        when (isAutoLogin) {
                            true -> {
                                callback?.invoke(false)
                                Logger4.logI("wj", "tradeAccountLogin接口：669")
                            }

                            else -> {
                                // Reloads the account list with the scene fallback so the user can
                                // retry.
                                queryAccountListApi(arrayOf())
                                ToastHelper.show(getString(R.string.loading_failed_click_retry))
                            }
                        }
                    }
                    // Code 10100026 in manual mode only shows a toast and does not reload.
                    it.code() == "10100026" -> { //过期
                        when (isAutoLogin) {
                            true -> {
                                callback?.invoke(false)
                                Logger4.logI("wj", "tradeAccountLogin接口：过期")
                            }

                            else -> {
                                ToastHelper.show(getString(R.string.this_account_has_please_account_management))
                            }
                        }
                    }
                    // Code 205001 in manual mode only shows a toast and does not reload.
                    it.code() == "205001" -> { //真实账户被归档
                        when (isAutoLogin) {
                            true -> {
                                callback?.invoke(false)
                                Logger4.logI("wj", "tradeAccountLogin接口：真实账户归档")
                            }

                            else -> {
                                ToastHelper.show(getString(R.string.this_account_has_please_customer_service))
                            }
                        }
                    }
                    it.isSuccess -> {
                        // The close-screen event from saveAccountData fires before the callback
                        // receives true.
                        saveAccountData(it.data, data)
                        callback?.invoke(true)
                    }
                    else -> {
                        // Any other failed code: auto mode logs and reports false, manual mode
                        // shows the server message.
                        when (isAutoLogin) {
                            true -> {
                                Logger4.logI("wj", "tradeAccountLogin接口失败：${it.code()}")
                                callback?.invoke(false)
                            }

                            else -> {
                                ToastHelper.show(it.message())
                            }
                        }
                    }
                }
            },
            error = {
                when (isAutoLogin) {
                    true -> {
                        Logger4.logI("wj", "tradeAccountLogin网络错误或取消")
                        callback?.invoke(false)
                    }

                    else -> {
                        // In manual mode, only an error whose text contains the login path reloads
                        // the list and shows the retry toast; any other error shows nothing here.
                        if (it.toString().contains("trade/account/login")) {
                            queryAccountListApi(arrayOf())
                            ToastHelper.show(getString(R.string.loading_failed_click_retry))
                        }
                    }
                }
            },
            isShowLoading = !isAutoLogin
        )
    }

    /**
     * 账户登录V1V2
     * @param data
     */
    fun tradeAccountLoginApiV1V2(data: AccountTradeBean, callback: ((mt4Bean: TradeAccountLoginBean.Data?) -> Unit)? = null) {
        val objectBody = JsonObject()
        objectBody.addProperty("account", data.acountCd.orEmpty())
        objectBody.addProperty("userToken", UserSession.userToken)
        val requestBody = objectBody.toString().toRequestBody("application/json".toMediaType())
        requestNet(
            this,
            request = { LoginTradeAccountV1V2(requestBody, data).getFlow() },
            success = {
                when {
                    // The codes need no special handling here, since all of them collapse to a
                    // null result.
                    it.code() == "669" -> {
                        callback?.invoke(null)
                        Logger4.logI("wj", "V1V2 调用tradeAccountLogin接口：669")
                    }
                    it.code() == "10100026" -> { //过期
                        callback?.invoke(null)
                        Logger4.logI("wj", "V1V2 调用tradeAccountLogin接口：过期")
                    }
                    it.code() == "205001" -> { //真实账户被归档
                        callback?.invoke(null)
                        Logger4.logI("wj", "V1V2 调用tradeAccountLogin接口：真实账户归档")
                    }
                    it.isSuccess -> {
                        callback?.invoke(it.data())
                    }
                    else -> {
                        Logger4.logI("wj", "V1V2 调用tradeAccountLogin接口失败：${it.code()}")
                        callback?.invoke(null)
                    }
                }
            },
            error = {
                Logger4.logI("wj", "V1V2 调用tradeAccountLogin网络错误或取消")
                callback?.invoke(null)
            },
            isShowLoading = !isAutoLogin
        )
    }

    /**
     * 修改昵称
     * @param data  账户item  accountCd accountServer
     * @param newNick 新昵称
     */
    fun modifyNickNameApi(data: AccountTradeBean, newNick: String?, position: Int) {
        val params = hashMapOf(
            Pair("nickname", stringOrDefault(newNick)),
            Pair("mt4Account", stringOrDefault(data.acountCd)),
            Pair("serverId", stringOrDefault(data.accountServer))
        )

        // The server message is shown whether the call succeeds or fails.
        requestNet(
            this,
            request = {
                PostStringParams(params).getFlow()
            },
            success = {
                ToastHelper.show(it.message())
                if (it.isSuccess) {
                    // Changes the bean in place, then always refreshes the live adapter at the
                    // given position.
                    data.nickName = newNick
                    sendEvent(DataEvent("event_tag_refresh_live_adapter_by_position", position))
                } else {
                    sendEvent(DataEvent("event_tag_modify_nickname_fail"))
                }
            },
            isShowLoading = true
        )
    }

    /**
     * 检查mt4账户账户类型是否要跟单
     * */
    fun crmGetMt4AccountApplyTypeApi(isSelectedCopyTrading: Boolean) {
        val params = hashMapOf(Pair("token", UserSession.userToken))
        requestNet(
            this,
            request = {
                PostMt4AccountType(params).getFlow()
            },
            success = {
                when {
                    it.isSuccess -> {
                        val mt4AccountInfo: MT4AccountTypeObj? = it.data
                        if (null != mt4AccountInfo) {
                            // The event pairs the type info with isSelectedCopyTrading so the
                            // receiver knows which flow started the check.
                            sendEvent(DataEvent("event_tag_crm_get_mt4_apply_type", Pair(mt4AccountInfo, isSelectedCopyTrading)))
                        }
                    }
                    else -> {
                        ToastHelper.show(it.message())
                    }
                }
            },
            isShowLoading = true
        )
    }

    /**
     * 账户升级组
     * */
    fun accountUpgradeGroupApi(clickPos: Int, mt4Account: String?) {
        requestNet(
            this,
            request = {
                CheckMt4Account(stringOrDefault(mt4Account)).getFlow()
            },
            success = {
                when {
                    it.isSuccess -> {
                        val checkMt4Account: ResultOfBoolean? = it.data
                        // Only an explicit true result counts as success; false or null data sends
                        // the failed event without a position.
                        when (checkMt4Account?.result == true) {
                            true -> {
                                sendEvent(DataEvent("event_tag_upgrade_ecn_success", clickPos))
                            }
                            else -> {
                                sendEvent(DataEvent("event_tag_upgrade_ecn_failed"))
                            }
                        }
                    }
                    else -> {
                        ToastHelper.show(it.message())
                    }
                }
            },
            isShowLoading = true
        )
    }

    /**
     * 根据不同的类型查询相应账户的详情
     *　@param adapterType 哪个账户类型的列表刷新，1_表示模拟账户 2_表示真实账户
     * */
    fun queryAccountInfo(adapterType: Int, position: Int, accountInfo: AccountTradeBean?) {
        if (null == accountInfo) return
        accountInfo.secondSuccess = "0"
        requestNet(
            this,
            { FetchAccountDetail(accountInfo).getFlow() },
            success = { result ->
                when {
                    result.isSuccess -> {
                        val data = result.data
                        // Deal type "5" fills stDetailData, which is used without a null check;
                        // every other type fills detailData and creates it first if missing.
                        when ("5" == accountInfo.accountDealType) {
                            true -> { // 信号账户
                                val stData = accountInfo.stDetailData
                                stData.nickName = data?.nickName.orEmpty()
                                stData.followProfit = data?.followProfit.orEmpty()
                                stData.returnRate = data?.returnRate.orEmpty()
                                stData.followFloatingPl = data?.followFloatingPl
                                stData.followBalance = data?.followBalance
                                stData.followFreeMargin = data?.followFreeMargin
                                stData.followMarginUsed = data?.followMarginUsed
                                stData.totalHistoryProfit = data?.totalHistoryProfit
                                // Non-null targets get 0.0, 0L, false or "" when the response has
                                // no value.
                                stData.wholeHistoryProfit = data?.wholeHistoryProfit ?: 0.0
                                stData.profit = data?.profit
                                stData.marginLevel = data?.marginLevel
                                stData.credit = data?.credit
                                stData.floatingPl = data?.floatingPl
                                stData.balance = data?.balance
                                stData.freeMargin = data?.freeMargin
                                stData.masterPortfolioId = data?.masterPortfolioId
                                stData.marginUsed = data?.marginUsed
                                stData.leverage = data?.leverage
                                stData.lastLogin = data?.lastLogin ?: 0L
                                stData.lastLoginDate = data?.lastLoginDate.orEmpty()
                                stData.serverId = data?.serverId
                                stData.createTime = data?.createTime ?: 0L
                                stData.signal = data?.isSignal == true
                                stData.accountTypeName = data?.accountTypeName.orEmpty()
                            }
                            else -> {
                                if (null == accountInfo.detailData) {
                                    accountInfo.detailData = AccountTradeSecondDetail()
                                }
                                accountInfo.detailData?.profit = data?.profit.orEmpty()
                                accountInfo.detailData?.guarantee = data?.guarantee.orEmpty()
                                accountInfo.detailData?.profitRate = data?.profitRate.orEmpty()
                                accountInfo.detailData?.payRate = data?.payRate.orEmpty()
                                accountInfo.detailData?.lastLoginDate = data?.lastLoginDate.orEmpty()
                                accountInfo.detailData?.archive = data?.isArchive == true
                                accountInfo.detailData?.leverage = data?.leverage.orEmpty()
                                accountInfo.detailData?.ecnUpgrade = data?.ecnUpgrade == true
                                accountInfo.detailData?.accountTypeName = data?.accountTypeName.orEmpty()
                            }
                        }
                        accountInfo.secondSuccess = "1"
                    }
                    else -> {
                        // A failed response still reaches the refresh below, so the row can leave
                        // its pending state.
                        accountInfo.secondSuccess = "2"
                    }
                }
                when (adapterType) {
                    1 -> {
                        sendEvent(DataEvent("event_tag_refresh_demo_adapter_by_position", position))
                    }
                    2 -> {
                        sendEvent(DataEvent("event_tag_refresh_live_adapter_by_position", position))
                    }
                }
            },
            error = {
                accountInfo.secondSuccess = "2"
                when (adapterType) {
                    1 -> {
                        sendEvent(DataEvent("event_tag_refresh_demo_adapter_by_position", position))
                    }
                    2 -> {
                        sendEvent(DataEvent("event_tag_refresh_live_adapter_by_position", position))
                    }
                }
            },
            isShowLoading = true
        )
    }

    /**
     * 登录成功获取firstData数据数据
     * */
    private fun dealFirstAccountData(accountItem: AccountItem?) {
        demoListData.clear()
        liveListData.clear()
        copyTradingListData.clear()
        listTradingAccount.clear()
        currentAccountCd = UserSession.accountCd
        this.dataSource = accountItem
        // Checks run in order: "MTS" category first, then deal type "3", then everything else
        // counts as live.
        accountItem?.listTradingAccount?.let { source ->
            if (source.isNotEmpty()) {
                listTradingAccount.addAll(accountItem.listTradingAccount.orEmpty())
                listTradingAccount.forEach { item ->
                    when {
                        "MTS" == item.mtCategory -> {
                            copyTradingListData.add(item)//跟单账户
                        }
                        "3" == item.accountDealType -> {
                            demoListData.add(item)//模拟账户
                        }
                        else -> {
                            liveListData.add(item)//实盘账户
                        }
                    }
                }
            }
        }
        // A null accountItem or null flag saves false.
        this.isAppraisal = accountItem?.isAppraisal == true
        this.isOpenedMasterAccount = accountItem?.openedMasterAccount == true

        // 有真实账户，无账户列表时为null
        var hasRealAccount: Boolean? = null
        accountItem?.listTradingAccount?.let { source ->
            hasRealAccount = source.any { it.accountDealType == "1" }
        }
        // Null and false are both saved as "0".
        UserSession.hasRealAccount = if (hasRealAccount == true) "1" else "0"

        // 开户邮箱、有账户
        UserSession.email = accountItem?.email ?: ""
        this.havingAccount = accountItem?.havingAccount == true

        // 账户状态
        var accountStatus = when {
            // 未开户
            hasRealAccount == false && accountItem?.havingStAccount == false -> {
                1
            }

            // 有实盘账户
            hasRealAccount == true && accountItem?.havingStAccount == false -> {
                2
            }

            // 有信号账户，无实盘账户
            hasRealAccount == false && accountItem?.havingStAccount == true -> {
                3
            }

            // 有实盘账户，信号账户
            hasRealAccount == true && accountItem?.havingStAccount == true -> {
                4
            }
            else -> 0
        }
        UserSession.accountStatus = accountStatus

        // Sent once all state is set but before the equity request starts.
        sendEvent(DataEvent("event_tag_account_list_set_first_data", accountItem))
        // 账户详情余额查询
        if (!isAutoLogin) {
            queryAccountEquitListApi()
        }
    }

    /**
     *　 账户净值列表查询
     * 入参根据用户角色
     */
    private fun queryAccountEquitListApi() {
        val params = HashMap<String, Any>()
        if (UserSession.isPerpDisabled) { // CFD用户
            if (UserSession.isPerpDisabled) {
                params["includeSceneList"] = listOf(ProductScene.CFD)
            } else {
                params["includeSceneList"] = listOf(ProductScene.CFD, ProductScene.PERP)
            }
        }
        requestNet(
            this,
            { FetchAccountsEquities(params).getFlow() },
            success = { response ->
                when {
                    // A failed response and a request error both go through the null path, which
                    // marks every row failed.
                    response.isSuccess -> {
                        initAccountsEquityData(response.data)
                    }
                    else -> {
                        initAccountsEquityData(null)
                    }
                }
            },
            error = {
                initAccountsEquityData(null)
            }
        )
    }

    /**
     * 刷新AccountsEquity
     * @param objData 接口返回数据
     * */
    private fun initAccountsEquityData(objData: AccountsEquities?) {
        when {
            null != objData -> { // 接口请求成功
                for (demo in demoListData) {
                    // Example: a demo row "A" whose response lists only "B" gets null equity,
                    // readyOnlyAccount false and equitySuccess "2", and its archive comes from
                    // booleanOrDefault(null).
                    val item = objData.listTradingAccount?.firstOrNull { demo.acountCd == it.acountCd }
                    if (null == demo.detailData) {
                        // detailData is created when missing, so later reads such as the currency
                        // in saveAccountData find an object.
                        demo.detailData = AccountTradeSecondDetail()
                    }
                    demo.detailData?.equity = item?.equity
                    demo.detailData?.currencyType = item?.currencyType
                    demo.detailData?.readyOnlyAccount = item?.readyOnlyAccount == true
                    demo.equitySuccess = item?.let { "1" } ?: "2"
                    // 归档状态
                    demo.archive = booleanOrDefault(item?.isArchive)
                }
                for (live in liveListData) {
                    val item = objData.listTradingAccount?.firstOrNull { live.acountCd == it.acountCd }
                    if (null == live.detailData) {
                        live.detailData = AccountTradeSecondDetail()
                    }
                    live.detailData?.equity = item?.equity
                    live.detailData?.currencyType = item?.currencyType
                    live.detailData?.readyOnlyAccount = item?.readyOnlyAccount == true
                    live.equitySuccess = item?.let { "1" } ?: "2"
                    // 归档状态
                    live.archive = booleanOrDefault(item?.isArchive)
                }
            }
            else -> {
                // Without data, only the status changes; the equity values already held stay as
                // they were.
                for (demo in demoListData) demo.equitySuccess = "2"
                for (live in liveListData) live.equitySuccess = "2"
            }
        }
        sendEvent(DataEvent("event_tag_refresh_all_adapter"))
    }

    /**
     * 检查sca用户是否需要答卷
     * */
    private fun checkSCAQuestionnaire() {
        // The event is sent on every success, and the flag tells the receiver whether to show the
        // questionnaire; failures are silent.
        requestNet(
            this,
            request = { FetchLicenseAnswer().getFlow() },
            success = {
                when {
                    it.isSuccess -> {
                        val licenseAnswerData: LicenseAnswerData? = it.data()
                        isShowSCAQuestionnaire = licenseAnswerData?.type == "1"
                        sendEvent(DataEvent("event_tag_to_sca_questionnaire"))
                    }
                    else -> {
                    }
                }
            }
        )
    }

    /**
     * 获取开户引导
     * */
    private fun accountOpeningGuideApi() {
        requestNet(
            this,
            request = { FetchOpeningGuide().getFlow() },
            success = {
                when {
                    it.isSuccess -> {
                        val accountOpeningGuide: AccountOpeningGuideObj? = it.data
                        // A null guide or any other type leaves the LiveData unchanged.
                        if (accountOpeningGuide?.type == 1 || accountOpeningGuide?.type == 3 || accountOpeningGuide?.type == 4) {
                            openingGuideLiveData.value = it.data
                        }
                    }
                    else -> {
                        ToastHelper.show(it.message())
                    }
                }
            }
        )
    }

    /**
     * 账户管理页浏览事件
     * */
    fun sensorAccountList() {
        SensorsTracker.trackWithProperties("AccountManagementPage_View", JSONObject())
    }

    /**
     * 按钮点击事件
     * */
    fun sensorButtonClick(cardName: String?,buttonName: String) {
        val item = JSONObject()
        // card_name is left out of the properties when null.
        cardName?.let {
            item.put("card_name", it)
        }
        item.put("button_name", buttonName)
        SensorsTracker.trackWithProperties("AccountManagementPage_Click", item)
    }

    /**
     * 切换Demo弹窗浏览事件
     * */
    fun sensorDemoList() {
        SensorsTracker.trackWithProperties("SwitchDemoAccountPopup_View", JSONObject())
    }

    fun queryDemoAccountListApi(openPop: Boolean) {
        requestNet(
            this,
            request = {
                FetchDemoAccounts().getFlow()
            },
            success = {
                when {
                    it.isSuccess -> {
                        // The list is cleared before the data is checked, so null data leaves it
                        // empty and opens no popup.
                        switchDemoAccountList.clear()
                        val demoList = it.data
                        if (null != demoList) {
                            switchDemoAccountList.addAll(demoList)
                            // The popup event is sent only when the caller asks for it.
                            if (openPop) sendEvent(DataEvent("event_tag_switch_demo_list_popup"))
                        }
                    }
                    else -> {
                        ToastHelper.show(it.message())
                    }
                }
            }
        )
    }

    /**
     * mt4 停服升级
     * */
    fun serverMigrationListApi(serverId: String, callback: ((success: Boolean) -> Unit)? = null) {
        // Reports true when the request fails, when the server is not in the migration list, or
        // when the user is whitelisted.
        requestNet(
            this,
            request = { FetchServerMigrationData().getFlow() },
            success = {
                when {
                    it.isSuccess -> {
                        val migrationDate: ServerMigrationData? = it.data
                        val serverList = migrationDate?.obj.orEmpty()
                        val serverData = serverList.firstOrNull { it.maintainServerId == serverId }
                        // Example: server "x" is listed with a whitelist that lacks the user's id,
                        // so the callback gets false and a toast is shown unless auto-login is on.
                        val isDealType = serverData?.whiteUserList?.contains(UserSession.userId) == true
                        when {
                            serverData == null || isDealType -> callback?.invoke(true)
                            else -> {
                                if (!isAutoLogin) {
                                    ToastHelper.show(getString(R.string.server_maintenance_in_temporary_for_operations))
                                }

                                callback?.invoke(false)
                            }
                        }
                    }
                    else -> {
                        // A failed response still lets the caller proceed.
                        callback?.invoke(true)
                    }
                }
            },
            error = {
                callback?.invoke(true)
            },
            isShowLoading = true,
            isShowErrorToast = true,
        )
    }
}
