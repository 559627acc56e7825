/*
 * Holds a pay type, order number and coupon source, each nullable and reassignable.
 */
package cn.com.torrovo.page.deposit.data

import androidx.annotation.Keep

@Keep
data class DepositDataObj(
    var actPayType: String?,
    var orderNum: String?,
    var couponSource: String?,
)
