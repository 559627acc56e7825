/*
 * Wraps the list of transfer check items, which is null when no list is set.
 */
package com.quavalor.vau.business.depositcoupon.bean

import androidx.annotation.Keep

@Keep
data class TransferCheckData(
    var obj: List<TransferCheckItem>? = null
)
