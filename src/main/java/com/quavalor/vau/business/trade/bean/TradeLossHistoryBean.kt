/*
 * Holds a nullable list of trade records with prices, volumes, times, profit and account
 * identifiers, under the shared BaseBean type.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep
import com.quavalor.vau.common.model.BaseBean

/**
 * Keep stops code shrinking from removing or renaming this class and its members.
 */
@Keep
data class TradeLossHistoryBean(
    val data: List<TradeData>?
) : BaseBean() {
    /**
     * Every field is nullable except the two mutable flags, which default to false and can change
     * after construction; as constructor properties they still count in equals, hashCode and copy.
     */
    @Keep
    data class TradeData(
        val accountId: String?,
        val closePrice: String?,
        val closeTime: Long?,
        val closeTimeMT4: String?,
        val closedVolume: String?,
        val comment: String?,
        val commission: String?,
        val dealAction: String?,
        val entryFlag: String?,
        val id: Long?,
        val openPrice: String?,
        val openTime: Long?,
        val openTimeMT4: String?,
        val order: String?,
        val portfolioId: String?,
        val positionId: String?,
        val positionVolume: String?,
        val price: String?,
        val pricePosition: String?,
        val priceSL: String?,
        val priceTP: String?,
        val profit: String?,
        val storage: String?,
        val symbol: String?,
        val time: Long?,
        val timeMsc: Long?,
        var checkState: Boolean = false,
        var flexState: Boolean = false
    )
}
