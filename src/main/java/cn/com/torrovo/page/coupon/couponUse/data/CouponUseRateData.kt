/*
 * Holds one nullable CouponUseRateObj, so readers must null-check both this object and its rates.
 */
package cn.com.torrovo.page.coupon.couponUse.data

data class CouponUseRateData(
    var obj: CouponUseRateObj?
)
