/*
 * Carries a country string and an integer supervision value, both nullable.
 */
package com.quavalor.vau.business.account.bean

import androidx.annotation.Keep

@Keep
data class DepositUserInfoObj(
    var userCountry: String?,
    var superVision: Int?
    
)
