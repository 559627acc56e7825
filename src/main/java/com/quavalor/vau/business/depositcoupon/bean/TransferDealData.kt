/*
 * Wraps an optional TransferDealObj in the nullable obj field, which defaults to null.
 */
package com.quavalor.vau.business.depositcoupon.bean

import androidx.annotation.Keep

@Keep
class TransferDealData(
    var obj: TransferDealObj? = null
)
