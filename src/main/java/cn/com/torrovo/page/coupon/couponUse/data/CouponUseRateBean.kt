/*
 * Wraps a nullable CouponUseRateData payload on top of BaseData.
 */
package cn.com.torrovo.page.coupon.couponUse.data

import cn.com.torrovo.common.base.BaseData

data class CouponUseRateBean(
    var data: CouponUseRateData?,
) : BaseData()
