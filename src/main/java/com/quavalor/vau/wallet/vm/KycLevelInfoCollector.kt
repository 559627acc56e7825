/*
 * Feeds each Result from the KYC level info flow into WalletUnactivatedViewModel, always clearing
 * the loading flag before recomputing the KYC status.
 */
package com.quavalor.vau.wallet.vm

import com.quavalor.vau.business.wallet.KYCLevelInfoData

import kotlinx.coroutines.flow.FlowCollector

/**
 * Called from the WalletUnactivated ViewModel
 *
 * The 'model' field holds a reference to the parent ViewModel
 */
class KycLevelInfoCollector(
    private val model: WalletUnactivatedViewModel
) : FlowCollector<Result<KYCLevelInfoData>> {

    override suspend fun emit(value: Result<KYCLevelInfoData>) {
        val error: Throwable? = value.exceptionOrNull()
        if (error == null) {
            val kycLevelInfo: KYCLevelInfoData? = value.getOrNull()
            model.updateState { copy(isLoading = false) }
            model.updateKYCStatus(kycLevelInfo, false)
        } else {
            model.updateState {
                copy(isLoading = false, errorMessage = error.message)
            }
            model.updateKYCStatus(null, true)
        }
    }
}
