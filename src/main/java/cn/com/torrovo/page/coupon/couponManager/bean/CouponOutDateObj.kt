/*
 * One entry with a nullable userId, name and integer type, all of which callers must null-check.
 */
package cn.com.torrovo.page.coupon.couponManager.bean

import androidx.annotation.Keep

@Keep
data class CouponOutDateObj(
    var userId: String?,
    var name: String?,
    var type: Int?,
)
