/*
 * Holds a nullable, mutable list of DepositCouponDetail coupons, so readers must handle obj being
 * null.
 */
package cn.com.torrovo.page.deposit.data

import androidx.annotation.Keep

@Keep
data class CouponManagerData(
    var obj: MutableList<DepositCouponDetail>?
)
