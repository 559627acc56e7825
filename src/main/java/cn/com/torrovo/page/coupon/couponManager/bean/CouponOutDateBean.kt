/*
 * Wraps a nullable CouponOutDateData payload on top of BaseData; @Keep stops code shrinking from
 * removing or renaming the class.
 */
package cn.com.torrovo.page.coupon.couponManager.bean

import androidx.annotation.Keep

import cn.com.torrovo.common.base.BaseData

@Keep
data class CouponOutDateBean(
    var data: CouponOutDateData?,
) : BaseData()
