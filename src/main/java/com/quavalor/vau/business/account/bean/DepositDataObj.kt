/*
 * Holds a deposit's actPayType, orderNum and couponSource as mutable, nullable strings.
 */
package com.quavalor.vau.business.account.bean

import androidx.annotation.Keep

@Keep
data class DepositDataObj(
    var actPayType: String?,
    var orderNum: String?,
    var couponSource: String?,


)
