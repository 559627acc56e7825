/*
 * Wallet error kinds; @Keep stops code shrinking from renaming or removing these constants.
 */
package com.quavalor.vau.wallet.model

import androidx.annotation.Keep

@Keep
enum class WalletErrorType {
    ACCOUNT_DELETED,
    INFO_SUBMITTED,
    UNKNOWN
}
