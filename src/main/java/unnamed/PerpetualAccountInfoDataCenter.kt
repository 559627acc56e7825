/*
 * Tracks whether the logged-in user has a perpetual account and publishes that through
 * activeState. A refresh resolves the account provider and launches a single cancellable fetch of
 * the account list. It caches the result and may describe the first account, then hands the
 * outcome to triggerDataChange, which posts only when the has-account flag flips or the detailed
 * status changes. detailedState and hasAccount read the cache and UserSession synchronously; reset
 * cancels the fetch and clears the cached state before resyncing the flag with the session.
 */
package unnamed

import android.util.AndroidRuntimeException
import androidx.lifecycle.LiveData
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.AccountListResult.AccountListFailure
import unnamed.AccountListResult.AccountListSuccess

class PerpetualAccountInfoDataCenter(
    private val scope: CoroutineScope,
) : IPerpetualAccountInfoDataCenter {
    /**
     * Seeded with a HaveAccount success holding no accounts when the session already reports a
     * perpetual account, so detailedState can answer before any fetch; null means nothing is known
     * yet.
     */
    private val cachedInfo = AtomicReference<AccountListResult?>(
        if (UserSession.hasPerpAccount()) {
            AccountListSuccess(
                status = AccountStatus.HaveAccount,
                accounts = emptyList(),
            )
        } else {
            null
        },
    )

    /**
     * Resolved once on first use; it is null when no AccountLoginCallback is registered.
     */
    val accountProvider by lazy { createAccountProvider() }
    /**
     * Holds the last has-account value that was posted; triggerDataChange flips it with
     * compareAndSet.
     */
    private val hasPerpAccount = AtomicBoolean(UserSession.hasPerpAccount())

    private val mutableActiveState = MutableLiveState(initialValue = UserSession.hasPerpAccount())
    val activeState: LiveData<Boolean> = mutableActiveState

    private val lastDetailedState = AtomicReference<AccountStatus?>(null)

    private var accountJob: Job? = null

    val detailedState: AccountStatus?
        get() {
            if (!UserSession.isLoggedIn()) {
                return null
            }
            val accountListResult = cachedInfo.get()
            if (accountListResult is AccountListSuccess) {
                return accountListResult.status
            }
            // On a failed fetch the status is taken from the session login status by enum name,
            // and a string that matches no entry gives null.
            if (accountListResult == AccountListFailure) {
                return AccountStatus.entries.firstOrNull { it.name == UserSession.state.loginStatus() }
            }
            return null
        }

    val hasAccount: Boolean
        get() = if (UserSession.isLoggedIn()) {
            UserSession.hasPerpAccount()
        } else {
            false
        }

    fun tryRefreshAccountStatus() {
        if (!UserSession.isLoggedIn()) return

        val cw = cachedInfo.get()
        // Only a cached success with HaveAccount skips the refresh; null, a failure or any other
        // status triggers one.
        if (cw == null || cw !is AccountListSuccess || cw.status != AccountStatus.HaveAccount) {
            logDebug { tryRefreshAccountStatusMessage() }
            refreshInternal()
        }
    }

    private fun refreshInternal() {
        if (!UserSession.isLoggedIn()) return
        val provider = accountProvider
        if (provider == null) {
            logDebug { refreshInternalLogMessage() }

            if (AppEnvironment.instance.isDebug()) {
                throw AndroidRuntimeException("accountProvider不合法！！！")
            }
            return
        }
        // cachedInfo and hasPerpAccount are both seeded from hasPerpAccount at construction, so a
        // session that already reports an account with login status HaveAccount skips the fetch
        // from the start.
        val shouldTrySelect = !(
                UserSession.state.loginStatus() == "HaveAccount" &&
                        cachedInfo.get() != null &&
                        hasPerpAccount.get()
                )
        if (!shouldTrySelect) return

        // Cancelling the previous job first leaves only the latest fetch able to write the cache.
        accountJob?.cancel()
        accountJob = scope.launch {
            val job = coroutineContext[Job]
            if (job?.isCancelled == true) return@launch

            val accounts = provider.fetchAccountList()

            // Checked again after the fetch returns, so a job cancelled meanwhile by a newer
            // refresh or by reset does not overwrite the cache.
            if (job?.isCancelled == true) return@launch

            cachedInfo.set(accounts)
            logDebug { cacheLogMessage(accountListResult = accounts) }

            val hasAccount = when (accounts) {
                is AccountListSuccess -> accounts.status == AccountStatus.HaveAccount
                AccountListFailure -> "HaveAccount" == UserSession.state.loginStatus()
            }

            if (hasAccount) {
                trySelectPerpetualAccount(provider, accounts)
            }

            // Null on failure, so in that case triggerDataChange posts only if the flag flips.
            val detailedStatus = (accounts as? AccountListSuccess)?.status
            triggerDataChange(hasActiveAccount = hasAccount, detailedState = detailedStatus)
        }
    }

    /**
     * Does nothing when logged out or when the session already has both the account and
     * HaveAccount status. It also does nothing when the result is a failure or holds no accounts;
     * otherwise it describes the first account and logs the outcome.
     */
    private fun trySelectPerpetualAccount(provider: AccountLoginCallback, result: AccountListResult) {
        logDebug { trySelectPerpetualAccountMessage() }

        if (!UserSession.isLoggedIn()) return
        if (UserSession.hasPerpAccount() &&
            UserSession.state.loginStatus() == "HaveAccount"
        ) {
            return
        }
        result
            .let { it as? AccountListSuccess }
            ?.accounts
            ?.firstOrNull()
            ?.let { account ->
                val logIn = provider.describe(account = account)
                logDebug { trySelectPerpetualAccountResultMessage(logIn = logIn) }
            }
    }

    override fun preLoadData() {
        refreshInternal()
    }

    private fun triggerDataChange(hasActiveAccount: Boolean, detailedState: AccountStatus? = null) {
        logDebug { dataChangeMessage(hasActiveAccount, detailedState) }
        // compareAndSet(!x, x) succeeds only when the stored flag differs from x. Example: flag
        // true and last status null, then a call with (true, HaveAccount): the swap fails,
        // getAndSet returns null, which differs, so true is posted; repeating the call posts
        // nothing.
        val changed = hasPerpAccount.compareAndSet(!hasActiveAccount, hasActiveAccount)
        if (changed) {
            if (detailedState != null) {
                lastDetailedState.set(detailedState)
            }
            mutableActiveState.postValue(hasActiveAccount)
            logDebug { dataChangeAaaMessage(hasActiveAccount, detailedState) }
            return
        }
        if (detailedState != null &&
            lastDetailedState.getAndSet(detailedState) != detailedState
        ) {
            mutableActiveState.postValue(hasActiveAccount)
            logDebug { dataChangeBbbMessage(hasActiveAccount, detailedState) }
        }
    }

    private fun logDebug(message: () -> String) {
        LogCategory.PerpetualLogger.debug("PerpetualAccountInfoDataCenter", message = message)
    }

    override fun reset() {
        cancel()
        cachedInfo.set(null)
        lastDetailedState.set(null)
        // No detailed state is passed here, so reset posts only if the session flag differs from
        // the stored one.
        val hasAccount = UserSession.hasPerpAccount()
        triggerDataChange(hasActiveAccount = hasAccount)
    }

    override fun cancel() {
        accountJob?.cancel()
    }

    companion object {
        private fun createAccountProvider(): AccountLoginCallback? {
            return ServiceLocator.registry.resolve(AccountLoginCallback::class.java)
        }
    }

    private fun tryRefreshAccountStatusMessage() = "tryRefreshAccountStatus"

    private fun refreshInternalLogMessage() = "refreshInternal: AccountPerpetualProvider 未注册，永续私有链路不可用"

    private fun trySelectPerpetualAccountMessage() = "trySelectPerpetualAccount -> hasPerpAccount:${UserSession.hasPerpAccount()}"

    private fun trySelectPerpetualAccountResultMessage(logIn: String?) = "trySelectPerpetualAccount: 补本地登录，result=$logIn"

    private fun dataChangeMessage(hasActiveAccount: Boolean, detailedState: AccountStatus?) = "tryTriggerDataChange hasActiveAccount:$hasActiveAccount detailedState:$detailedState"

    private fun dataChangeAaaMessage(hasActiveAccount: Boolean, detailedState: AccountStatus?) = "tryTriggerDataChange hasActiveAccount:$hasActiveAccount detailedState:$detailedState ---> aaa"

    private fun dataChangeBbbMessage(hasActiveAccount: Boolean, detailedState: AccountStatus?) = "tryTriggerDataChange hasActiveAccount:$hasActiveAccount detailedState:$detailedState ---> bbb"

    private fun cacheLogMessage(accountListResult: AccountListResult) = "refreshInternal cacheAccountInfo.set:$accountListResult"
}
