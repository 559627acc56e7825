/*
 * Wraps one nullable coupon detail; as a plain class, it compares by identity.
 */
package com.quavalor.vau.business.account.bean

import androidx.annotation.Keep

@Keep
class CouponExchangeData (
    var obj: DepositCouponDetail?
)
