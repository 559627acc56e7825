/*
 * Wraps a response whose optional data holds a mutable list of stock entries.
 */
package cn.com.torrovo.ui.deal

import androidx.annotation.Keep
import cn.com.torrovo.common.base.BaseData

@Keep
data class StockListData(
    val data: Data?
) : BaseData() {

    @Keep
    data class Data(
        val obj: MutableList<Obj>?
    )

    /**
     * Every field is nullable; volume and both unlock volumes are strings while totals, value and
     * volumeCal are Doubles, and only profit, expireTime and isExpireShow can be reassigned.
     */
    @Keep
    data class Obj(
        val activityId: String?,
        val currency: String?,
        val img: String?,
        val name: String?,
        val openTime: String?,
        val order: String?,
        val symbol: String?,
        val totalValue: Double?,
        val totalVolume: Double?,
        val unlockStatus: String?,
        val unlockVolume: String?,
        val unlockTargetVolume: String?,
        val value: Double?,
        val volume: String?,
        val volumeCal: Double?,
        /**盈亏*/
        var profit: Double?,
        /**过期时间*/
        var expireTime: String?,
        var isExpireShow: String?
    )
}
