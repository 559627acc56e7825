/*
 * Works out the KYC status for an unactivated wallet and announces it both in uiState and as a
 * one-off dialog event. getKYCLevelInfo sets loading and collects the repository flow into
 * KycLevelInfoCollector, which calls back into updateState and updateKYCStatus;
 * setTradingAccountOpened sets TRADING_OPENED directly.
 */
package com.quavalor.vau.wallet.vm

import androidx.lifecycle.viewModelScope

import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.wallet.KYCLevelInfoData
import com.quavalor.vau.business.wallet.KYCStatus
import com.quavalor.vau.business.wallet.UserType
import com.quavalor.vau.business.wallet.WalletOpenBaseInfo
import com.quavalor.vau.wallet.state.WalletUnactivatedUiState

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import unnamed.ApiClient
import unnamed.UserSession
import unnamed.WalletKycRepository

class WalletUnactivatedViewModel : BaseViewModel() {

    private val _uiState = MutableStateFlow(WalletUnactivatedUiState())
    val uiState: StateFlow<WalletUnactivatedUiState> = _uiState.asStateFlow()

    /**
     * The channel is buffered and read with receiveAsFlow, so events sent before the screen
     * collects are held, and each event reaches only one collector.
     */
    private val _showStatusDialogEvent: Channel<KYCStatus> = Channel(Channel.BUFFERED)
    val showStatusDialogEvent: Flow<KYCStatus> = _showStatusDialogEvent.receiveAsFlow()

    private val repository: WalletKycRepository by lazy {
        WalletKycRepository(ApiClient.api())
    }

    /**
     * An error outranks any data. With no error and no walletOpenBaseInfo, the status stays NULL,
     * and every null flag counts as false.
     */
    internal fun updateKYCStatus(
        kycLevelInfo: KYCLevelInfoData? = null,
        levelInfoError: Boolean = false,
    ) {
        val userType: UserType = if (UserSession.isIbUser()) UserType.IB else UserType.CLIENT
        var status: KYCStatus = KYCStatus.NULL
        if (levelInfoError) {
            status = KYCStatus.ERROR
        } else {
            val baseInfo: WalletOpenBaseInfo? = kycLevelInfo?.walletOpenBaseInfo
            if (baseInfo != null) {
                status = when (userType) {
                    UserType.IB -> {
                        if (baseInfo.isProcessingFlag ?: false) KYCStatus.IB_PROCESSING
                        else KYCStatus.IB_NORMAL
                    }

                    UserType.CLIENT -> {
                        // The branches are checked top to bottom, so processing beats everything:
                        // processing=true with historical=true still gives CLIENT_PROCESSING.
                        // After that, historical splits on master account deletion.
                        when {
                            baseInfo.isProcessingFlag ?: false -> KYCStatus.CLIENT_PROCESSING
                            baseInfo.isHistoricalOpeningFlag ?: false && baseInfo.isMasterAccDelFlag ?: false -> KYCStatus.CLIENT_DELETED
                            baseInfo.isHistoricalOpeningFlag ?: false && !(baseInfo.isMasterAccDelFlag ?: false) -> KYCStatus.CLIENT_HISTORY
                            baseInfo.submittedAccApplyFlag ?: false -> KYCStatus.CLIENT_SUBMITTED
                            else -> KYCStatus.CLIENT_NEW
                        }
                    }
                }
            }
        }
        updateState {
            copy(
                status = status
            )
        }
        // The dialog event is sent for every result, NULL and ERROR included.
        triggerShowDialog(status)
    }

    fun getKYCLevelInfo() {
        viewModelScope.launch {
            updateState { copy(isLoading = true) }
            repository.fetchKycLevelInfo().collect(KycLevelInfoCollector(this@WalletUnactivatedViewModel))
        }
    }

    fun setTradingAccountOpened() {
        updateState { copy(status = KYCStatus.TRADING_OPENED) }
        triggerShowDialog(KYCStatus.TRADING_OPENED)
    }

    /**
     * send suspends when the buffer is full, so it runs in viewModelScope and callers don't have
     * to suspend.
     */
    fun triggerShowDialog(status: KYCStatus) {
        viewModelScope.launch {
            _showStatusDialogEvent.send(status)
        }
    }


    /**
     * MutableStateFlow.update retries the transform if another update lands in between, so the
     * lambda may run more than once.
     */
    fun updateState(update: WalletUnactivatedUiState.() -> WalletUnactivatedUiState) {
        _uiState.update { currentState ->
            currentState.update()
        }
    }
}
