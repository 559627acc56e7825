/*
 * Nests the nullable DepositUserInfoObj holding the country and supervision fields.
 */
package com.quavalor.vau.business.account.bean

import androidx.annotation.Keep

@Keep
data class DepositUserInfoData(
    var obj: DepositUserInfoObj?
)
