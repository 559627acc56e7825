/*
 * Immutable Parcelable value holding an account type and its balances, some as String and some as
 * Double.
 */
package com.quavalor.vau.business.wallet

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * All fields default to null, so callers must null-check each one before use.
 */
@Keep
@Parcelize
data class AccountAsset(
    val accountType: Int? = null,
    val totalCryptoBalance: String? = null,
    val totalOriginCryptoBalance : Double? = null,
    val totalFiatBalance : String? = null,
    val totalOriginFiatBalance : Double? = null,
    val percentage: Double? = null,
    val availableBalance: String? = null,
    val originAvailableBalance: Double? = null,
) : Parcelable {

}
