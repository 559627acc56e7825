/*
 * Holds a trade symbol with its base symbol, an integer trade type and a pin flag, read and
 * written by Gson and by Java serialization.
 */
package com.quavalor.vau.business.trade

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import unnamed.ProductType

@Keep
class TradeSymbolInfo() : Serializable {
    @SerializedName("symbol")
    var symbol: String = ""

    @SerializedName("baseSymbol")
    var baseSymbol: String? = null

    @SerializedName("tradeType")
    internal var tradeType: Int = 0

    @SerializedName("isPinned")
    var isPinned: Boolean = false

    constructor(
        symbol: String?,
        baseSymbol: String?,
        tradeType: Int = 0,
        isPinned: Boolean = false,
    ) : this() {
        // A null symbol becomes an empty string, so symbol is never null.
        this.symbol = symbol ?: ""
        this.baseSymbol = baseSymbol
        this.tradeType = tradeType
        this.isPinned = isPinned
    }

    /**
     * Maps the stored integer through ProductType.fromValue, and the result may be null.
     */
    fun getTradeType(): ProductType? = ProductType.fromValue(tradeType)
}
