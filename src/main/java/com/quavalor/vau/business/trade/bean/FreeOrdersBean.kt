/*
 * Models a response whose data wraps a nullable list of free-order entries; callers must handle
 * null at each level.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep
import com.quavalor.vau.common.model.BaseBean

@Keep
data class FreeOrdersBean(
    val data: Data?
) : BaseBean() {
    @Keep
    data class Data(
        val obj: List<Obj>?
    )

    /**
     * Only profit, expireTime, isExpireShow and askUI are var, so they can change after
     * construction; askUI defaults to an empty string, not null.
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
        var profit: Double?,
        var expireTime: String?,
        var isExpireShow: String?,
        var askUI: String = ""
    )
}
