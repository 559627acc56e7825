/*
 * Hosts the wallet activation flow. It adds a WalletUnactivatedContainerFragment built from intent
 * extras, asks the view model for the account flag, and listens for flag-change events while
 * started. When an event arrives and the current UI state marks the wallet account as opened, it
 * emits activated and refresh events and shows a success dialog whose button counts down five
 * seconds before dismissing.
 */
package com.quavalor.vau.wallet.activity

import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingActivity
import com.quavalor.vau.base.ui.dialog.BottomActionWithIconDialog
import com.quavalor.vau.funds.viewmodel.WalletAccountViewModel
import com.quavalor.vau.language.R
import com.quavalor.vau.wallet.databinding.ActivityWalletMainBinding
import com.quavalor.vau.wallet.fragment.WalletUnactivatedContainerFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AccountRefreshEvent
import unnamed.DialogStatus
import unnamed.EventBus
import unnamed.StringResolver
import unnamed.WalletActivatedEvent
import unnamed.WalletSensorTracker

class WalletActivationActivity : BaseMvvmBindingActivity<ActivityWalletMainBinding>() {
    private val viewModel by viewModels<WalletAccountViewModel>()

    override fun createObserver() {
        lifecycleScope.launch {
                // Collection runs only while the activity is at least STARTED and starts again
                // from the beginning each time it returns to that state.
                lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    launch {
                        viewModel.walletAccountFlagChangeEvent.collect {
                            // The event's payload is ignored; the flag is read from the current UI
                            // state, and a null or false flag does nothing.
                            viewModel.walletAccountUiState.value.openWalletAccountFlag?.let {
                                if (it) {
                                    EventBus.instance.tryEmit(WalletActivatedEvent)
                                    EventBus.instance.tryEmit(AccountRefreshEvent)
                                    showActivationSuccessDialog()
                                }
                            }
                        }
                    }
                }

        }

    }

    override fun initView() {
        // With extras present, missing keys default to trading account opened, no card, no earn
        // order and no tab name; with no extras at all, the single-argument newInstance(true) is
        // used.
        val activationFragment =
            intent.extras?.let {
                WalletUnactivatedContainerFragment
                    .newInstance(
                        tradingAccountOpenedFlag =
                            it.getBoolean("key_wallet_activation_trading_account_opened", true),
                        hasCard =  it.getBoolean("key_wallet_activation_has_card",false),
                        hasEarnOrder =  it.getBoolean("key_wallet_activation_has_earn",false),
                        defaultTabName =  it.getString("key_wallet_activation_tab_name"),
                    )
            } ?: WalletUnactivatedContainerFragment.newInstance(true)

        supportFragmentManager.beginTransaction().add(mBinding.mFragmentContainer.id, activationFragment)
            .commit()
    }

    override fun initData() {
        super.initData()
        viewModel.getTradingOrWalletAccountFlag()
    }



    /**
     * For endText "X" and 3 seconds this yields "X (3s)".
     */
    private fun buildCountdownTitle(endText: String, seconds: Int): String = "$endText (${seconds}s)"

    private fun showActivationSuccessDialog() {
        val endText = StringResolver.resolve(R.string.old_got_it)
        val hasCrypto = viewModel.isOpenCrypto()
        val hasFiat = viewModel.isOpenFiat()
        // Both flags are checked first, so a user with crypto and fiat open gets the combined
        // message rather than the crypto one.
        val content4 = when {
            hasCrypto && hasFiat -> StringResolver.resolve(R.string.congratulations_both_the_fait_and_fiat_successfully_activated)
            hasCrypto -> StringResolver.resolve(R.string.congratulations_your_funding_crypto_service_successfully_activated)
            hasFiat -> StringResolver.resolve(R.string.congratulations_your_funding_fiat_service_successfully_activated)
            else -> StringResolver.resolve(R.string.congratulations_your_successfully_activated)
        }
        val dialog = BottomActionWithIconDialog.Builder(this)
            .setStatus(DialogStatus.DIALOG_STATUS_SUCCESS)
            .setTitle2(StringResolver.resolve(R.string.old_activate_successful))
            .setContent4(content4)
            .setSingleButtonText2(buildCountdownTitle(endText, 5))
            .setSingleButton3(true)
            .setApplyDefaults(true)
            .setStartListener {
                // The listener given to setStartListener closes this activity.
                finish()
            }
            .build()
        dialog.showDialog()

        WalletSensorTracker.instance.trackFundsActiveFundingEndView("Successful")

        // count down on the button text, then dismiss
        lifecycleScope.launch {
            // Runs about five seconds: the text goes 5s, 4s, 3s, 2s, 1s, one second apart, then
            // the dialog is dismissed; the loop belongs to lifecycleScope, so it stops if the
            // activity is destroyed first.
            for (index in 5 downTo 1) {
                dialog.setEndText(buildCountdownTitle(endText, index))
                delay(1000)
            }
            dialog.dismissDialog()
        }
    }
}
