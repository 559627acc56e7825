/*
 * Immutable screen state whose defaults describe an idle state with no result, error or data, and
 * copy() produces updated states.
 */
package com.quavalor.vau.wallet.state

import androidx.annotation.Keep
import com.quavalor.vau.business.wallet.FundAccountStatusData
import com.quavalor.vau.business.wallet.KycActivationCheckData

@Keep
data class TradingAccountOpenedUiState(
  val isLoading: Boolean = false,
  val createSuccess: Boolean = false,
  val errorMsg: String? = null,
  val errorCode: String? = null,
  val fundAccountStatusData: FundAccountStatusData? = null,
  val kycCheckData: KycActivationCheckData? = null
)
