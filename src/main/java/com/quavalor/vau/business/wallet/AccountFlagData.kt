/*
 * Parcelable holder of four nullable Boolean account and currency flags.
 */
package com.quavalor.vau.business.wallet

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Each flag defaults to null, which callers must tell apart from false.
 */
@Keep
@Parcelize
data class AccountFlagData(
    val openWalletAccountFlag: Boolean? = null,
    val openTradingAccountFlag: Boolean? = null,
    val cryptoEnabled: Boolean? = null,
    val fiatEnabled: Boolean? = null
) : Parcelable {

}
