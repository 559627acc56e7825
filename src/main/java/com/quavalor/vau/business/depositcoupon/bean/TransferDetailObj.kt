/*
 * Describes one transfer between two accounts; every field is nullable except createTime, which
 * defaults to zero.
 */
package com.quavalor.vau.business.depositcoupon.bean

import androidx.annotation.Keep

@Keep
data class TransferDetailObj(
    var fromAccountId: String? = null,
    var toAccountId: String? = null,
    var state: String? = null,
    var amount: String? = null,
    var currency: String? = null,
    var createTime: Long = 0,
    var timeZone: String? = null,
    var orderNumber: String? = null
)
