/*
 * Holds a single nullable tradingCode string, which stays null when no value is given.
 */
package com.quavalor.vau.business.depositcoupon.bean

import androidx.annotation.Keep

@Keep
class TransferDealObj(
    var tradingCode: String? = null
)
