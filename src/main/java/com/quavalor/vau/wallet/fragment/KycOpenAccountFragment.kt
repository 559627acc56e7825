/*
 * A wallet activation screen for opening an account through KYC. It hands its layout's views to
 * the base activation fragment and reacts to a view model. `initData` requests the fund account
 * status. When init finishes, two coroutines collect navigation events and UI state. Confirming
 * activation asks the view model to start KYC, and the resulting navigation event opens
 * verification and marks the host for one refresh on resume. UI state is reduced to distinct
 * account status values, which set the fiat and crypto requirements.
 */
package com.quavalor.vau.wallet.fragment

import android.view.ViewStub
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import com.quavalor.vau.business.wallet.FundAccountStatusData
import com.quavalor.vau.language.R
import com.quavalor.vau.wallet.databinding.FragmentWalletActivationBinding
import com.torrovo.ui.component.AuButton
import com.torrovo.ui.component.AuCheckBox

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class KycOpenAccountFragment :
    BaseWalletActivationFragment<FragmentWalletActivationBinding, com.quavalor.vau.wallet.vm.KycOpenAccountViewModel>() {

    // Set once KYC verification has been opened, so the host refreshes when the user returns.
    private var shouldRefreshOnResume = false

    /**
     * Each of these overrides hands one view of the layout binding to the base class.
     */
    override fun getAgreementCheckBox(): AuCheckBox? = binding.cbAgreement

    override fun getTvActivatePrompt(): TextView? = binding.tvActivatePrompt

    override fun getBtnActivate(): AuButton? = binding.btnActivate

    override fun getTvPrivacy(): TextView? = binding.tvPrivacy

    override fun getVsServiceIntro(): ViewStub? = binding.vsServiceIntro

    override fun getActivationTitleRes(): Int = R.string.you_need_to_then_be_activated

    override fun onActivationConfirmed() {
        viewModel.startKycVerification()
    }

    override fun onInitDataFinished() {
        // Two launches are needed because each `collect` suspends for as long as its flow runs, so
        // one coroutine could not observe both flows.
        lifecycleScope.launch {
            observeNavigationEvent()
        }
        lifecycleScope.launch {
            viewModel.uiState.collectAccountStatus()
        }
    }

    suspend fun observeNavigationEvent() {
        viewModel.navigationEvent.collect { event ->
            when (event) {
                is com.quavalor.vau.wallet.vm.KycOpenAccountViewModel.NavigationEvent.NavigateToKycVerification -> {
                    // If the fragment has no context, the event is dropped and the refresh flag
                    // stays unset.
                    val ctx = context ?: return@collect
                    introHelper.open(ctx, event.targetClass)
                    shouldRefreshOnResume = true
                }
            }
        }
    }

    override fun initData() {
        viewModel.requestFundAccountStatusApi()
    }

    override fun onResume() {
        super.onResume()
        if (shouldRefreshOnResume) {
            host?.refresh()
            // Clearing the flag limits this to one refresh per verification launch.
            shouldRefreshOnResume = false
        }
    }

    private fun com.quavalor.vau.wallet.state.KycOpenAccountUiState.toAccountStatusData(): FundAccountStatusData? {
        return fundAccountStatusData
    }

    private suspend fun Flow<com.quavalor.vau.wallet.state.KycOpenAccountUiState>.collectAccountStatus() {
        mapToAccountStatusData().collect { accountStatus ->
            accountStatus?.let { status ->
                if (status.openTradingAccountFlag == true) {
                    // Only an explicit false counts as disabled: supported true with enabled false
                    // requires fiat, while enabled null gives false.
                    setRequireFiat(status.fiatSupportEnabled == true && status.fiatEnabled == false)
                    setRequireCrypto(status.cryptoSupportEnabled == true && status.cryptoEnabled == false)
                }
            }
        }
    }

    private fun Flow<com.quavalor.vau.wallet.state.KycOpenAccountUiState>.mapToAccountStatusData(): Flow<FundAccountStatusData?> {
        // Consecutive equal status values, including repeated nulls, are dropped, so the
        // requirements are not set again for them.
        return UiStateFlowMapper(this).distinctUntilChanged()
    }

    private fun Flow<com.quavalor.vau.wallet.state.KycOpenAccountUiState>.UiStateFlowMapper(source: Flow<com.quavalor.vau.wallet.state.KycOpenAccountUiState>) =
        object : Flow<FundAccountStatusData?> {
            // Each collection collects `source` anew and emits each state's status data, null
            // included.
            override suspend fun collect(collector: FlowCollector<FundAccountStatusData?>) {
                source.collect { state ->
                    collector.emit(state.toAccountStatusData())
                }
            }
        }

    companion object

}
