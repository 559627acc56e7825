package cn.com.torrovo.page.coupon.couponUse.data

/**
 * Rates per currency code.
 */
data class CouponUseRateObj(
    var JPY: String?,
    var AUD: String?,
    var GBP: String?,
    var EUR: String?,
    var SGD: String?,
    var NZD: String?,
    var HKD: String?,
    var CAD: String?
)
