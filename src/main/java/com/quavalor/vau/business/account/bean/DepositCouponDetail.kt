/*
 * Holds one deposit coupon as its mutable fields plus a sort order for coupon lists. It is
 * Serializable so it can be passed whole, and clone gives a copy of it. compareTo ranks coupons by
 * isEnable, then by expireTime, then by amount.
 */
package com.quavalor.vau.business.account.bean

import androidx.annotation.Keep
import java.io.Serializable
import unnamed.toIntOrDefault
import unnamed.toLongOrDefault

@Keep
data class DepositCouponDetail(
    var userCouponId: String?, // 用户优惠券关联id
    var couponId: String?, // 优惠券基础id
    var disableImg: String?, // 优惠券图片（未激活 / 不可用状态）
    var activeImg: String?, // 优惠券图片（激活状态）
    var useStatus: String?, // 优惠券状态
    var selectImg: String?,

    var amount: String?, //额度
    var currency: String?, //币种
    var discount: String?, //折扣
    var limitMinDeposit: String?, //最小限制
    var limitMinAmountCurr: String?, //最小限制币种
    var limitPayTypes: MutableList<String>, // 支持的入金方式
    var infoUrl: String?,
    var couponType: String?, // 优惠券类型
    var iconUrl: String?,// image
    var etime: String?, //截止时间
    var expireTime: String?,
    var remainDays: String?,
    var couponDes: String?,

    var aimUser: Int,

    var amountDes: String?,//amountText

    var receiveTime: String?,
    var discountUrl: String?,// 跳转链接
    var useTime: String?,
    var stime: String?,
    // 是否选中
    var hasSelected: Int?,

    var couponTitle: String?,
    var userCouponStatus: String?,

    var defCoupon: DepositCouponDetail?,

    var isEnable: Boolean?,

    var couponSource: String?,

    var requiredLots: Double?, // 满足条件要求完成的交易手数
    var usedLots: Double?, // 满足条件已交易手数

    var requiredNotionalVolume: String?,
    var tradedNotionalVolume: String?,
) : Serializable, Comparable<DepositCouponDetail>, Cloneable {

    /**
     * Object.clone makes a shallow copy, so limitPayTypes and defCoupon stay shared with the copy.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): DepositCouponDetail {
        return super.clone() as DepositCouponDetail
    }

    // 可用的排在前面，其次按到期时间升序，再按金额降序
    override fun compareTo(other: DepositCouponDetail): Int {
        // Only the sign of this difference is used. For example, expireTime "100" against "200"
        // gives -100, so this coupon sorts first.
        val endTime1 = this.expireTime.toLongOrDefault() - other.expireTime.toLongOrDefault()
        // Only the sign is used. For example, amount "50" against "20" gives 30, which returns -1,
        // so the larger amount sorts first.
        val diff = this.amount.toIntOrDefault() - other.amount.toIntOrDefault()

        // A null isEnable counts as not enabled, the same as false.
        return if (this.isEnable == true) {
            if (other.isEnable == true) {
                if (endTime1 > 0) {
                    1
                } else if (endTime1 == 0L) {
                    if (diff > 0) -1 else if (diff < 0) 1 else 0
                } else {
                    -1
                }
            } else {
                -1
            }
        } else {
            // A disabled coupon always sorts after an enabled one.
            if (other.isEnable == true) {
                1
            } else {
                // Two disabled coupons are ordered by the same expiry-then-amount rules as two
                // enabled ones.
                if (endTime1 > 0) {
                    1
                } else if (endTime1 == 0L) {
                    if (diff > 0) -1 else if (diff < 0) 1 else 0
                } else {
                    -1
                }
            }
        }
    }
}
