/*
 * Card info and card progress results, each paired with an error flag, so a null value with the
 * flag false differs from a failed request.
 */
package com.quavalor.vau.wallet.state

import androidx.annotation.Keep
import com.quavalor.vau.business.card.bean.CardInfoData
import com.quavalor.vau.business.card.bean.CardProgressResultBean

@Keep
data class WalletCardSharedUiState(
  val cardInfoData: CardInfoData? = null,
  val queryCardInfoDataError: Boolean = false,
  val cardProgressResultBean: CardProgressResultBean? = null,
  val requestCardProgressError: Boolean = false,
)
