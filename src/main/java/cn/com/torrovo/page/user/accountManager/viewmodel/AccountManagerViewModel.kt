/*
 * Backs an account management screen: it loads the user's trading accounts, sorts them into demo,
 * live and copy-trading lists, then fills in equity and per-account detail by writing into the
 * same AccountTradeBean objects. The view hears about each change only through DataEvent tags sent
 * with sendEvent, often with a list position, so it redraws the affected row or the whole list.
 * The load order is fixed: queryAccountListApi, then dealFirstAccountData, then
 * queryAccountEquitListApi, then initAccountsEquityData. Switching accounts goes through
 * tradeAccountLoginApi to saveAccountData, or through stAccountLoginApi to getStAccountInfo and
 * then saveStAccountData. Each switch writes the chosen account into UserManager and then restarts
 * the app or navigates.
 */
package cn.com.torrovo.page.user.accountManager.viewmodel

import com.quavalor.vau.home.MainActivity
import cn.com.torrovo.R
import cn.com.torrovo.common.base.DataEvent
import cn.com.torrovo.common.mvvm.base.BaseViewModel
import cn.com.torrovo.common.storage.SpManager
import cn.com.torrovo.data.DataObjBooleanBean
import cn.com.torrovo.data.DataObjStringBean
import cn.com.torrovo.page.user.accountManager.bean.AccountListFirstData
import cn.com.torrovo.data.account.AccountListFirstObj
import cn.com.torrovo.data.account.AccountOpeningGuideData
import cn.com.torrovo.data.account.AccountTradeBean
import cn.com.torrovo.page.user.accountManager.bean.AccountsEquityData
import cn.com.torrovo.data.account.AccountsEquityObj
import cn.com.torrovo.data.account.AloneAccountInfoData
import cn.com.torrovo.page.user.demoAccountSyn.data.DemoAccountDetail
import cn.com.torrovo.page.user.accountManager.bean.DemoAccountListBean
import cn.com.torrovo.page.user.accountManager.bean.MT4AccountTypeData
import com.quavalor.vau.common.account.data.StAccMarginBean
import cn.com.torrovo.data.account.StAccountLoginBean
import com.quavalor.vau.business.init.bean.ServerMigrationData
import cn.com.torrovo.data.init.TradeAccountLoginBean
import com.google.gson.JsonObject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.AccountDetailData
import unnamed.AccountSwitcher
import unnamed.ActivityStack
import unnamed.AnalyticsTracker
import org.greenrobot.eventbus.EventBus
import unnamed.FeatureFlags
import unnamed.ObservableData
import unnamed.RetrofitUtils
import unnamed.StAccountManager
import unnamed.TradeDataManager
import unnamed.TradeManager
import unnamed.UserManager
import unnamed.ifNull
import unnamed.ifNullBoolean
import unnamed.request
import unnamed.toast

class AccountManagerViewModel : BaseViewModel() {
    /**
     * Reset from UserManager.getAccountCd() each time an account list response is processed.
     */
    var currentAccountCd:String? = null
    /**
     * Read by saveAccountData: when it equals "5", switching to a normal trading account releases
     * trading state and restarts the app instead of navigating to MainActivity.
     */
    var currentAccountDealType:String? = null
    /**
     * Set from the list response; stays false when the response object or its flag is missing.
     */
    var havingAccount = false
    var isAppraisal = false

    /**
     * The three category lists hold the same AccountTradeBean references as listTradingAccount.
     * Changes made to an entry through one list show up through the other as well.
     */
    var demoListData: MutableList<AccountTradeBean> = mutableListOf()
    var liveListData: MutableList<AccountTradeBean> = mutableListOf()
    var copyTradingListData: MutableList<AccountTradeBean> = mutableListOf()

    /**
     * The full unfiltered account list, which also keeps accounts of type "2" that no category
     * list receives.
     */
    var listTradingAccount: MutableList<AccountTradeBean> = mutableListOf()

    /**
     * Replaced only after a successful demo list query; a failed query leaves the previous
     * contents.
     */
    var switchDemoAccountList: MutableList<DemoAccountDetail> = mutableListOf()
    /**
     * Receives the guide object only for types 1, 3 and 4, so observers keep their previous value
     * for any other type.
     */
    var openingGuideLiveData = ObservableData()

    /**
     * Called only after a successful account list load, and only when
     * SpManager.isSuperviseNumSpecial() is false.
     */
    private fun accountOpeningGuideApi() {
        request({
            var params = hashMapOf(
                "token" to UserManager.getToken()
            )
            RetrofitUtils.getApiService().getOpeningGuide(params)
        },{
            if (it.isSuccess){
                val data = it.data as AccountOpeningGuideData?
                when(data?.obj?.type) {
                    1,3,4 -> {
                        openingGuideLiveData.setValue(data?.obj)
                    }
                }
            }else{
                toast(it.message())
            }
        })
    }

    /**
     * Rebuilds all account lists from one response, stores derived flags in UserManager, and then
     * starts the equity query. The four lists are cleared first so that a reload does not
     * duplicate entries.
     */
    private fun dealFirstAccountData(firstData: AccountListFirstObj?) {
        // 清空各列表数据
        demoListData.clear()
        liveListData.clear()
        copyTradingListData.clear()
        listTradingAccount.clear()
        // 预设当前账号
        currentAccountCd = UserManager.getAccountCd()

        // With a null or empty list, every category list stays empty and the retry-off event is
        // not sent.
        if (!firstData?.listTradingAccount.isNullOrEmpty()) {
            listTradingAccount.addAll(firstData?.listTradingAccount ?: emptyList())
            // Tells the view that the list loaded, so any retry state can be dropped.
            sendEvent(DataEvent("event_tag_account_list_retry", false))
            // 对账户列表数据进行分类
            firstData?.listTradingAccount?.forEach { mt4Data ->
                when (mt4Data.accountDealType) {
                    // 类型 "2" 不加入任何列表
                    "2" -> {
                    }
                    "3" -> {
                        demoListData.add(mt4Data)
                    }
                    "5" -> {
                        copyTradingListData.add(mt4Data)
                    }
                    else -> {
                        liveListData.add(mt4Data)
                    }
                }
            }
        }

        isAppraisal = firstData?.isAppraisal == true
        // 列表中是否存在 accountDealType 为 "1" 的账户
        val isActualAccount = firstData?.listTradingAccount?.any { tradingAccount ->
            tradingAccount.accountDealType == "1"
        }
        // Both null and false give "0", so only a list that contains a type "1" account stores
        // "1".
        val tradeAccountType = if (isActualAccount != true) "0" else "1"
        UserManager.setTradeAccountType(tradeAccountType)
        // 当前账号的邮箱地址
        val email = firstData?.email ?: ""
        UserManager.setEmail(email)
        havingAccount = firstData?.havingAccount == true
        // 根据上面的结果与 havingStAccount 组合出账户类型状态（1~4，其余为 0）
        var newAccountType = 0
        // Example: a list with a type "1" account and havingStAccount false gives 2. Any null
        // operand, such as a null response, fails every comparison and gives 0.
        newAccountType = if (isActualAccount == false && firstData?.havingStAccount == false) {
            1
        } else if (isActualAccount == true && firstData?.havingStAccount == false) {
            2
        } else if (isActualAccount == false && firstData?.havingStAccount == true) {
            3
        } else if (isActualAccount == true && firstData?.havingStAccount == true) {
            4
        } else {
            0
        }
        UserManager.setAccountTypeState(newAccountType)

        // The first data goes out before equity arrives. Equity results come later and refresh all
        // adapters through initAccountsEquityData.
        sendEvent(DataEvent("event_tag_account_list_set_first_data", firstData))
        queryAccountEquitListApi()
    }

    /**
     * Called with the token returned by the strategy login. It picks the entry whose accountId
     * matches data.mtsAccount and saves it.
     */
    private fun getStAccountInfo(data: AccountTradeBean, stToken:String?){
        request({
            RetrofitUtils.getTradeApi().getStAccountInfo(stToken)
        },{
            if (it.isSuccess){
                var list = it.data as List<StAccMarginBean.Data>?
                var stAccountData = list?.find { accountData ->
                    accountData.accountId == data.mtsAccount
                }
                // When no entry matches, the server message is shown and nothing is saved, so the
                // current account stays as it was.
                if (stAccountData == null) {
                    toast(it.message())
                    return@request
                }
                //保存数据
                saveStAccountData(data, stAccountData)
            }else{
                toast(it.message())
            }
        }, null, true)
    }

    /**
     * A null argument means the equity request failed. In that case every entry in the three
     * category lists is marked "2" and the whole view is refreshed.
     */
    private fun initAccountsEquityData(objData: AccountsEquityObj?) {
        //接口请求失败
        if (objData == null) {
            demoListData.forEach { mt4Data ->
                mt4Data.equitySuccess = "2"
            }
            liveListData.forEach { mt4Data ->
                mt4Data.equitySuccess = "2"
            }
            copyTradingListData.forEach { mt4Data ->
                mt4Data.equitySuccess = "2"
            }
            sendEvent(DataEvent("event_tag_refresh_all_adapter"))
            return
        }

        //策略跟单列表
        copyTradingListData.forEach { accountData ->
            val stAccount = objData?.listStAccount?.find {
                accountData.acountCd == it.serverAccountId
            }
            accountData.stDetailData.equity = stAccount?.equity ?: ""
            accountData.stDetailData.followEquity = stAccount?.followEquity ?: ""
            accountData.stDetailData.accountId = stAccount?.accountId ?: ""
            accountData.stDetailData.currencyType = stAccount?.currencyType ?: ""
            accountData.equitySuccess = if (stAccount == null) "2" else "1"
            //归档账户
            accountData.archive = stAccount?.isArchive.ifNullBoolean()
        }

        //demo账户列表
        demoListData.forEach { accountData ->
            val listTradingAccount = objData.listTradingAccount?.find {
                accountData.acountCd == it.acountCd
            }
            if (accountData.detailData == null) {
                accountData.detailData = AccountDetailData()
            }
            accountData.detailData?.equity = listTradingAccount?.equity
            accountData.detailData?.currencyType = listTradingAccount?.currencyType
            accountData.detailData?.readOnly = listTradingAccount?.readyOnlyAccount == true
            accountData.equitySuccess = if (listTradingAccount == null) "2" else "1"
            //归档账户
            accountData.archive = listTradingAccount?.isArchive.ifNullBoolean()
        }
        //live账户列表
        liveListData.forEach { accountData ->
            val listTradingAccount = objData.listTradingAccount?.find {
                accountData.acountCd == it.acountCd
            }
            if (accountData.detailData == null) {
                accountData.detailData = AccountDetailData()
            }
            accountData.detailData?.equity = listTradingAccount?.equity
            accountData.detailData?.currencyType = listTradingAccount?.currencyType
            accountData.detailData?.readOnly = listTradingAccount?.readyOnlyAccount == true
            accountData.equitySuccess = if (listTradingAccount == null) "2" else "1"
            //归档账户
            accountData.archive = listTradingAccount?.isArchive.ifNullBoolean()
        }
        // One full refresh runs after all three lists are updated, rather than one per row.
        sendEvent(DataEvent("event_tag_refresh_all_adapter"))
    }

    /**
     * The non-success and error callbacks both pass null, so any outcome that reaches a callback
     * leaves each row marked "1" or "2".
     */
    private fun queryAccountEquitListApi() {
        request({
            var token = UserManager.getToken()
            RetrofitUtils.getApiService().queryAccountEquity(token)
        },{
            if (it.isSuccess) {
                val data = it.data as AccountsEquityData?
                initAccountsEquityData(data?.obj)
            } else {
                initAccountsEquityData(null)
            }
        },{
            initAccountsEquityData(null)
        })
    }

    /**
     * Makes the chosen trading account current in UserManager, using the token from the login
     * response (an empty string when that response data is null). A missing server falls back to
     * "-1".
     */
    private fun saveAccountData(mt4Bean: TradeAccountLoginBean.Data?, data: AccountTradeBean) {
        //保存账号数据
        UserManager.setAccountCd(data.acountCd ?: "")
        UserManager.setToken(mt4Bean?.token ?: "")
        UserManager.setAccountServer(data.accountServer ?: "-1")
        UserManager.setAccountDealType(data.accountDealType ?: "")
        // Example mapping: "0" gives "1", "1" gives "2", "2" gives "4", and "3", any other value
        // or null keeps the default "3".
        var accountDealTypeCode = "3"
        when(data.accountDealType){
            "0" -> {
                accountDealTypeCode = "1"
            }
            "1" -> {
                accountDealTypeCode = "2"
            }
            "2" -> {
                accountDealTypeCode = "4"
            }
            "3" -> {
                accountDealTypeCode = "3"
            }
        }
        UserManager.setAccountDealTypeCode(accountDealTypeCode)
        UserManager.setCurrencyType(data.detailData?.currencyType ?: "")
        UserManager.setAccountType(data.accountType ?: "")
        UserManager.setPlatform(data.platform ?: "")
        // This passes null when the account has no detailData.
        UserManager.setReadOnlyFlag(data.detailData?.readOnly)
        // Posts a plain String, so it reaches EventBus subscribers that take a String event.
        EventBus.getDefault().post("switch_account")
        // Leaving a type "5" session releases the trade manager and switcher and restarts the app.
        // Other switches just return to MainActivity.
        if (currentAccountDealType == "5"){
            TradeManager.getInstance().release()
            AccountSwitcher.reset()
            sendEvent(DataEvent("event_tag_restart_app"))
        } else {
            ActivityStack.getInstance().toActivity(MainActivity::class.java)
        }
    }

    /**
     * Makes the strategy account current. The account code comes from stData.serverAccountId, not
     * from data.acountCd, and the deal type code is always "5". Every path ends with an app
     * restart.
     */
    private fun saveStAccountData(data: AccountTradeBean, stData: StAccMarginBean.Data) {
        //保存策略账号数据
        UserManager.setStAccountId(stData.accountId ?: "")
        UserManager.setMasterPortfolioId(stData.masterPortfolioId ?: "")
        UserManager.setAccountCd(stData.serverAccountId ?: "")
        UserManager.setAccountServer(data.accountServer.ifNull())
        UserManager.setAccountDealType(data.accountDealType ?: "")
        UserManager.setPlatform(data.platform ?: "")
        UserManager.setSignal(stData.isSignal)
        UserManager.setCurrencyType(stData.currencyType ?: "")
        UserManager.setAccountDealTypeCode("5")
        //是否为 ReadOnly 账户
        UserManager.setReadOnlyFlag(stData.readOnly == true)
        EventBus.getDefault().post("switch_account")
        // Cached trade data is cleared only while the feature flag is off; StAccountManager is
        // released in every case.
        if (!FeatureFlags.isEnabled()) {
            TradeDataManager.getInstance().clear()
        }
        StAccountManager.getInstance().release()
        sendEvent(DataEvent("event_tag_restart_app"))
    }

    //升级ecn
    fun accountUpgradeGroupApi(clickPos: Int, mt4Account: String?) {
        request({
            var params = hashMapOf(
                "token" to UserManager.getToken(),
                "mt4Account" to mt4Account.ifNull()
            )
            RetrofitUtils.getApiService().upgradeGroup(params)
        }, {
            if (it.isSuccess){
                val data = it.data as DataObjBooleanBean.Data?
                if (data?.obj == true) {
                    sendEvent(DataEvent("event_tag_upgrade_ecn_success", clickPos))
                } else {
                    sendEvent(DataEvent("event_tag_upgrade_ecn_failed"))
                }
            }else{
                toast(it.message())
            }
        }, null, true)
    }

    /**
     * The event carries a Pair of the result and isSelectedCopyTrading, so the view knows which
     * choice triggered the request. A null obj sends nothing and shows no toast.
     */
    fun crmGetMt4AccountApplyTypeApi(isSelectedCopyTrading:Boolean) {
        request({
            var token = UserManager.getToken()
            RetrofitUtils.getApiService().crmGetMt4AccountApplyType(token)
        }, {
            if (it.isSuccess){
                val data = it.data as MT4AccountTypeData?
                val obj = data?.obj
                if (obj != null) {
                    sendEvent(DataEvent("event_tag_crm_get_mt4_apply_type", Pair(obj, isSelectedCopyTrading)))
                }
            }else{
                toast(it.message())
            }
        }, null, true)
    }

    //获取策略跟单列表的海报图
    fun getCopyTradingDefaultImgApi() {
        request({
            RetrofitUtils.getApiService().getCopyTradingImg(UserManager.getToken())
        }, {
            if (it.isSuccess){
                var oldAccountManageCopyTradingUrl = SpManager.getAccountManageCopyTradingUrl("")
                val data = it.data as DataObjStringBean.Data?
                var accountManageCopyTradingUrl = data?.obj.ifNull()
                if (oldAccountManageCopyTradingUrl != accountManageCopyTradingUrl) {
                    SpManager.setAccountManageCopyTradingUrl(accountManageCopyTradingUrl)
                    sendEvent(DataEvent("event_tag_refresh_copy_trading_img"))
                }
            }else{
                toast(it.message())
            }
        })
    }

    //修改账户昵称
    fun modifyNickNameApi(data:AccountTradeBean, newNick:String?, adapterType:Int, position:Int) {
        request({
            var params = hashMapOf(
                "token" to UserManager.getToken(),
                "nickName" to newNick.ifNull(),
                "acountCd" to data.acountCd.ifNull(),
                "state" to if (data.accountDealType == "1") "2" else "3",
                "loginUserId" to UserManager.getLoginUserId(),
                "platform" to data.platform.ifNull(),
                "accountType" to data.accountType.ifNull(),
                "accountServer" to data.accountServer.ifNull(),
                "currencyType" to data.detailData?.currencyType.ifNull(),
            )
            RetrofitUtils.getApiService().modifyNickName(params)
        }, {
            if (it.isSuccess){
                data.nickName = newNick
                when(adapterType){
                    1 -> { //demo账户列表
                        sendEvent(DataEvent("event_tag_refresh_demo_adapter_by_position", position))
                    }
                    2 -> { //live账户列表
                        sendEvent(DataEvent("event_tag_refresh_live_adapter_by_position", position))
                    }
                }
            }
            // Runs for both success and failure, so the keyboard is hidden and the server message
            // is shown in every case.
            sendEvent(DataEvent("event_tag_hide_soft_input"))
            toast(it.message())
        }, null, true)
    }

    //修改策略跟单昵称
    fun modifyStNickNameApi(data: AccountTradeBean, newNick: String?, position: Int) {
        request({
            val params = hashMapOf(
                "loginUserId" to UserManager.getLoginUserId(),
                "mtsAccountId" to data.mtsAccount.ifNull(),
                "serverId" to data.accountServer.ifNull(),
                "nickName" to newNick.ifNull(),
            )
            RetrofitUtils.getApiService().modifyStNickName(params)
        }, {
            if (it.isSuccess) {
                data.nickName = newNick
                sendEvent(DataEvent("event_tag_refresh_copy_trading_adapter_by_position", position))
            }
            sendEvent(DataEvent("event_tag_hide_soft_input"))
            toast(it.message())
        }, null, true)
    }

    //查询单个账户信息
    fun queryAccountInfo(adapterType:Int, position:Int, accountInfo:AccountTradeBean?) {
        if (accountInfo == null) {
            return
        }
        // This is set before the request, so the row can show a loading state until a callback
        // sets "1" or "2".
        accountInfo.secondSuccess = "0"
        request({
            var params = hashMapOf(
                "token" to UserManager.getToken(),
                "accountId" to accountInfo.acountCd.ifNull(),
                "serverId" to accountInfo.accountServer.ifNull(),
            )
            RetrofitUtils.getApiService().getAccountInfo(params)
        }, {
            if (it.isSuccess){
                var data = it.data as AloneAccountInfoData.Data?
                var accountData = data?.obj
                // The target object is chosen by the account's deal type, not by adapterType.
                if ("5" == accountInfo.accountDealType) {
                    accountInfo.stDetailData.nickName = accountData?.nickName ?: ""
                    accountInfo.stDetailData.followProfit = accountData?.followProfit ?: ""
                    accountInfo.stDetailData.returnRate = accountData?.returnRate ?: ""
                    accountInfo.stDetailData.followFloatingPl = accountData?.followFloatingPl
                    accountInfo.stDetailData.followBalance = accountData?.followBalance
                    accountInfo.stDetailData.followFreeMargin = accountData?.followFreeMargin
                    accountInfo.stDetailData.followMarginUsed = accountData?.followMarginUsed
                    accountInfo.stDetailData.totalHistoryProfit = accountData?.totalHistoryProfit
                    // Missing values default to empty strings, to 0.0 for wholeHistoryProfit, and
                    // to 0L for lastLogin and createTime. Fields without a default stay null.
                    accountInfo.stDetailData.wholeHistoryProfit = accountData?.wholeHistoryProfit ?: 0.0
                    accountInfo.stDetailData.profit = accountData?.profit
                    accountInfo.stDetailData.marginLevel = accountData?.marginLevel
                    accountInfo.stDetailData.credit = accountData?.credit
                    accountInfo.stDetailData.floatingPl = accountData?.floatingPl
                    accountInfo.stDetailData.balance = accountData?.balance
                    accountInfo.stDetailData.freeMargin = accountData?.freeMargin
                    accountInfo.stDetailData.masterPortfolioId = accountData?.masterPortfolioId
                    accountInfo.stDetailData.marginUsed = accountData?.marginUsed
                    accountInfo.stDetailData.leverage = accountData?.leverage
                    accountInfo.stDetailData.lastLogin = accountData?.lastLogin ?: 0L
                    accountInfo.stDetailData.lastLoginDate = accountData?.lastLoginDate ?: ""
                    accountInfo.stDetailData.serverId = accountData?.serverId
                    accountInfo.stDetailData.createTime = accountData?.createTime ?: 0L
                    accountInfo.stDetailData.isSignal = accountData?.isSignal == true
                    accountInfo.stDetailData.accountTypeName = accountData?.accountTypeName ?: ""
                } else {
                    // detailData is created first so that the safe-call writes below are applied.
                    if (accountInfo.detailData == null) {
                        accountInfo.detailData = AccountDetailData()
                    }
                    accountInfo.detailData?.profit = accountData?.profit ?: ""
                    accountInfo.detailData?.guarantee = accountData?.guarantee ?: ""
                    accountInfo.detailData?.profitRate = accountData?.profitRate ?: ""
                    accountInfo.detailData?.payRate = accountData?.payRate ?: ""
                    accountInfo.detailData?.lastLoginDate = accountData?.lastLoginDate ?: ""
                    accountInfo.detailData?.archive = accountData?.isArchive == true
                    accountInfo.detailData?.leverage = accountData?.leverage ?: ""
                    accountInfo.detailData?.ecnUpgrade = accountData?.ecnUpgrade == true
                    accountInfo.detailData?.accountTypeName = accountData?.accountTypeName ?: ""
                }
                accountInfo.secondSuccess = "1"
            }else{
                accountInfo.secondSuccess = "2"
            }

            // Both success and failure redraw the row. adapterType 1 is demo, 2 is live and 3 is
            // copy trading, and other values redraw nothing.
            when(adapterType){
                //demo账户列表
                1 -> { sendEvent(DataEvent("event_tag_refresh_demo_adapter_by_position", position)) }
                //live账户列表
                2 -> { sendEvent(DataEvent("event_tag_refresh_live_adapter_by_position", position)) }
                //策略跟单列表
                3 -> { sendEvent(DataEvent("event_tag_refresh_copy_trading_adapter_by_position", position)) }
            }
        },{
            accountInfo.secondSuccess = "2"
            when(adapterType){
                //demo账户列表
                1 -> { sendEvent(DataEvent("event_tag_refresh_demo_adapter_by_position", position)) }
                //live账户列表
                2 -> { sendEvent(DataEvent("event_tag_refresh_live_adapter_by_position", position)) }
                //策略跟单列表
                3 -> { sendEvent(DataEvent("event_tag_refresh_copy_trading_adapter_by_position", position)) }
            }
        }, true)
    }

    //获取账号列表
    fun queryAccountListApi() {
        request({
            var params = hashMapOf(
                "token" to UserManager.getToken()
            )
            RetrofitUtils.getApiService().getAccountList(params)
        }, {
            if (it.isSuccess){
                var data = it.data as AccountListFirstData?
                dealFirstAccountData(data?.obj)
                if (!SpManager.isSuperviseNumSpecial()) {
                    accountOpeningGuideApi()
                }
            }else{
                toast(it.message())
                sendEvent(DataEvent("event_tag_account_list_retry", true))
            }
        },{
            sendEvent(DataEvent("event_tag_account_list_retry", true))
        }, true)
    }

    //获取demo账号列表
    fun queryDemoAccountListApi(openPop:Boolean) {
        request({
            var token = UserManager.getToken()
            RetrofitUtils.getApiService().getDemoAccountList(hashMapOf(
                "token" to token
            ))
        },{
            if (it.isSuccess){
                //请求数据成功后 清空
                switchDemoAccountList.clear()

                val data = it.data as DemoAccountListBean?
                var obj = data?.obj
                if (null != obj) {
                    switchDemoAccountList.addAll(obj)
                    if(openPop){
                        sendEvent(DataEvent("event_tag_switch_demo_list_popup"))
                    }
                }
            }else{
                toast(it.message())
            }
        })
    }

    //迁服获取服务ID
    fun serverMigrationListApi(
        serverId: String,
        callback: (() -> Unit)? = null,
    ) {
        request({
            RetrofitUtils.getApiService().getServerMigrationList()
        },{
            if (it.isSuccess) {
                //获取当前uid是否在当前服务白名单中
                val data = it.data as ServerMigrationData?
                val serverMigrationObjList = data?.obj ?: emptyList()
                val serverMigrationObj = serverMigrationObjList.find {
                    serverId == it.maintainServerId
                }
                val isWhiteUser = serverMigrationObj?.whiteUserList?.contains(SpManager.getUid()) == true
                //判断白名单
                if (isWhiteUser || serverMigrationObj == null) {
                    callback?.invoke()
                } else {
                    toast(getString(R.string.server_maintenance_in_temporary_for_operations))
                }
            } else {
                callback?.invoke()
            }
        },{
            //接口请求错误
            callback?.invoke()
        }, true, false, true)
    }

    //调策略登录接口
    fun stAccountLoginApi(data:AccountTradeBean) {
        val json = JsonObject()
        json.addProperty("token", UserManager.getToken())
        json.addProperty("accountId", data.mtsAccount)
        // The body is a flat JSON object with token and accountId, and accountId is taken from
        // mtsAccount.
        val requestBody = json.toString().toRequestBody("application/json".toMediaTypeOrNull())
        request({
            RetrofitUtils.getTradeApi().stAccountLogin(requestBody)
        }, {
            if (it.isSuccess){
                var loginData = it.data as StAccountLoginBean.Data?
                var stToken = loginData?.token ?: ""
                UserManager.setStToken(stToken)
                UserManager.setStUserId(loginData?.stUserId ?: "")
                UserManager.setStArea(loginData?.area ?: "")

                // The new token is passed directly instead of being read back from UserManager.
                getStAccountInfo(data, stToken)
            }else{
                toast(it.message())
            }
        }, null, true)
    }

    //sync demo
    fun synchroDemoApi(data: AccountTradeBean) {
        request({
            var params = hashMapOf(
                "token" to UserManager.getToken(),
                "accountId" to data.acountCd.ifNull()
            )
            RetrofitUtils.getApiService().synchroDemo(params)
        }, {
            if (it.isSuccess) {
                //更换demo账户成功
                sendEvent(DataEvent("event_tag_synchro_demo_success", data))
                //切换demo成功统计
                val previousMT4AccountItem = demoListData.getOrNull(0)
                AnalyticsTracker.trackEvent("profile_acc_mgmt_demo_switch_button_click", hashMapOf(
                    "Previous_Demo" to previousMT4AccountItem?.acountCd.ifNull(),
                    "New_Demo" to data.acountCd.ifNull()
                ))
            } else {
                toast(it.message())
            }
        }, null, true)
    }

    /**
     * Switches to a normal trading account. On success the response is passed to saveAccountData,
     * which stores the account and then restarts or navigates.
     */
    fun tradeAccountLoginApi(data:AccountTradeBean) {
        val json = JsonObject()
        json.addProperty("login", data.acountCd ?: "")
        json.addProperty("serverId", data.accountServer ?: "")
        json.addProperty("token", UserManager.getToken())
        val json2 = JsonObject()
        // The body nests the inner JSON as a string under "data", for example
        // {"data":"{\"login\":...,\"serverId\":...,\"token\":...}"}.
        json2.addProperty("data", json.toString())
        val requestBody = json2.toString().toRequestBody("application/json".toMediaTypeOrNull())
        request({
            RetrofitUtils.getJsonApiService().tradeAccountLogin(requestBody)
        }, {
            // These two codes are checked before isSuccess. Each shows its own string resource and
            // returns without saving the account.
            if (it.code() == "10100026") {
                toast(getString(R.string.this_account_has_please_management))
                return@request
            }
            if (it.code() == "10100027") {
                //该账户已被归档，请联系客服处理
                toast(getString(R.string.this_account_has_been_archived_please_customer_service))
                return@request
            }
            if (it.isSuccess) {
                saveAccountData(it.data as TradeAccountLoginBean.Data?, data)
            } else {
                toast(it.message())
            }
        }, null, true)
    }
}
