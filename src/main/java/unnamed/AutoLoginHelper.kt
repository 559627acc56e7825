/*
 * Runs an automatic trade-account login once sign-in or registration has finished. Both doLogin
 * and switchTradeAccountLogin get the shared view model, show a loading dialog, turn on auto-login
 * and query the account list. The list callback then picks an account: doLogin takes a recommended
 * account that is not perpetual, and the switch flow takes the account whose acountCd equals the
 * given id. It calls the V1V2 trade login with that account and saves the result. If the list
 * request fails or no account matches, doLogin logs in a virtual account, while the switch flow
 * posts the account state and account list events. Every path that reaches the list callback ends
 * in closeAuthActivities.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.quavalor.vau.business.trade.bean.TradeAccountLoginBean
import com.quavalor.vau.common.account.data.AccountTradeBean
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.user.accountManager.activity.AccountManagerActivity
import com.quavalor.vau.user.accountManager.viewmodel.AccountManagerViewModel
import com.quavalor.vau.user.asicOpenAccount.activity.OpenAccoAsicActivity
import com.quavalor.vau.user.asicOpenAccount.activity.OpenAccoAsicFifthActivity
import com.quavalor.vau.user.login.page.BindEmailActivity
import com.quavalor.vau.user.login.page.SignInPwdActivity
import com.quavalor.vau.user.openAccount.OpenAccountSuccessAsicActivity
import com.quavalor.vau.user.register.page.SignUpActivity
import com.quavalor.vau.user.register.page.SignUpPwdActivity
import com.quavalor.vau.user.register.page.VerifyEmailCodeActivity
import com.quavalor.vau.user.register.page.VerifySmsCodeActivity
import com.quavalor.vau.user.register.page.VerifySmsCodeNewActivity
import com.quavalor.vau.user.register.page.asic.SignUpAsicActivity
import com.quavalor.vau.user.register.page.asic.SignUpAsicPwdActivity
import com.quavalor.vau.user.security.AccountErrorDialogActivity
import com.quavalor.vau.user.thirdparty.EnterPasswordActivity

class AutoLoginHelper {

    /**
     * Set only by the entry methods through getViewModel and read by every callback. It stays null
     * until the first login attempt.
     */
    var accountViewModel: AccountManagerViewModel? = null
        private set

    fun doLogin(
        activity: FragmentActivity,
        params: Bundle?
    ) {
        Logger4.log("wj", "----- V1V2AutoLoginHelper.doLogin -----")
        // Returns before any dialog, request or activity closing happens, so nothing is finished
        // for an unusable activity.
        if (!ActivityUtils.isAvailable(activity)) {
            Logger4.log("wj", "V1V2 自动登录：当前activity不可用")
            return
        }

        accountViewModel = getViewModel()
        // This can be null when the activity is unusable or the dialog can't be built. Every later
        // use goes through a null-safe let.
        val loadingDialog = createLoadingDialog(activity)
        loadingDialog?.let { showDialog(it) }

        accountViewModel?.setAutoLogin(true)
        accountViewModel?.queryAccountListApi { result ->
            onAccountListResult(activity, loadingDialog, result)
        }
    }

    /**
     * result is the success flag of the account list request. A failed request and a list with no
     * recommended account both end in the same virtual-account fallback.
     */
    private fun onAccountListResult(activity: FragmentActivity, loadingDialog: LoadingDialog2?, result: Boolean) {
        if (result) {
            if (accountViewModel?.dataSource != null) {
                // Passes the fetched data source to the perpetual account helper as a separate
                // step. Its outcome does not change which branch runs below.
                PerpetualAccountHelper().queryAccountList(activity, false, true, accountViewModel?.dataSource, null)
            }
            // find returns the first match, and recommend == true treats a null flag as false. For
            // example, with [A recommended and perpetual, B recommended and not perpetual], B is
            // chosen.
            val recommend = accountViewModel?.getListTradingAccount()
                ?.find { it.recommend == true && !it.isPerpAccount }
            if (recommend != null) {
                Logger4.log("wj", "V1V2 自动登录：匹配成功，登录成功，并调用trade/account/login\nrecommend: ${GsonUtil.toJson(recommend)}")
                accountViewModel?.tradeAccountLoginApiV1V2(recommend) { accountLogin ->
                    onLoginResponse(loadingDialog, recommend, activity, accountLogin)
                }
            } else {
                Logger4.log("wj", "V1V2 自动登录：无可推荐账户")
                // The dialog is dismissed here because loginVirtualAccount does not touch it.
                loadingDialog?.let { dismissDialog(it) }
                loginVirtualAccount(activity)
            }
        } else {
            Logger4.log("wj", "V1V2 自动登录：账户列表接口请求失败")
            loadingDialog?.let { dismissDialog(it) }
            loginVirtualAccount(activity)
        }
    }

    /**
     * Saves the account data even when accountLogin is null, that is when the trade login fails,
     * then closes the auth pages in both cases.
     */
    private fun onLoginResponse(loadingDialog: LoadingDialog2?, recommend: AccountTradeBean, activity: FragmentActivity, accountLogin: TradeAccountLoginBean.Data?) {
        loadingDialog?.let { dismissDialog(it) }
        accountViewModel?.saveAccountData(accountLogin, recommend)
        Logger4.log("wj", "V1V2 自动登录：调用trade/account/login接口 ${if (accountLogin != null) "成功" else "失败"}，并发送登录通知")
        closeAuthActivities(activity)
    }

    /**
     * 关闭所有登录注册相关 Activity 并 finish 当前 Activity
     */
    fun closeAuthActivities(activity: FragmentActivity) {
        ActivityTracker.getInstance().finishActivity(SignUpActivity::class.java)
        ActivityTracker.getInstance().finishActivity(SignUpPwdActivity::class.java)
        ActivityTracker.getInstance().finishActivity(SignUpAsicActivity::class.java)
        ActivityTracker.getInstance().finishActivity(SignUpAsicPwdActivity::class.java)
        ActivityTracker.getInstance().finishActivity(SignInPwdActivity::class.java)
        ActivityTracker.getInstance().finishActivity(BindEmailActivity::class.java)
        ActivityTracker.getInstance().finishActivity(EnterPasswordActivity::class.java)
        ActivityTracker.getInstance().finishActivity(AccountErrorDialogActivity::class.java)
        ActivityTracker.getInstance().finishActivity(VerifyEmailCodeActivity::class.java)
        ActivityTracker.getInstance().finishActivity(VerifySmsCodeActivity::class.java)
        ActivityTracker.getInstance().finishActivity(VerifySmsCodeNewActivity::class.java)
        ActivityTracker.getInstance().finishActivity(OpenAccoAsicActivity::class.java)
        ActivityTracker.getInstance().finishActivity(OpenAccoAsicFifthActivity::class.java)
        ActivityTracker.getInstance().finishActivity(OpenAccountSuccessAsicActivity::class.java)

        // The caller's own activity is finished last, whatever its class.
        activity.finish()
    }

    fun loginVirtualAccount(activity: FragmentActivity) {
        Logger4.log("wj", "V1V2 自动登录：---> 创建虚拟账号并发送登录通知")
        // The virtual account is created before the event is posted, so subscribers that react to
        // the event see the new session.
        UserSession.createVirtualAccount()
        AppEventBus.post(VirtualAccountLoginEvent)
        closeAuthActivities(activity)
    }

    /**
     * Creates the view model lazily with the application-wide factory. Because the store is the
     * singleton ViewModelStoreProvider, separate helper instances get the same
     * AccountManagerViewModel, which outlives any single activity.
     */
    fun getViewModel(): AccountManagerViewModel {
        if (accountViewModel == null) {
            val application = AppHolder.getAppContext() as Application
            val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(
                application
            )
            // 使用 ViewModelProvider 和 ViewModelStoreProvider 创建 ViewModel
            val provider = ViewModelProvider(ViewModelStoreProvider, factory)
            accountViewModel = provider[AccountManagerViewModel::class.java]
        }
        // accountViewModel is a mutable property, so Kotlin can't smart-cast it. The elvis turns
        // it into the non-null return type.
        return accountViewModel ?: throw IllegalArgumentException("Required value was null.")
    }

    /**
     * ViewModelStoreProvider 提供 ViewModelStore
     */
    object ViewModelStoreProvider : ViewModelStoreHolder {
        /**
         * Created once, when the object is first used, and never cleared here, so any view model
         * kept in it lasts for the whole process.
         */
        override val viewModelStore: AppViewModelStore = AppViewModelStore()
    }

    /**
     * Returns null if the activity is unusable or the constructor throws. The dialog is made
     * cancelable, and the requests and callbacks don't depend on it staying open.
     */
    fun createLoadingDialog(activity: FragmentActivity?): LoadingDialog2? {
        return if (ActivityUtils.isAvailable(activity)) {
            try {
                LoadingDialog2(activity as Context).apply { setCancelableFlag(true) }
            } catch (e: Exception) {
                null
            }
        } else null
    }

    fun showDialog(dialog: LoadingDialog2?) {
        // The isShowing check keeps a dialog from being shown twice. Exceptions from show, for
        // example when the window is gone, are logged rather than thrown.
        if (dialog != null && !dialog.isShowing) {
            try {
                dialog.show()
            } catch (e: Exception) {
                Logger4.logThrowable(e)
            }
        }
    }

    fun dismissDialog(dialog: LoadingDialog2?) {
        // A dialog the user already cancelled fails the isShowing check, so the later dismiss
        // calls in the callbacks do nothing for it.
        if (dialog != null && dialog.isShowing) {
            try {
                dialog.dismiss()
            } catch (e: Exception) {
                Logger4.logThrowable(e)
            }
        }
    }

    /**
     * 开户成功（705）后切换账户登录
     * 查询账户列表，匹配开户成功的账户，执行登录 API
     */
    fun switchTradeAccountLogin(activity: FragmentActivity, accountMainId: String) {
        Logger4.log("wj", "----- V1V2AutoLoginHelper.switchTradeAccountLogin -----")
        if (!ActivityUtils.isAvailable(activity)) {
            Logger4.logInfo("wj", "当前Activity不可用")
            return
        }

        accountViewModel = getViewModel()
        val loadingDialog = createLoadingDialog(activity)
        loadingDialog?.let { showDialog(it) }

        accountViewModel?.setAutoLogin(true)
        accountViewModel?.queryAccountListApi { result ->
            onSwitchAccountListResult(loadingDialog, activity, accountMainId, result)
        }
    }

    private fun onSwitchAccountListResult(
        loadingDialog: LoadingDialog2?,
        activity: FragmentActivity,
        accountMainId: String,
        result: Boolean
    ) {
        if (result) {
            // Matches by exact string equality of acountCd against the id passed in, taking the
            // first hit.
            val matched = accountViewModel?.getListTradingAccount()
                ?.find { it.acountCd == accountMainId }

            if (matched != null) {
                Logger4.log("wj", "V1V2 H5开户成功(705) 切换登录：匹配成功，登录成功，并调用trade/account/login\nmatched: ${GsonUtil.toJson(matched)}")
                accountViewModel?.tradeAccountLoginApiV1V2(matched) { accountLogin ->
                    onSwitchLoginResponse(loadingDialog, matched, activity, accountLogin)
                }
            } else {
                Logger4.log("wj", "V1V2 H5开户成功(705) 切换登录：无可匹配的账户，发通知跳转账户列表")
                loadingDialog?.let { dismissDialog(it) }
                // Unlike doLogin, this flow makes no virtual account. It closes the auth pages and
                // asks listeners to show the account list instead.
                notifyFallbackLogin(activity)
            }
        } else {
            Logger4.log("wj", "V1V2 H5开户成功(705) 切换登录：账户列表接口请求失败，发通知跳转账户列表")
            loadingDialog?.let { dismissDialog(it) }
            notifyFallbackLogin(activity)
        }
    }

    private fun onSwitchLoginResponse(
        loadingDialog: LoadingDialog2?,
        matched: AccountTradeBean,
        activity: FragmentActivity,
        accountLogin: TradeAccountLoginBean.Data?,
    ) {
        loadingDialog?.let { dismissDialog(it) }
        // Data is saved whether or not the login returned data, just as in onLoginResponse.
        accountViewModel?.saveAccountData(accountLogin, matched)
        Logger4.log("wj", "V1V2 H5开户成功(705) 切换登录：调用trade/account/login接口 ${if (accountLogin != null) "成功" else "失败"}，并发送登录通知")
        navigateToAccountManager(activity)
    }

    /**
     * 切换登录失败时兜底：关闭登录注册页面并发送跳转账户列表的通知
     */
    fun notifyFallbackLogin(activity: FragmentActivity) {
        // The auth pages close before the two events are posted.
        closeAuthActivities(activity)
        AppEventBus.post(AccountStateEvent)
        AppEventBus.post(AccountListEvent)
    }

    /**
     * 切换登录成功后关闭相关页面并发送通知
     */
    fun navigateToAccountManager(activity: FragmentActivity) {
        closeAuthActivities(activity)
        // The account manager screen is finished in addition to the auth pages before the switch
        // event is dispatched.
        ActivityTracker.getInstance().finishActivity(AccountManagerActivity::class.java)
        AppEventBus.dispatch(TradeAccountSwitchedEvent)
    }
}
