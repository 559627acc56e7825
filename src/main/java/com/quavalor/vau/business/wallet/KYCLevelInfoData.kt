/*
 * Groups three KYC level entries and wallet-opening info; every field defaults to null, so partial
 * data still builds.
 */
package com.quavalor.vau.business.wallet

import androidx.annotation.Keep

@Keep
data class KYCLevelInfoData(
    val userId: Int? = null,
    val userType: Int? = null,
    val levelOne: LevelInfo? = null,
    val levelTwo: LevelInfo? = null,
    val levelThree: LevelInfo? = null,
    val walletOpenBaseInfo: WalletOpenBaseInfo? = null
)
