/*
 * Holds one deposit coupon's fields and defines how coupons sort. Enabled coupons come before
 * disabled ones, and a null isEnable counts as disabled. Within each group, the earlier expireTime
 * comes first. When expireTime is equal, the larger amount comes first. Both expireTime and amount
 * are parsed through DataParser before they are compared.
 */
package cn.com.torrovo.page.deposit.data

import androidx.annotation.Keep
import java.io.Serializable
import unnamed.DataParser

@Keep
data class DepositCouponDetail(
    var userCouponId: String?,
    var couponId: String?,
    var disableImg: String?,
    var activeImg: String?,
    var useStatus: String?,
    var selectImg: String?,
    var amount: String?,
    var currency: String?,
    var discount: String?,
    var limitMinDeposit: String?,
    var limitMinAmountCurr: String?,
    var limitPayTypes: List<String>,
    var infoUrl: String?,
    var couponType: String?,
    var iconUrl: String?,
    var etime: String?,
    var expireTime: String?,
    var remainDays: String?,
    var couponDes: String?,
    var aimUser: Int,
    var amountDes: String?,
    var receiveTime: String?,
    var discountUrl: String?,
    var useTime: String?,
    var stime: String?,
    var hasSelected: Int?,
    var couponTitle: String?,
    var userCouponStatus: String?,
    var defCoupon: DepositCouponDetail?,
    var isEnable: Boolean?,
    var couponSource: String?,
) : Serializable, Comparable<DepositCouponDetail> {
    /**
     * Returns a negative value when this coupon should sort before other. The same
     * expiry-then-amount rule runs in both the enabled branch and the disabled branch.
     */
    override fun compareTo(other: DepositCouponDetail): Int {//升序
        // Positive when this coupon expires later. For example, 200 vs 100 gives 100, which
        // returns 1, so this coupon sorts after.
        val t1time = DataParser.toLong(expireTime) - DataParser.toLong(other.expireTime)
        // Positive when this amount is larger. For example, 50 vs 30 gives 20, which returns -1
        // below, so the larger amount sorts first.
        val t1amount = DataParser.toInt(amount) - DataParser.toInt(other.amount)
        if (isEnable == true) {
            if (other.isEnable == true) {//都可用的 按照过期时间早的 优先排列
                if (t1time > 0) {
                    return 1
                } else if (t1time == 0L) {//时间相等，金额大的优先排列
                    if (t1amount > 0) {
                        return -1
                    } else if (t1amount == 0) {
                        // Equal expiry and equal amount compare as 0, so a stable sort keeps such
                        // coupons in their input order.
                        return 0
                    } else {
                        return 1
                    }
                } else {
                    return -1
                }
            } else {//本身可用 比较项不可用 排在前面
                return -1
            }
        } else {
            if (other.isEnable == true) {//本身不可用 另一个可用 次项排在最后
                return 1
            } else {//都不可用的 按照过期时间早的 优先排列
                if (t1time > 0) {
                    return 1
                } else if (t1time == 0L) {//时间相等，金额大的优先排列
                    if (t1amount > 0) {
                        return -1
                    } else if (t1amount == 0) {
                        return 0
                    } else {
                        return 1
                    }
                } else {
                    return -1
                }
            }
        }
    }
}
