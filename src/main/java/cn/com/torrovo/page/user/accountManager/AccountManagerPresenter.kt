/*
 * Drives an account management screen: it fetches the user's trading accounts, sorts them into
 * live, demo and copy-trading lists, and then fills each entry with equity and per-account detail
 * from further requests. Every request goes through mModel with an ApiObserver whose subscription
 * is registered with mRxManager, and results reach mView through item, list or dialog calls.
 * Switching accounts runs as a chain: an appraisal gate, a server maintenance check, a login call,
 * and finally writing the chosen account into UserManager, posting "switch_account" on EventBus
 * and leaving the screen. The list fields and flags are shared state that dealFirstAccountData
 * rebuilds and later callbacks read, so equity and detail results land on whatever those lists
 * hold when the results arrive.
 */
package cn.com.torrovo.page.user.accountManager

import android.text.TextUtils
import com.quavalor.vau.home.MainActivity
import cn.com.torrovo.R
import cn.com.torrovo.common.storage.SpManager
import cn.com.torrovo.data.BaseBean
import cn.com.torrovo.data.DataObjBooleanBean
import cn.com.torrovo.data.DataObjStringBean
import cn.com.torrovo.data.account.AccountListFirstBean
import cn.com.torrovo.data.account.AccountListFirstObj
import cn.com.torrovo.data.account.AccountOpeningGuideBean
import cn.com.torrovo.page.user.accountManager.bean.AccountOpeningGuideObj
import cn.com.torrovo.data.account.AccountTradeBean
import cn.com.torrovo.data.account.AccountsEquityBean
import cn.com.torrovo.data.account.AccountsEquityObj
import cn.com.torrovo.data.account.AloneAccountInfoData
import cn.com.torrovo.page.user.demoAccountSyn.data.DemoAccountDetail
import cn.com.torrovo.data.account.DemoAccountListData
import cn.com.torrovo.data.account.MT4AccountTypeBean
import com.quavalor.vau.common.account.data.StAccMarginBean
import cn.com.torrovo.data.account.StAccountLoginBean
import cn.com.torrovo.data.init.ServerMigrationBean
import cn.com.torrovo.data.init.TradeAccountLoginBean
import cn.com.torrovo.util.KeyboardUtil
import com.google.gson.JsonObject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.AccountDetailData
import unnamed.ActivityStack
import unnamed.AccountSwitcher
import unnamed.AnalyticsTracker
import unnamed.ApiObserver
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import unnamed.EventUtil
import unnamed.FeatureFlags
import unnamed.NumberUtils2
import unnamed.StAccountManager
import unnamed.ToastUtil
import unnamed.TradeDataManager
import unnamed.TradeManager
import unnamed.UserManager

class AccountManagerPresenter : AccountManagerContract.Presenter() {

    var demoListData: MutableList<AccountTradeBean> = mutableListOf() //存放demo账户的list
    var liveListData : MutableList<AccountTradeBean> = mutableListOf() //存放Live账户的list
    var copyTradingListData: MutableList<AccountTradeBean> = mutableListOf() //存放跟随账户的list
    /**
     * Holds every returned account, including those with accountDealType "2", which are added to
     * none of the three per-category lists above.
     */
    var listTradingAccount: MutableList<AccountTradeBean> = mutableListOf() //存放所有账户的list

    var isAppraisal = false //是否风险评估
    var needShowBindBtn = false //是否需要展示绑定邮箱按钮
    var needShowNewLiveBtn = false //是否需要新建Live账户按钮
    var needShowOpenDemoBtn = false //是否需要显示新建Demo账户按钮
    var needShowOpenStBtn = false //是否需要显示开通社交账户
    /**
     * Stays null until the first account list has been processed, and again whenever the server
     * omits showStAccount.
     */
    var isShowStAccount: Boolean? = null
    /**
     * Set only when the opening guide reports type 1, 3 or 4; other types leave the previous value
     * in place.
     */
    var openAccountData: AccountOpeningGuideObj? = null
    /**
     * Refreshed from UserManager each time the account list is rebuilt.
     */
    var currentAccountCd: String? = null
    /**
     * Read by saveAccountData to decide between finishing this screen and returning to
     * MainActivity; no code in this class assigns it.
     */
    var currentAccountDealType: String? = null
    /**
     * Filled by queryDemoAccountList as a mutable copy of the server list and kept for the demo
     * switch dialog.
     */
    var switchDemoAccountList: List<DemoAccountDetail>? = null
    var stToken: String? = null

    /**
     * Requests the account opening guide and shows it only for guide types 1, 3 and 4. The success
     * callback does not hide loading, because this call runs after getAccountFirst has already
     * hidden it.
     */
    override fun accountOpeningGuide() {
        val map: Map<String, Any?> = hashMapOf("token" to UserManager.getToken())

        mModel?.accountOpeningGuide(map, object : ApiObserver<AccountOpeningGuideBean>() {

            override fun onSubscribe(bh: Disposable) {
                mRxManager?.addDisposable(bh)
            }

            override fun onSuccess(bean: AccountOpeningGuideBean) {
                // Any result code other than "V00000" counts as failure in every request here, and
                // the server message is shown as a toast.
                if (bean.resultCode != "V00000") {
                    ToastUtil.show(bean.msgInfo)
                    return
                }
                val data = bean.data?.obj
                if (data?.type == 1 || data?.type == 3 || data?.type == 4) {
                    openAccountData = bean.data?.obj
                    mView?.showAccountOpeningGuide()
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView?.hideLoading()
            }
        })
    }

    /**
     * Sends an upgrade request for one MT4 account, with null sent as an empty string. The view
     * receives true only when the server answers success and obj is exactly true; a null obj is
     * reported as false. The group argument is not sent and is only passed back to the view.
     */
    override fun accountUpgradeGroup(group: Int, mt4Account: String?) {
        mView?.showLoading()
        val map: MutableMap<String, Any?> = hashMapOf(
            "token" to UserManager.getToken(),
            "mt4Account" to (mt4Account ?: "")
        )
        mModel?.accountUpgradeGroup(map, object : ApiObserver<DataObjBooleanBean>() {

            override fun onSubscribe(bh: Disposable) {
                mRxManager.addDisposable(bh)
            }

            override fun onSuccess(bean: DataObjBooleanBean?) {
                mView?.hideLoading()
                if (bean?.resultCode == "V00000") {
                    val obj = bean.data?.obj
                    mView?.onUpgradeGroupResult(obj == true,group)
                } else {
                    ToastUtil.show(bean?.msgInfo)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView?.hideLoading()
            }
        })
    }

    /**
     * Rebuilds all four lists from scratch and recomputes every flag, so calling it twice with the
     * same data gives the same state with no duplicates. An empty or null account list leaves the
     * three category lists empty and does not hide the empty view.
     */
    override fun dealFirstAccountData(data: AccountListFirstObj?) {
        demoListData.clear()
        liveListData.clear()
        copyTradingListData.clear()
        listTradingAccount.clear()
        currentAccountCd = UserManager.getAccountCd()
        // A missing or unparseable demo count falls back to 0.
        val demoAccountNum = NumberUtils2.toInt(data?.demoAccountNum, 0)
        mView?.updateDemoAccountCount(demoAccountNum)
        data?.listTradingAccount?.let {
            if (it.isNotEmpty()) {
                listTradingAccount.addAll(it)
                mView?.setEmptyViewVisible(false)
                for (bean in it) {
                    // Unknown deal types fall back to the live list, while "2" is deliberately
                    // dropped from all category lists.
                    when (bean.accountDealType) {
                        "0", "1" -> { liveListData.add(bean)}
                        "2" -> { }
                        "3" -> { demoListData.add(bean)}
                        "5" -> { copyTradingListData.add(bean)}
                        else -> { liveListData.add(bean)}
                    }
                }
            }
        }
        isAppraisal = data?.isAppraisal == true
        // This is null when the account list itself is null, which makes accountStatus fall
        // through to 0 below; it is false for an empty list.
        val hasLiveAccount = data?.listTradingAccount?.any { it.accountDealType == "1" }
        // Only deal type "1" counts as a live account here, even though "0" entries are also
        // placed in liveListData.
        UserManager.setHasLiveAccount(if (hasLiveAccount == true) "1" else "0")
        UserManager.setEmail(data?.email ?: "")
        needShowOpenDemoBtn = data?.havingDemoAccount == false
        needShowBindBtn = data?.bindingEmail == true
        needShowNewLiveBtn = data?.havingAccount == true
        // The open button is shown only when both flags are explicitly false; a null value from
        // the server hides it.
        needShowOpenStBtn =
            data?.havingStAccount == false && data?.havingAuditWritesStAccount == false
        isShowStAccount = data?.showStAccount
        // 0:未知,1:Live和st都没有开通,2:Live有开通、st没有开通,3:Live没有开通、st有开通,4:Live和st都有开通
        val accountStatus: Int =
            if (hasLiveAccount == false && data?.havingStAccount == false) 1
            else if (hasLiveAccount == true && data?.havingStAccount == false) 2
            else if (hasLiveAccount == false && data?.havingStAccount == true) 3
            else if (hasLiveAccount == true && data?.havingStAccount == true) 4
            else 0
        UserManager.setAccountStatus(accountStatus)
        mView?.updateAccountView()
        // Equity is requested only after the lists are filled, because initAccountsEquityData
        // matches its results against these lists.
        queryAccountEquitList()
    }

    /**
     * Entry point for loading the screen: shows loading, fetches the account list, then hands it
     * to dealFirstAccountData.
     */
    override fun getAccountFirst() {
        mView?.showLoading()
        val map: MutableMap<String, Any?> = hashMapOf("token" to UserManager.getToken())
        mModel?.getAccountFirst(map, object : ApiObserver<AccountListFirstBean>() {
            override fun onSubscribe(bh: Disposable) {
                mRxManager?.addDisposable(bh)
            }

            override fun onSuccess(bean: AccountListFirstBean) {
                mView?.hideLoading()
                if (bean.resultCode != "V00000") {
                    ToastUtil.show(bean.msgInfo)
                    // A failed response clears nothing, so lists from an earlier load stay in
                    // memory behind the empty view.
                    mView?.setEmptyViewVisible(true)
                    return
                }

                dealFirstAccountData(bean.data?.obj)
                // The opening guide is requested only when SpManager.isSuperviseNumSpecial() is
                // false, and only after the lists and flags are set.
                if (!SpManager.isSuperviseNumSpecial()) {
                    accountOpeningGuide()
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView?.setEmptyViewVisible(true)
                mView?.hideLoading()
            }
        })
    }

    /**
     * Fetches the copy-trading default image URL and tells the view to refresh only when it
     * differs from the cached one, so an unchanged URL causes no redraw.
     */
    override fun getCopyTradingDefaultImg() {
        mModel?.getCopyTradingDefaultImg(UserManager.getToken(), object : ApiObserver<DataObjStringBean>() {
            override fun onSubscribe(bh: Disposable) {
                mRxManager.addDisposable(bh)
            }

            override fun onSuccess(bean: DataObjStringBean?) {
                if ("V00000" != bean?.resultCode) {
                    ToastUtil.show(bean?.msgInfo)
                    return
                }
                val cacheCopyTradingImg = SpManager.getAccountManageCopyTradingUrl("")
                // A null URL is stored as an empty string; when the cache was also empty, nothing
                // is written and no refresh happens.
                val obj = bean?.data?.obj ?: ""
                if (cacheCopyTradingImg != obj) {
                    SpManager.setAccountManageCopyTradingUrl(obj)
                    mView?.refreshCopyTradingImg()
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)

            }
        })
    }

    /**
     * Second step of the social-trading switch: uses the token returned by stAccountLogin to fetch
     * margin data, then hands it to saveStAccountData. On success the loading state is left for
     * saveStAccountData to end.
     */
    override fun getStAccountInfo(accountBean: AccountTradeBean, stAccountToken: String) {
        mModel?.stAccountAccMargin(stAccountToken,
            object : ApiObserver<StAccMarginBean>() {

                override fun onSuccess(bean: StAccMarginBean) {
                    // This service reports success as code "200", not the "V00000" result code
                    // used elsewhere.
                    if (bean.code != "200") {
                        ToastUtil.show(bean.msg)
                        mView?.hideLoading()
                        return
                    }
                    saveStAccountData(accountBean, bean)
                }

                override fun onSubscribe(bh: Disposable) {
                    mRxManager?.addDisposable(bh)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    mView?.hideLoading()
                }
            })
    }

    /**
     * Renames a live or demo account. The local bean keeps its old nickname unless the server
     * answers success, while the keyboard is hidden and the server message shown in both cases.
     */
    override fun modifyNickName(accountBean: AccountTradeBean, nickName: String?, type: Int, position: Int) {
        mView?.showLoading()
        val map: MutableMap<String, String> = hashMapOf(
                "token" to UserManager.getToken(),
                "nickName" to (nickName ?: ""),
                "acountCd" to (accountBean.acountCd ?: ""),
                "state" to if (accountBean.accountDealType == "1") "2" else "3",
                "loginUserId" to UserManager.getLoginUserId(),
                "platform" to (accountBean.platform ?: ""),
                "accountType" to (accountBean.accountType ?: ""),
                "accountServer" to (accountBean.accountServer ?: ""),
                "currencyType" to (accountBean.detailData?.currencyType ?: ""))
        mModel?.modifyNickName(map, object : ApiObserver<BaseBean>() {

            override fun onSuccess(bean: BaseBean) {
                mView?.hideLoading()
                if (bean.resultCode == "V00000") {
                    accountBean.nickName = nickName
                    // Type 1 redraws a live row and 2 a demo row; any other type still updates the
                    // bean but redraws nothing.
                    when (type) {
                        1 -> mView?.updateLiveItem(position)
                        2 -> mView?.updateDemoItem(position)
                    }
                }
                KeyboardUtil.hideKeyboard(mView?.getActivity())
                ToastUtil.show(bean.msgInfo)
            }

            override fun onSubscribe(bh: Disposable) {
                mRxManager?.addDisposable(bh)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView?.hideLoading()
            }
        })
    }

    /**
     * Renames a copy-trading account using its mtsAccount and server; success updates the bean and
     * redraws the copy row at position.
     */
    override fun modifyStNickName(accountBean: AccountTradeBean, nickName: String?, position: Int) {
        mView?.showLoading()
        val map: MutableMap<String, String> = hashMapOf(
                "loginUserId" to UserManager.getLoginUserId(),
                "mtsAccountId" to (accountBean.mtsAccount ?: ""),
                "serverId" to (accountBean.accountServer ?: ""),
                "nickName" to (nickName ?: ""))
        mModel?.modifyStNickName(map, object : ApiObserver<BaseBean>() {

            override fun onSuccess(bean: BaseBean) {
                mView?.hideLoading()
                if (bean.resultCode == "V00000") {
                    accountBean.nickName = nickName
                    mView?.updateCopyItem(position)
                }
                KeyboardUtil.hideKeyboard(mView?.getActivity())
                ToastUtil.show(bean.msgInfo)
            }

            override fun onSubscribe(bh: Disposable) {
                mRxManager.addDisposable(bh)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView?.hideLoading()
            }
        })
    }

    /**
     * Fetches equity for all accounts in one call. Any failure, whether a bad result code or a
     * network error, passes null so every entry is marked as failed rather than left pending.
     */
    override fun queryAccountEquitList() {
        mModel?.queryAccountEquitList(UserManager.getToken(), object : ApiObserver<AccountsEquityBean>() {

            override fun onSuccess(bean: AccountsEquityBean?) {
                if ("V00000" != bean?.resultCode) {
                    initAccountsEquityData(null)
                    return
                }
                val data = bean?.data
                initAccountsEquityData(data?.obj)
            }

            override fun onSubscribe(bh: Disposable) {
                mRxManager.addDisposable(bh)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                initAccountsEquityData(null)
            }
        })
    }

    /**
     * Loads detail for one account row and tracks progress in secondSuccess: "0" while the request
     * runs, "1" after success, "2" after any failure. Type picks the row to redraw: 1 live, 2
     * demo, 3 copy; a null bean makes the call do nothing.
     */
    override fun queryAccountInfo(type: Int, position: Int, accountBean: AccountTradeBean?) {
        if (accountBean == null) return
        mView?.showLoading()
        accountBean.secondSuccess = "0"
        val map : MutableMap<String, Any?> = hashMapOf(
            "token" to UserManager.getToken(),
            "accountId" to (accountBean.acountCd ?: ""),
            "serverId" to (accountBean.accountServer ?: "")
        )
        mModel?.queryAccountInfo(map, object : ApiObserver<AloneAccountInfoData>(){

            override fun onSubscribe(bh: Disposable) {
                mRxManager.addDisposable(bh)
            }

            override fun onSuccess(data: AloneAccountInfoData?) {
                mView?.hideLoading()
                if ("V00000" != data?.resultCode) {
                    accountBean.secondSuccess = "2"
                    when (type) {
                        1 -> { mView?.updateLiveItem(position) }
                        2 -> { mView?.updateDemoItem(position) }
                        3 -> { mView?.updateCopyItem(position) }
                    }
                    return
                }
                val obj = data?.data?.obj
                // Copy-trading accounts (deal type "5") keep their detail in stDetailData; all
                // others use detailData, which is created here when absent.
                if (accountBean.accountDealType == "5") {
                    accountBean.stDetailData.nickName = obj?.nickName ?: ""
                    accountBean.stDetailData.followProfit = obj?.followProfit ?: ""
                    accountBean.stDetailData.returnRate = obj?.returnRate ?: ""
                    accountBean.stDetailData.followFloatingPl = obj?.followFloatingPl
                    accountBean.stDetailData.followBalance = obj?.followBalance
                    accountBean.stDetailData.followFreeMargin = obj?.followFreeMargin
                    accountBean.stDetailData.followMarginUsed = obj?.followMarginUsed
                    accountBean.stDetailData.totalHistoryProfit = obj?.totalHistoryProfit
                    // Missing numeric values default to 0.0 or 0L and missing text to an empty
                    // string, while fields without a default stay null.
                    accountBean.stDetailData.wholeHistoryProfit = obj?.wholeHistoryProfit ?: 0.0
                    accountBean.stDetailData.profit = obj?.profit
                    accountBean.stDetailData.marginLevel = obj?.marginLevel
                    accountBean.stDetailData.credit = obj?.credit
                    accountBean.stDetailData.floatingPl = obj?.floatingPl
                    accountBean.stDetailData.balance = obj?.balance
                    accountBean.stDetailData.freeMargin = obj?.freeMargin
                    accountBean.stDetailData.masterPortfolioId = obj?.masterPortfolioId
                    accountBean.stDetailData.marginUsed = obj?.marginUsed
                    accountBean.stDetailData.leverage = obj?.leverage
                    accountBean.stDetailData.lastLogin = obj?.lastLogin ?: 0L
                    accountBean.stDetailData.lastLoginDate = obj?.lastLoginDate ?: ""
                    accountBean.stDetailData.serverId = obj?.serverId
                    accountBean.stDetailData.createTime = obj?.createTime ?: 0L
                    accountBean.stDetailData.isSignal = obj?.isSignal ?: false
                    accountBean.stDetailData.accountTypeName = obj?.accountTypeName ?: ""
                } else {
                    if(accountBean.detailData == null) {
                        accountBean.detailData = AccountDetailData()
                    }
                    accountBean.detailData?.profit = obj?.profit ?: ""
                    accountBean.detailData?.guarantee = obj?.guarantee ?: ""
                    accountBean.detailData?.profitRate = obj?.profitRate ?: ""
                    accountBean.detailData?.payRate = obj?.payRate ?: ""
                    accountBean.detailData?.lastLoginDate = obj?.lastLoginDate ?: ""
                    accountBean.detailData?.archive = obj?.isArchive ?: false
                    accountBean.detailData?.leverage = obj?.leverage ?: ""
                    accountBean.detailData?.ecnUpgrade = obj?.ecnUpgrade ?: false
                    accountBean.detailData?.accountTypeName = obj?.accountTypeName ?: ""
                }
                // Marked done only after all fields are copied, so a redraw triggered by
                // secondSuccess sees complete data.
                accountBean.secondSuccess = "1"
                when (type) {
                    1 -> { mView?.updateLiveItem(position) }
                    2 -> { mView?.updateDemoItem(position) }
                    3 -> { mView?.updateCopyItem(position) }
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView?.hideLoading()
                accountBean.secondSuccess = "2"
                when (type) {
                    1 -> { mView?.updateLiveItem(position) }
                    2 -> { mView?.updateDemoItem(position) }
                    3 -> { mView?.updateCopyItem(position) }
                }
            }
        })
    }

    /**
     * Loads the demo accounts available for switching and opens the switch dialog only when
     * showSwitchDialog is true. A null list keeps the previous switchDemoAccountList, and no
     * onError override is given here.
     */
    override fun queryDemoAccountList(showSwitchDialog: Boolean) {
        val map: Map<String, Any?> = hashMapOf("token" to UserManager.getToken())
        mModel?.queryDemoAccountList(map, object : ApiObserver<DemoAccountListData>() {

            override fun onSubscribe(bh: Disposable) {
                mRxManager?.addDisposable(bh)
            }

            override fun onSuccess(data: DemoAccountListData) {
                if (data.resultCode != "V00000") {
                    ToastUtil.show(data.msgInfo)
                    return
                }

                val obj = data.data?.obj
                if (obj == null) return
                switchDemoAccountList = obj.toMutableList()
                if (showSwitchDialog) {
                    mView?.showDemoAccountSwitch()
                }
            }
        })
    }

    /**
     * Fetches the available MT4 account types and passes them to EventUtil.showAccountTypeDialog
     * with the showDialog flag; a null obj ends the call with only the loading state removed.
     */
    override fun queryMT4AccountType(showDialog: Boolean) {
        mView?.showLoading()
        val map: Map<String, String> = hashMapOf("token" to UserManager.getToken())
        mModel?.queryMT4AccountType(map, object : ApiObserver<MT4AccountTypeBean>() {

            override fun onSubscribe(bh: Disposable) {
                mRxManager?.addDisposable(bh)
            }

            override fun onSuccess(bean: MT4AccountTypeBean) {
                mView?.hideLoading()
                if ("V00000" != bean.resultCode) {
                    ToastUtil.show(bean.msgInfo)
                    return
                }
                val obj = bean.data?.obj ?: return
                EventUtil.showAccountTypeDialog(context, obj, 0, false, showDialog)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView?.hideLoading()
            }
        })
    }

    /**
     * Same request and dialog as queryMT4AccountType, including the same model call and arguments.
     */
    override fun queryStAccountType(showDialog: Boolean) {
        mView?.showLoading()
        val map: Map<String, String> = hashMapOf("token" to UserManager.getToken())
        mModel?.queryMT4AccountType(map, object : ApiObserver<MT4AccountTypeBean>() {

            override fun onSubscribe(bh: Disposable) {
                mRxManager?.addDisposable(bh)
            }

            override fun onSuccess(bean: MT4AccountTypeBean) {
                mView?.hideLoading()
                if ("V00000" != bean.resultCode) {
                    ToastUtil.show(bean.msgInfo)
                    return
                }
                val obj = bean.data?.obj ?: return
                EventUtil.showAccountTypeDialog(context, obj, 0, false, showDialog)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView?.hideLoading()
            }
        })
    }

    /**
     * Switch entry for ordinary accounts: only deal type "1" requires a completed appraisal. A
     * missing server id is checked as "-1" against the maintenance list before bindMT4Login runs.
     */
    override fun selectCommonAccount(data: AccountTradeBean) {
        if (TextUtils.equals(data.accountDealType, "1") && !isAppraisal) {
            mView?.hideLoading()
            mView?.showAppraisalRequired()
            return
        }
        serverMigrationListApi(data.accountServer ?: "-1") {
            bindMT4Login(data)
        }
    }

    /**
     * Switch entry for social-trading accounts: appraisal is required whatever the deal type, then
     * the same maintenance check gates stAccountLogin.
     */
    override fun selectSocialTradingAccount(data: AccountTradeBean) {
        if (!isAppraisal) {
            mView?.showAppraisalRequired()
            return
        }
        serverMigrationListApi(data.accountServer ?: "-1") {
            stAccountLogin(data)
        }
    }

    /**
     * Logs into the social-trading account and stores its token, user id, area and agent flag in
     * UserManager before getStAccountInfo runs. The token is also passed explicitly, so the next
     * call does not depend on reading it back.
     */
    override fun stAccountLogin(accountBean: AccountTradeBean) {
        mView?.showLoading()
        val json = JsonObject()
        json.addProperty("token",UserManager.getToken())
        json.addProperty("accountId",accountBean.mtsAccount)
        val body = json.toString().toRequestBody("application/json".toMediaTypeOrNull())
        mModel?.stAccountLogin(body, object : ApiObserver<StAccountLoginBean>() {

            override fun onSuccess(bean: StAccountLoginBean) {
                if (bean.code != "200") {
                    mView?.hideLoading()
                    ToastUtil.show(bean.msg)
                    return
                }
                val data = bean.data
                // A missing token is stored and sent on as an empty string; the margin call then
                // decides whether that succeeds.
                val token = data?.token ?: ""
                /**初始化ST账户信息*/
                UserManager.setStToken(token)
                UserManager.setStUserId(data?.stUserId ?: "")
                UserManager.setStArea(data?.area ?: "")
                UserManager.setStAgent(data?.isAgent)
                getStAccountInfo(accountBean, token)
            }

            override fun onSubscribe(bh: Disposable) {
                mRxManager?.addDisposable(bh)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView?.hideLoading()
            }
        })
    }

    /**
     * Syncs the chosen demo account on the server and, on success, starts the normal switch
     * through selectCommonAccount, which shows and hides its own loading state.
     */
    override fun synDemo(accountBean: AccountTradeBean) {
        mView?.showLoading()
        val map: MutableMap<String, Any?> = hashMapOf(
                "token" to UserManager.getToken(),
                "accountId" to (accountBean.acountCd ?: "")
        )
        mModel?.synDemo(map, object : ApiObserver<BaseBean>() {
            override fun onSubscribe(bh: Disposable) {
                mRxManager.addDisposable(bh)
            }

            override fun onSuccess(bean: BaseBean) {
                if (bean.resultCode != "V00000") {
                    mView?.hideLoading()
                    ToastUtil.show(bean.msgInfo)
                    return
                }
                selectCommonAccount(accountBean)
                // The switch continues asynchronously, so demoListData still holds the list from
                // before the switch; its first entry is reported as the previous demo account, or
                // an empty string when the list is empty.
                val previousDemo = demoListData.getOrNull(0)
                AnalyticsTracker.trackEvent("profile_acc_mgmt_demo_switch_button_click", mapOf(
                    "Previous_Demo" to (previousDemo?.acountCd ?: ""),
                    "New_Demo" to (accountBean.acountCd ?: "")))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView?.hideLoading()
            }
        })
    }

    /**
     * Logs into an MT4 account. The login fields are serialized into a string and placed under
     * "data", so the body is JSON whose "data" value is itself a JSON string.
     */
    private fun bindMT4Login(accountBean: AccountTradeBean) {
        val loginJson = JsonObject().apply {
            addProperty("login", accountBean.acountCd ?: "")
            addProperty("serverId", accountBean.accountServer ?: "")
            addProperty("token", UserManager.getToken())
        }
        val jsonObject = JsonObject().apply {
            addProperty("data", loginJson.toString())
        }
        val body = jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
        mView?.showLoading()
        mModel?.tradeAccountLogin(body, object : ApiObserver<TradeAccountLoginBean>() {

            override fun onSubscribe(bh: Disposable) { mRxManager?.addDisposable(bh) }

            override fun onSuccess(bean: TradeAccountLoginBean) {
                handleLoginResult(bean)
            }

            private fun handleLoginResult(bean: TradeAccountLoginBean) {
                mView?.hideLoading()
                // Code "200" completes the switch; two specific codes show dedicated messages; any
                // other code shows the server's info text.
                when (bean.code) {
                    "200" -> saveAccountData(bean, accountBean)
                    "10100026" -> ToastUtil.show(context.getString(R.string.this_account_has_please_management))
                    "10100027" -> ToastUtil.show(context.getString(R.string.this_account_has_been_archived_please_customer_service))
                    else -> ToastUtil.show(bean.info)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView?.hideLoading()
            }
        })
    }

    /**
     * Applies the equity response to the three category lists. A null response marks every entry
     * "2"; otherwise each entry is matched by account code and marked "1" when found or "2" when
     * not.
     */
    private fun initAccountsEquityData(objData: AccountsEquityObj?) {
        if (objData == null) {
            demoListData.forEach { it.equitySuccess = "2"}
            liveListData.forEach { it.equitySuccess = "2"}
            copyTradingListData.forEach { it.equitySuccess = "2"}
            mView?.updateEquityData()
            return
        }
        for (item in copyTradingListData) {
            // Copy-trading entries are matched on the response's serverAccountId, not its
            // acountCd; an unmatched entry has its fields blanked and archive reset to false.
            val account = objData.listStAccount?.find { TextUtils.equals(item.acountCd, it.serverAccountId) }
            item.stDetailData.equity = account?.equity ?: ""
            item.stDetailData.followEquity = account?.followEquity ?: ""
            item.stDetailData.accountId = account?.accountId ?: ""
            item.stDetailData.currencyType = account?.currencyType ?: ""
            item.equitySuccess = if (account == null) "2" else "1"
            item.archive = account?.isArchive ?: false
        }
        for (item in demoListData) {
            val account = objData.listTradingAccount?.find { TextUtils.equals(item.acountCd, it.acountCd) }
            if (item.detailData == null) {
                item.detailData = AccountDetailData()
            }
            item.detailData?.equity = account?.equity
            item.detailData?.currencyType = account?.currencyType
            // The response field is named readyOnlyAccount, and only an explicit true marks the
            // account read-only.
            item.detailData?.readOnlyAccount = account?.readyOnlyAccount == true
            item.equitySuccess = if (account == null) "2" else "1"
            item.archive = account?.isArchive ?: false
        }
        for (item in liveListData) {
            val account = objData.listTradingAccount?.find { TextUtils.equals(item.acountCd, it.acountCd) }
            if (item.detailData == null) {
                item.detailData = AccountDetailData()
            }
            item.detailData?.equity = account?.equity
            item.detailData?.currencyType = account?.currencyType
            item.detailData?.readOnlyAccount = account?.readyOnlyAccount == true
            item.equitySuccess = if (account == null) "2" else "1"
            item.archive = account?.isArchive ?: false
        }
        mView?.updateEquityData()
    }

    /**
     * Writes the newly logged-in MT4 account into UserManager before broadcasting
     * "switch_account", so listeners read the new values.
     */
    private fun saveAccountData(mt4Bean: TradeAccountLoginBean, data: AccountTradeBean) {
        UserManager.setAccountCd(data.acountCd ?: "")
        val token = mt4Bean.data?.token ?: ""
        UserManager.setToken(token)
        UserManager.setAccountServer(data.accountServer ?: "-1")
        UserManager.setAccountDealType(data.accountDealType ?: "")
        // accountDealType 映射为账户种类
        val accountKind = when (data.accountDealType) {
            "0" -> "1"
            "1" -> "2"
            "2" -> "4"
            else -> "3"
        }
        UserManager.setAccountKind(accountKind)
        UserManager.setCurrencyType(data.detailData?.currencyType ?: "")
        UserManager.setAccountType(data.accountType ?: "")
        UserManager.setPlatform(data.platform ?: "")
        UserManager.setReadOnlyAccount(data.detailData?.readOnlyAccount)
        EventBus.getDefault().post("switch_account")

        // When currentAccountDealType is "5", trade data and the account switcher are reset and
        // this screen is finished; otherwise the stack returns to MainActivity.
        if (currentAccountDealType == "5") {
            TradeManager.getInstance().clearData()
            AccountSwitcher.reset()
            mView?.onAccountSwitched()
            mView?.getActivity()?.finish()
        } else {
            ActivityStack.getInstance().backToActivity(MainActivity::class.java)
        }
    }

    /**
     * Completes the social-trading switch. The margin entry must match by accountId against the
     * bean's mtsAccount; when none matches, nothing is saved and only a toast is shown.
     */
    private fun saveStAccountData(data: AccountTradeBean, stAccMarginData: StAccMarginBean) {
        val data2 = stAccMarginData.data?.find { it.accountId == data.mtsAccount }
        if (data2 == null) {
            ToastUtil.show(stAccMarginData.msg)
            mView?.hideLoading()
            return
        }
        UserManager.setMtsAccountId(data2.accountId ?: "")
        UserManager.setMasterPortfolioId(data2.masterPortfolioId ?: "")
        UserManager.setAccountCd(data2.serverAccountId ?: "")
        UserManager.setAccountServer(data.accountServer ?: "")
        UserManager.setAccountDealType(data.accountDealType ?: "")
        UserManager.setPlatform(data.platform ?: "")
        UserManager.setSignal(data2.isSignal)
        UserManager.setCurrencyType(data2.currencyType ?: "")
        // Social-trading accounts are always stored with kind "5", unlike the mapping used in
        // saveAccountData.
        UserManager.setAccountKind("5")
        UserManager.setReadOnlyAccount(data2.readOnly == true)
        EventBus.getDefault().post("switch_account")

        // TradeDataManager is cleared only while FeatureFlags.isEnabled() is false;
        // StAccountManager is cleared in every case.
        if (!FeatureFlags.isEnabled())
            TradeDataManager.getInstance().clear()
        StAccountManager.getInstance().clearData()
        mView?.onAccountSwitched()

        mView?.getActivity()?.finish()
    }

    /**
     * Checks whether the target server is under maintenance before a switch. It fails open: a bad
     * result code or a network error still runs onContinue, and only a listed server blocks the
     * switch.
     */
    private fun serverMigrationListApi(serverId: String, onContinue: (() -> Unit)? = null) {
        mView?.showLoading()
        mModel.serverMigrationListApi(object : ApiObserver<ServerMigrationBean>(){

            override fun onSubscribe(bh: Disposable) {
                mRxManager.addDisposable(bh)
            }

            override fun onSuccess(bean: ServerMigrationBean?) {
                mView?.hideLoading()
                if(bean?.resultCode != "V00000") {
                    onContinue?.invoke()
                    return
                }

                val obj = bean?.data?.obj ?: emptyList()
                val find = obj.find {
                    serverId == it.maintainServerId
                }

                // 服务器维护中，只有白名单用户可以继续
                if(find != null && find.whiteUserList?.contains(SpManager.getUserId()) != true) {
                    ToastUtil.show(context.getString(R.string.server_maintenance_in_temporary_for_operations))
                } else {
                    onContinue?.invoke()
                }
            }

            // super.onError is not called here, so this error goes straight to onContinue after
            // hiding loading.
            override fun onError(e: Throwable) {
                mView?.hideLoading()
                onContinue?.invoke()
            }
        })
    }
}
