/*
 * Carries one coupon check result: a status code, a default DepositCouponDetail, and coupon
 * limits, images and dates kept as strings.
 */
package cn.com.torrovo.page.deposit.data

/**
 * Only limitPayTypes is non-null and has no default, so every caller must supply a list.
 */
data class CheckCouponObj(
    var useStatus: Int?,
    var defCoupon: DepositCouponDetail?,
    var infoUrl: String?,
    var limitPayTypes: MutableList<String>,
    var limitMinDeposit: String?,
    var discount: String?,
    var amount: String?,
    var couponType: String?,
    var selectImg: String?,
    var activeImg: String?,
    var disableImg: String?,
    var couponId: String?,
    var discountUrl: String?,
    var remainDays: String?,
    var etime: String?,
    var stime: String?,
    var hasSelected: Int?,
    var couponTitle: String?,
    var iconUrl: String?


)
