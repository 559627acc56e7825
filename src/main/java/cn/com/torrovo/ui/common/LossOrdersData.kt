/*
 * Holds a response of a code, an info text and a nullable list of orders, whose prices and amounts
 * are kept as strings.
 */
package cn.com.torrovo.ui.common

import androidx.annotation.Keep

@Keep
data class LossOrdersData(
    val code: Int?,
    val info: String?,
    val obj: List<Obj>?,
) {
    /**
     * checkState and flexState are the only mutable fields and default to false, so they can be
     * flipped on an order after it is built.
     */
    @Keep
    data class Obj(
        val closePrice: String?,
        val closeTime: Long,
        val closeTimeStr: String?,
        val cmd: Int?,
        val comment: String?,
        val commission: String?,
        val openPrice: String?,
        val openTime: Long?,
        val openTimeStr: String?,
        val orderNo: String?,
        val profit: String?,
        val stopLoss: String?,
        val swap: String?,
        val symbol: String?,
        val takeProfit: String?,
        val taxes: String?,
        val volume: String?,
        var checkState: Boolean = false,
        var flexState: Boolean = false
    )
}
