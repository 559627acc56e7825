/*
 * Wraps a TransferDetailObj in obj, which, unlike TransferDealData, is non-null and has no
 * default.
 */
package com.quavalor.vau.business.depositcoupon.bean

import androidx.annotation.Keep

@Keep
data class TransferDetailData(
    var obj: TransferDetailObj
)
