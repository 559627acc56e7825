/*
 * Holds a nullable list of CouponOutDateObj entries, so a null list is distinct from an empty one.
 */
package cn.com.torrovo.page.coupon.couponManager.bean

import androidx.annotation.Keep

@Keep
data class CouponOutDateData(
    var obj: List<CouponOutDateObj>?,
)
