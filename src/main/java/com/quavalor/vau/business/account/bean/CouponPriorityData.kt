/*
 * Pairs a user coupon id with an integer priority, both nullable.
 */
package com.quavalor.vau.business.account.bean

import androidx.annotation.Keep

@Keep
data class CouponPriorityData(
    var userCouponId: String?,
    var priority: Int?
) {
}
