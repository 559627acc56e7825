/*
 * Holds the copy-trading account state for a screen, reading account facts from UserSession and
 * delegating login, account loading and dialogs to an AccountService looked up lazily.
 * copyAccountLogin picks between refreshing the account list (already logged in) and auto-login.
 * Both paths run in viewModelScope, set isRequesting around the provider call, and hand the result
 * string to parseCopyAccountState, which turns it into a replay event or a toast. queryIsShowCopy
 * fetches the entrance switch only while no value is stored. The init block ties two event-bus
 * flows to analytics registration and account refresh.
 */
package com.quavalor.vau.copytrading.commonData

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import com.quavalor.vau.base.core.mvvm.BaseAndroidViewModel
import com.quavalor.vau.business.init.bean.CopyIsShowBean
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.language.R
import kotlinx.coroutines.launch
import unnamed.AccountChangedEvent
import unnamed.AccountService
import unnamed.AnalyticsReporter
import unnamed.ApiClient
import unnamed.CopyFeatureStore
import unnamed.CopyRefreshEvent
import unnamed.EventBus
import unnamed.InitFlagEvent
import unnamed.LoginCheckEvent
import unnamed.ReplayEvent
import unnamed.Router
import unnamed.ServiceLocator
import unnamed.StringResolver
import unnamed.ToastUtil
import unnamed.UserSession
import unnamed.launchFlowCollection
import unnamed.launchRequest

class CopyAccountViewModel : BaseAndroidViewModel() {
    /**
     * 获取跟单账号信息
     */
    fun getCopyAccount() = UserSession.getAccount()

    /**
     * 获取跟单账号币种，为空时默认USD
     */
    fun getCurrencyType(): String {
        val currencyType = UserSession.getAccount().currencyType
        // isBlank also covers whitespace-only values, so "  " falls back to "USD".
        return if (currencyType.isBlank()) "USD" else currencyType
    }

    /**
     * 获取当前跟单账号的杠杆
     */
    fun getLeverage() = UserSession.getAccount().leverage

    fun queryIsShowCopy() {
        // Once a value is stored, every later call returns here without a request.
        if (SpManager.getShowStEntrance() != null) return
        launchRequest(
            request = {
                ApiClient.tradeApi().fetchCopyIsShow()
            },
            onSuccess = { response ->
                if (response.isSuccess()) {
                    val bean: CopyIsShowBean? = response.data()
                    /**
                     * 分别读取总开关和F1功能的展示状态
                     */
                    val isOrigin = bean?.show ?: false
                    // Only the first featureShow entry with code F1 counts. With no such entry,
                    // the result is false.
                    val isF1Show = kotlin.run {
                        bean?.featureShow?.firstOrNull { it.featureCode == "F1" }?.show ?: false
                    }
                    // 对于不匹配的情况, 则进行保存修正
                    if (isOrigin != SpManager.getShowStEntrance(false)) {
                        SpManager.saveShowStEntrance(isOrigin)
                    }
                    // This is emitted on every successful response, even when nothing was changed.
                    EventBus.tryEmit(AccountChangedEvent)
                    // 更新账户中是否是公代理账户
                    UserSession.getAccount().isPublicAgent = (
                            bean?.featureShow?.firstOrNull { it.featureCode == "F1" }?.identityHit
                                ?: false
                            )
                    CopyFeatureStore.saveF1Show(isF1Show)
                }
            }
        )
    }

    /**
     * isRequesting lets copyAccountLogin ignore new calls while a request is in flight. If the
     * provider is null, result is null, so parseCopyAccountState only emits LoginCheckEvent.
     */
    private fun autoLoginRecommendedCopyAccount(activity: FragmentActivity, isShowSkeleton: Boolean = true) {
        viewModelScope.launch {
            if (isShowSkeleton) sendReplayEvent(ReplayEvent.LOADING)
            isRequest = true
            isRequesting = true
            val result = copyAccountProvider?.autoLogin(activity)
            isRequesting = false
            parseCopyAccountState(result)
        }
    }

    fun copyAccountLogin(activity: FragmentActivity, isShowSkeleton: Boolean = true) {
        // If the account is not ready, nothing happens and no event is sent.
        if (!UserSession.isAccountReady() || isRequesting) return
        if (isLogin()) {
            refreshAccountList(activity, parseState = ::parseCopyAccountState)
        } else {
            autoLoginRecommendedCopyAccount(activity, isShowSkeleton)
        }
    }

    /**
     * isShowLoading defaults to false, so this refresh path never shows the skeleton that
     * auto-login can.
     */
    private fun refreshAccountList(
        activity: FragmentActivity,
        isShowLoading: Boolean = false,
        parseState: (String?) -> Unit,
    ) {
        viewModelScope.launch {
            isRequesting = true
            val result = copyAccountProvider?.loadAccounts(activity, isShowLoading)
            isRequesting = false
            parseState(result)
        }
    }

    /**
     * Any result other than "login_fail", including null or an unknown string, emits
     * LoginCheckEvent. After that, only the four listed values trigger a replay event or a toast.
     */
    private fun parseCopyAccountState(result: String?) {
        if (result != "login_fail") {
            EventBus.tryEmit(LoginCheckEvent)
        }
        when (result) {
            "none_account" -> sendReplayEvent(ReplayEvent.NONE_ACCOUNT)
            "login_success" -> Unit
            "pending_account" -> sendReplayEvent(ReplayEvent.PENDING_ACCOUNT)
            "has_valid_account" -> sendReplayEvent(ReplayEvent.ACCOUNT_LIST_REFRESH)
            "login_fail" -> ToastUtil.show(StringResolver.getString(R.string.request_failed_pull_down_to_refresh))
        }
    }

    fun isAgent() = UserSession.getAccount().isAgent

    /**
     * endFlow gets false when already logged in, and true only once the login/switch dialog calls
     * back. If the account is not ready, it opens the password login route and endFlow is never
     * called.
     */
    fun btnActionClick(activity: FragmentActivity, endFlow: (isLogin: Boolean) -> Unit) {
        if (!UserSession.isAccountReady()) {
            Router.postOpen("/account/login_pwd")
            return
        }
        if (isLogin()) {
            endFlow(false)
        } else {
            loginCopyOrShowSwitchDialog(activity) {
                endFlow(true)
            }
        }
    }

    fun getFastStopCopyState(): String {
        return UserSession.getFastStopCopyState()
    }

    fun loginCopyOrShowSwitchDialog(activity: FragmentActivity, callback: (() -> Unit)? = null) {
        copyAccountProvider?.showLoginOrSwitchDialog(
            activity,
            mapOf("code" to "2", "isBackSource" to true, "canOnlyOpenCopyTrading" to "1"),
            callback
        )
    }

    fun getCopyAccountCount() = UserSession.getCopyAccountCount()

    fun isLogin() = UserSession.isLogin()

    fun openCopyAccount(context: Context) {
        copyAccountProvider?.openCopyAccountPage(
            context,
            mapOf("code" to "2", "isBackSource" to true, "canOnlyOpenCopyTrading" to "1")
        )
        sendEvent(ReplayEvent.OPEN_ACCOUNT)
    }

    fun openCopyAccountFirstLive(context: Context) {
        // Unlike openCopyAccount, this omits canOnlyOpenCopyTrading. Both use sendEvent rather
        // than sendReplayEvent.
        copyAccountProvider?.openCopyAccountPage(
            context,
            mapOf("code" to "2", "isBackSource" to true)
        )
        sendEvent(ReplayEvent.OPEN_ACCOUNT)
    }

    fun isGSAccount(): Boolean {
        // The comparison is exact and case-sensitive.
        return UserSession.getAccount().userArea == "GS"
    }

    fun isPublicTrade() = UserSession.isPublicTrade()

    /**
     * The service is resolved on first access. When it is null, every provider call in this class
     * becomes a no-op.
     */
    private val copyAccountProvider: AccountService? by lazy {
        ServiceLocator.getService(AccountService::class.java)
    }

    /**
     * This class only ever sets isRequest to true. isRequesting is set true and false around each
     * provider call.
     */
    var isRequest = false
    var isRequesting = false

    fun switchCopyAccount(activity: FragmentActivity) {
        copyAccountProvider?.switchAccount(activity)
    }

    init {
        // Both collectors start when the ViewModel is constructed.
        launchFlowCollection(EventBus.asReadOnlyFlow(InitFlagEvent::class), null) {
            AnalyticsReporter.registerSuperProperties2(true)
        }
        launchFlowCollection(EventBus.asReadOnlyFlow(CopyRefreshEvent::class), null) {
            copyAccountProvider?.refreshCopyAccount()
        }
    }
}
