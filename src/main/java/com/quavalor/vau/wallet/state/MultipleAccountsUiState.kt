/*
 * Carries one flag that tells the UI whether to show the earn red dot.
 */
package com.quavalor.vau.wallet.state

import androidx.annotation.Keep

@Keep
data class MultipleAccountsUiState(
  val showEarnRedDot: Boolean,
)
