/*
 * Implements the account-login callbacks for perpetual trading accounts: listing accounts, saving
 * the chosen one into the user session, clearing account state and opening a help page.
 * queryAccountList is the central path. It checks that the activity is alive, optionally shows a
 * loading dialog and asks the shared PerpetualAccountViewModel for the list. When asked to, it
 * saves the first perpetual account before passing the result on. loginAccountByName reuses this
 * path and matches an account by its code. The view model lives in a process-wide ViewModelStore,
 * so every helper instance gets the same one.
 */
package unnamed

import android.app.Application
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.quavalor.vau.base.ui.web.html.NewHtmlActivity
import com.quavalor.vau.common.account.data.AccountItem
import com.quavalor.vau.common.account.data.AccountTradeBean
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.user.accountManager.viewmodel.PerpetualAccountViewModel
import java.util.concurrent.CancellationException

class PerpetualAccountHelper : AccountLoginCallback {

    private var sharedViewModel: PerpetualAccountViewModel? = null

    /**
     * Created on first read from the application-level factory. Because the store is the
     * process-wide object, later reads and other helpers get the same instance.
     */
    val viewModel: PerpetualAccountViewModel
        get() {
            if (sharedViewModel == null) {
                val application = AppHolder.getAppContext() as Application
                val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
                sharedViewModel =
                    ViewModelProvider(SharedViewModelStoreOwner, factory)[PerpetualAccountViewModel::class.java]
            }
            return requireNotNull(sharedViewModel)
        }

    override fun showAccountLogin(activity: FragmentActivity, showLoading: Boolean, isPop: Boolean, callback: ((AccountListResult) -> Unit)?) {
        queryAccountList(activity, showLoading, isPop, callback = callback)
    }

    override fun openPrepHtml(context: Context, isGestor: Boolean, isPop: Boolean) {
        // Nothing is opened unless SpManager reports the supervised tier.
        if (SpManager.isSupervisedTier()) {
            // The code parameter is always "2". The two flags are added only when their argument
            // is true and are otherwise left out.
            val params = mutableMapOf<String, Any>(Pair("code", "2"))
            if (isGestor) {
                params["defaultOpenPrep"] = true
            }
            if (isPop) {
                params["onlyPrep"] = true
            }
            NewHtmlActivity.openPage(context, HelpUrlProvider.getHelpCenterUrl(), params = params)
        }
    }

    /**
     * Copies the bean's fields into the session keys, emits LoginSuccessEvent and returns
     * "login_success". Any exception, including a failed cast when data is not an
     * AccountTradeBean, is logged and gives "login_fail".
     */
    override fun saveAccountInfo(data: Any?) = try {
        val accountTradeBean = data as AccountTradeBean
        val account = UserSession.accountKeys()
        account.accountCdKey = accountTradeBean.acountCd.orEmptyString()
        account.serverIdKey = accountTradeBean.accountServer.orEmptyString()
        account.platformKey = accountTradeBean.platform.orEmptyString()
        account.currencyTypeKey = accountTradeBean.currencyType.orEmptyString()
        account.accountDealTypeKey = accountTradeBean.accountDealType.orEmptyString()
        // Only the exact string "1" enables unlimited leverage; null or any other value stores
        // false.
        account.unlimitedLeverageKey = "1" == accountTradeBean.isUL
        FlowCache.instance.tryEmit(LoginSuccessEvent)
        "login_success"
    } catch (e: Exception) {
        logThrowable(e)
        "login_fail"
    }

    override fun clearAccountState() {
        FlowCache.instance.tryEmit(ClearAccountEvent)
        FlowCache.instance.tryEmitShared(NavigateToTradeEntry())
    }

    override suspend fun fetchPerpAccounts(): AccountListResult = try {
        val baseResponse = ApiClient5.getAppApi().getAppHomeAccounts(
            hashMapOf(Pair("includeSceneList", listOf("PERP")))
        )
        if (baseResponse.isSuccess()) {
            PerpetualAccountViewModel.buildPerpAccountListResult(baseResponse.data() as AccountItem)
        } else {
            AccountListResult.AccountListFailure
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        logThrowable(e)
        AccountListResult.AccountListFailure
    }

    override fun loginAccountByName(activity: FragmentActivity, cdName: String?, onComplete: ((Boolean) -> Unit)?) {
        if (cdName.isNullOrEmpty()) {
            onComplete?.invoke(false)
            return
        }
        showAccountLogin(activity, false, false) { result ->
            val newResult = result
            if (newResult is AccountListResult.AccountListSuccess) {
                val beans = newResult.accounts
                // Matched by exact account code. If nothing matches, false is reported without
                // calling saveAccountInfo.
                val targetAccount = beans.find { it.acountCd == cdName }
                if (targetAccount == null) {
                    onComplete?.invoke(false)
                    return@showAccountLogin
                }
                onComplete?.invoke(saveAccountInfo(targetAccount) == "login_success")
            } else {
                onComplete?.invoke(false)
            }
            // Runs after a success or a non-success result, but not when no account matched,
            // because that branch returns earlier.
            clearAccountState()
        }
    }

    fun queryAccountList(activity: FragmentActivity, showLoading: Boolean, updateSelectedAccount: Boolean, accountItem: AccountItem? = null, callback: ((AccountListResult) -> Unit)? = null) {
        if (!isActivityAlive(activity)) {
            Logger5.logWarning("PerpetualAccountHelper", "activity is not available")
            callback?.invoke(AccountListResult.AccountListFailure)
            return
        }
        // The dialog is null either because showLoading is false or because creation failed;
        // showDialog and dismissDialog both accept null.
        val loadingDialog = if (showLoading) createLoadingDialog(activity) else null
        showDialog(loadingDialog)
        viewModel.queryPerpetualAccountListApi(accountItem) { result ->
            dismissDialog(loadingDialog)
            val r1 = result
            // The selection is saved only for a successful result with HaveAccount status and
            // updateSelectedAccount set to true. The first account flagged isPerpAccount is the
            // one saved.
            if (r1 is AccountListResult.AccountListSuccess && r1.status == AccountStatus.HaveAccount && updateSelectedAccount) {
                val accounts = r1.accounts
                val targetBean = accounts.find { it.isPerpAccount }
                if (targetBean != null) {
                    saveAccountInfo(targetBean)
                }
            }
            callback?.invoke(result)
        }
    }

    /**
     * Returns null for a finishing or destroyed activity, or when construction throws.
     */
    fun createLoadingDialog(activity: FragmentActivity): LoadingDialog2? {
        if (!isActivityAlive(activity)) return null
        return try {
            LoadingDialog2(activity).apply {
                setCancelable(true)
            }
        } catch (e: Exception) {
            null
        }
    }

    fun showDialog(dialog: LoadingDialog2?) {
        if (dialog != null && !dialog.isShowing) {
            try {
                dialog.show()
            } catch (e: Exception) {
                logThrowable(e)
            }
        }
    }

    fun dismissDialog(dialog: LoadingDialog2?) {
        if (dialog != null && dialog.isShowing) {
            try {
                dialog.dismiss()
            } catch (e: Exception) {
                logThrowable(e)
            }
        }
    }

    fun isActivityAlive(activity: FragmentActivity) = !activity.isFinishing && !activity.isDestroyed

    // Process-wide store shared by every helper instance.
    object SharedViewModelStoreOwner : ViewModelStoreOwner {
        /**
         * Nothing in this class clears the store, so the view model it holds stays for the life of
         * the process.
         */
        override val viewModelStore: ViewModelStore = ViewModelStore()
    }
}
