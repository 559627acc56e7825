/*
 * Holds the loading flag and the optional fund account status for the KYC open-account screen.
 */
package com.quavalor.vau.wallet.state

import androidx.annotation.Keep
import com.quavalor.vau.business.wallet.FundAccountStatusData

@Keep
data class KycOpenAccountUiState(
    val isLoading: Boolean = false,
    val fundAccountStatusData: FundAccountStatusData? = null,
)
