/*
 * Holds a fund account number and its list of activated types, either of which may be null.
 */
package com.quavalor.vau.business.wallet

import androidx.annotation.Keep

@Keep
data class WalletCreateFundAccountData(
    val accountNo: String?,
    val activatedTypes: List<String>?
)
