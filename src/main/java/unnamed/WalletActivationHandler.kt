/*
 * Turns wallet and trading-account view model events into dialogs while the lifecycle owner is at
 * least STARTED. A TRADING_OPENED status shows an activation dialog whose confirm requests a KYC
 * check and then wallet creation. The finish event that follows shows either a success dialog that
 * invokes activationCallback or an error, and a KYC failure event shows a prompt. Each
 * startObserving call launches its own set of collectors.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quavalor.vau.business.wallet.AccountFlagData
import com.quavalor.vau.business.wallet.KYCStatus
import com.quavalor.vau.wallet.state.TradingAccountOpenedUiState
import com.quavalor.vau.wallet.vm.TradingAccountOpenedViewModel
import com.quavalor.vau.wallet.vm.WalletUnactivatedViewModel
import kotlinx.coroutines.launch
import androidx.lifecycle.LifecycleOwner

class WalletActivationHandler(
    private val activity: FragmentActivity,
    private val scope: LifecycleOwner,
    private val walletViewModel: WalletUnactivatedViewModel,
    private val tradingAccountOpenedViewModel: TradingAccountOpenedViewModel,
    private val activationScene: String,
    var activationCallback: () -> Unit
) {
    companion object

    fun onTradingAccountFlag(data: AccountFlagData) {
        walletViewModel.setTradingAccountOpened()
    }

    fun startObserving() {
        scope.lifecycleScope.launch {
            // The three collectors are cancelled when the owner drops below STARTED and started
            // again when it returns.
            scope.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { observeShowStatusDialog() }
                launch { observeCreateAccountFinish() }
                launch { observeKycCheckFailed() }
            }
        }
    }

    private suspend fun observeKycCheckFailed() {
        tradingAccountOpenedViewModel.kycCheckFailedEvent.collect { data ->
            WalletActivationDialogs.showKycActivationPrompt(activity, data)
        }
    }

    private suspend fun observeCreateAccountFinish() {
        tradingAccountOpenedViewModel.createAccountFinishEvent.collect {
            val uiState =
                tradingAccountOpenedViewModel.uiState.value as TradingAccountOpenedUiState
            if (uiState.createSuccess) {
                WalletActivationDialogs.showActivationSuccessDialog(activity) {
                    activationCallback.invoke()
                }
            } else {
                // If there is no errorMsg, a failed creation shows nothing.
                uiState.errorMsg?.let {
                    // Error code 999008 is shown as a toast instead of a failure dialog.
                    if (uiState.errorCode == "999008") {
                        ToastHelper.show(it)
                    } else {
                        WalletActivationDialogs.showFailureDialog(activity, it)
                    }
                }
            }
        }
    }

    private suspend fun observeShowStatusDialog() {
        walletViewModel.showStatusDialogEvent.collect { status ->
            handleKycStatus(status)
        }
    }

    private fun handleKycStatus(status: KYCStatus) {
        // Any status other than TRADING_OPENED only logs a warning.
        when (status) {
            KYCStatus.TRADING_OPENED -> {
                WalletActivationDialogs.showActivationDialog(activity, {
                    tradingAccountOpenedViewModel.requestKycCheckThenCreateWallet(
                        listOf("CRYPTO_ACTIVATE")
                    )
                })
                // Tracks the scene when the dialog is shown, before the user confirms.
                CardDataTrackUtil.trackEvent(activationScene)
            }

            else -> Logger.logWarnWithTag("WalletActivationHandler", "KYC info is unexpected")
        }
    }
}
