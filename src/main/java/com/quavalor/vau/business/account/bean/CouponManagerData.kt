/*
 * Wraps a nullable list of coupon details in a field named obj.
 */
package com.quavalor.vau.business.account.bean

import androidx.annotation.Keep

@Keep
data class CouponManagerData (
    var obj: List<DepositCouponDetail>?
)
