/*
 * Holds a signal provider center response: an optional Data payload on top of BaseBean.
 * Annotations keep both classes from being removed or renamed by code shrinking.
 */
package com.quavalor.vau.copytrading.net.entities

import androidx.annotation.Keep
import com.quavalor.vau.common.model.BaseBean

@Keep
data class StStrategySignalProviderCenterBean(
    val data: Data?
) : BaseBean() {
    /**
     * Only followers is a non-null String. Several fields are typed Any? and carry no fixed type.
     */
    @Keep
    data class Data(
        val allowToCreateStrategy: Any?,
        val avatar: Any?,
        val followers: String,
        val copiers: String?,
        val copyAum: String?,
        val maxStrategyCount: String?,
        val nickname: Any?,
        val publicStrategyCount: String?,
        val stUserId: Any?,
        val totalReceivedProfit: Any?,
        val unpaidAmount: Any?
    )
}
