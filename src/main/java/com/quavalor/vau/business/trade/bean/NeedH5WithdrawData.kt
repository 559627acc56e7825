/*
 * Wraps a nullable NeedH5WithdrawObj as obj, which has no default and must be passed.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep

@Keep
data class NeedH5WithdrawData(
    var obj: NeedH5WithdrawObj?,
)
