/*
 * Nullable holder whose obj carries the coupon detail of a check.
 */
package cn.com.torrovo.page.deposit.data

data class CheckCouponData(
    var obj: DepositCouponDetail?
)
