/*
 * Response wrapper based on BaseData. Its nullable data holds the coupon check result.
 */
package cn.com.torrovo.page.deposit.data

import cn.com.torrovo.common.base.BaseData

data class CheckCouponBean(
    var data: CheckCouponData?
) : BaseData()
