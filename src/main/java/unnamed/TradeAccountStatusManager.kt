/*
 * Tracks the trading account status and uses it to withhold the account id and to warn the user
 * when a live account is archived, disabled or in trading-view state. The status is held twice: in
 * an AtomicReference read synchronously by resolveAccountId and isLiveAccountInvalid, and in
 * LiveData for observers. updateTradeAccountStatus is the only writer, and it resets both copies
 * to None whenever the supervised-tier check from SpManager is off.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.LiveData
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.language.R
import java.util.concurrent.atomic.AtomicReference
import androidx.lifecycle.MutableLiveData

class TradeAccountStatusManager {

    private val statusRef = AtomicReference(AccountType2.None)

    private val statusData = MutableLiveData(AccountType2.None)
    val liveStatus: LiveData<AccountType2> = statusData

    companion object {
        private const val DEBUG_LEVEL_PLACEHOLDER = false
    }

    fun resolveAccountId(): String {
        // Example: logged in, supervised tier, account id "123" and status LiveAccountDisabled
        // give ""; the same case with status None gives "123".
        if (!UserSession.isLoggedIn()) return ""
        val accountId = UserSession.accountId()
        if (!isInterceptEnabled()) return accountId
        if (accountId.isEmpty()) return accountId
        val status = statusRef.get()
        val result = when (status) {
            AccountType2.LiveAccountArchived,
            AccountType2.LiveAccountDisabled,
            AccountType2.LiveAccountTradingView -> ""
            else -> accountId
        }
        logDebug { logAccountResult(accountId, result) }
        return result
    }

    fun isLiveAccountInvalid(): Boolean {
        val status = statusRef.get()
        val invalid = status == AccountType2.LiveAccountArchived ||
            status == AccountType2.LiveAccountDisabled ||
            status == AccountType2.LiveAccountTradingView
        logDebug { logLiveAccountInvalid(invalid) }
        return invalid
    }

    private fun isInterceptEnabled(): Boolean = SpManager.isSupervisedTier()

    private fun logDebug(provider: () -> Any?) {
        // Output requires both the constant and the feature flag to be true; otherwise the
        // provider is never invoked.
        if (!DEBUG_LEVEL_PLACEHOLDER || !FeatureFlags4.instance.isFeatureOne()) return
        Logger4.logDebugWithTag("TradeApiAccountErrorCodeInterceptor", provider())
    }

    fun showAbnormalToast(context: Context) {
        if (!isLiveAccountInvalid()) return
        ToastHelper.show(context.getString(R.string.account_abnormal))
    }

    fun updateTradeAccountStatus(status: AccountType2) {
        if (!isInterceptEnabled()) {
            statusRef.set(AccountType2.None)
            // setValue here must run on the main thread, unlike the postValue used further down.
            statusData.value = AccountType2.None
            logDebug { logNoIntercept() }
            return
        }

        // An unchanged status returns early, so no duplicate LiveData post or refresh event is
        // sent.
        if (status == statusRef.get()) return

        // The reference is set before posting, so synchronous readers see the new status before
        // LiveData observers do.
        statusRef.set(status)
        logDebug { logStatusUpdate(status) }
        statusData.postValue(status)

        when (status) {
            AccountType2.LiveAccountArchived,
            AccountType2.LiveAccountDisabled,
            AccountType2.LiveAccountTradingView -> AppContainer.AppContainerHolder.post(ScreenEvent.RefreshEvent.instance)
            else -> Unit
        }
    }

    private fun logAccountResult(accountId: String, result: String): String =
        "accountId:$accountId result:$result"

    private fun logLiveAccountInvalid(isInvalid: Boolean): String =
        "isLiveAccountInvalid:$isInvalid"

    private fun logNoIntercept(): String = "updateTradeAccountStatus： not need intercept"

    private fun logStatusUpdate(status: AccountType2): String = "updateTradeAccountStatus： $status"

}
