/*
 * Holds one tradable product as parsed by Gson, plus transient quote state that list and sort code
 * read through SortableProduct. Incoming quotes go through updateAskBidPrice, which stores ask and
 * bid and then refreshes spreadUI and roseAmount. The roseAmount setter in turn rewrites rose,
 * roseUI, the private rose type and roseWithOutSuffix. Several transient fields use a marker value
 * (Double.MIN_VALUE, Integer.MIN_VALUE, ".0" or an empty string) so that their value is computed
 * on first read and then cached. The enable code decides visibility, search matching and whether
 * trading is allowed.
 */
package com.quavalor.vau.business.init.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.RoundingMode
import unnamed.DecimalMath
import unnamed.PriceCalculator
import unnamed.PriceTrend
import unnamed.ProductType2
import unnamed.SortableProduct
import unnamed.TextHelper
import unnamed.TradeTimeData
import unnamed.formatDecimal
import unnamed.formatNumber
import unnamed.toDoubleOrDefault

/**
 * 产品数据Bean
 */
@Keep
class ShareProductData : SortableProduct,Serializable {

    @SerializedName("baseSymbol")
    val baseSymbol: String = ""

    @SerializedName("closePrice")
    var closePrice: String = ""
        private set

    @SerializedName("comment")
    var comment: String? = null
        private set

    @SerializedName("contractSize")
    var contractSize: String? = null
        private set

    @SerializedName("digits")
    var digits: Int = 0
        private set

    /**
     * The companion codes give the meaning: "0" hides the product, "1" allows closing only and "2"
     * allows full trading, so a missing value leaves the product hidden.
     */
    @SerializedName("enable")
    val enable: String = PRODUCT_STATE_DISABLED

    @SerializedName("imgUrl")
    val imgUrl: String = ""

    @SerializedName("initialMargin")
    val initialMargin: String = ""

    @SerializedName("initialMarginRateBuy")
    val initialMarginRateBuy: String = ""

    @SerializedName("initialMarginRateSell")
    val initialMarginRateSell: String = ""

    @SerializedName("leverage")
    var leverage: String? = null
        private set

    @SerializedName("maintMargin")
    val maintMargin: String = ""

    @SerializedName("maintMarginRateBuy")
    val maintMarginRateBuy: String = ""

    @SerializedName("maintMarginRateSell")
    val maintMarginRateSell: String = ""

    @SerializedName("marginCurrency")
    var marginCurrency: String? = null
        private set

    @SerializedName("marginMode")
    val marginMode: String = ""

    @SerializedName("maxVolume")
    val maxVolume: String = ""

    @SerializedName("minVolume")
    var minVolume: String? = null
        private set

    @SerializedName("multiLang")
    var multiLang: List<String>? = null
        private set

    @SerializedName("onlineTime")
    var onlineTime: Long = 0L
        private set

    @SerializedName("percentage")
    var percentage: String = ""

    @SerializedName("priceCurrency")
    var priceCurrency: String? = null
        private set

    @SerializedName("productGroup")
    var productGroup: String? = null
        private set

    @SerializedName("spread")
    var spread: Int = 0
        private set

    @SerializedName("stepVolume")
    val stepVolume: String = ""

    @SerializedName("stopLevel")
    var stopLevel: String? = null
        private set

    @SerializedName("stopLossMode")
    val stopLossMode: String = ""

    @SerializedName("symbol")
    override val symbol: String = ""

    @SerializedName("tickSize")
    val tickSize: String = ""

    @SerializedName("tickValue")
    val tickValue: String = ""

    @SerializedName("tradeTime")
    val tradeTime: List<TradeTimeData> = arrayListOf()

    @SerializedName("tradeType")
    var tradeType: Int = 0
        private set

    @SerializedName("tradeVolumeSort")
    var tradeVolumeSort: Int = 0

    @SerializedName("ask")
    var ask: Double = 0.0
        private set

    /**
     * Offset that getSpreadPrice adds to ask when spread is positive; being transient, Gson and
     * Java serialization skip it.
     */
    @Transient
    internal var askPips: Double = 0.0

    /**
     * Double.MIN_VALUE is the smallest positive double and marks "not yet set", so the first read
     * without a prior assignment copies the current ask and keeps it.
     */
    @Transient
    private var originalAsk: Double = Double.MIN_VALUE
        get() {
            if (field == Double.MIN_VALUE) {
                field = ask
            }
            return field
        }

    /**
     * 买价的类型
     */
    @Transient
    var askType: PriceTrend = PriceTrend.None
        private set

    @SerializedName("bid")
    var bid: Double = 0.0
        private set

    @Transient
    internal var bidPips: Double = 0.0

    /**
     * Uses the same lazy copy as originalAsk but from bid; once updateAskBidPrice assigns it, the
     * getter returns that value.
     */
    @Transient
    var originalBid: Double = Double.MIN_VALUE
        get() {
            if (field == Double.MIN_VALUE) {
                field = bid
            }
            return field
        }
        private set

    /**
     * 卖价的类型
     */
    @Transient
    var bidType: PriceTrend = PriceTrend.None
        private set


    @Transient
    var priceDiffType: PriceTrend = PriceTrend.None
        private set

    /**
     * The first read takes its value from PriceCalculator.bidMinusClose. Any assignment that
     * changes the value recomputes rose, roseUI, the private rose type and roseWithOutSuffix from
     * a single buildRoseResult call, so all four stay consistent.
     */
    @Transient
    var roseAmount: Double = Double.MIN_VALUE
        get() {
            if (field == Double.MIN_VALUE) {
                field = PriceCalculator.bidMinusClose(this)
            }
            return field
        }
        private set(value) {
            // When the value is equal, the derived rose fields keep their current values and
            // buildRoseResult is not called again.
            if(field == value) return
            field = value
            val result = PriceCalculator.buildRoseResult(this, PriceCalculator.changePercent(this, value))
            // rose is parsed back from the formatted text, so it carries that text's rounding, and
            // text that cannot be parsed gives 0.0.
            this@ShareProductData.rose = result.roseWithoutSuffix.toDoubleOrDefault(0.0)
            this@ShareProductData.roseUI = result.roseUI
            this@ShareProductData._roseType = result.roseType
            this@ShareProductData.roseWithOutSuffix = result.roseWithoutSuffix
        }

    @Transient
    private var _roseType: PriceTrend = PriceTrend.None

    @Transient
    var isInWatchList: Boolean = false
        private set

    /**
     * 最高价
     */
    @SerializedName("highPrice")
    var highPrice: Double = 0.0

    override val productType: ProductType2
        get() = ProductType2.Cfd

    override val tradeVolumeForSort: Int
        get() = tradeVolumeSort

    /**
     * 最低价
     */
    @SerializedName("lowPrice")
    var lowPrice: Double = 0.0

    /**
     * 开盘价格
     */
    @SerializedName("openPrice")
    var openPrice: Double = 0.0
        private set

    /**
     * 倍差 波动幅度
     */
    @Transient
    var rose: Double = Double.MIN_VALUE
        get() {
            if (field == Double.MIN_VALUE) {
                field = PriceCalculator.changePercent(this, roseAmount)
            }
            return field
        }
        private set

    @Transient
    var roseWithOutSuffix:String = ""
        get() {
            // An empty string marks the text as not yet computed, and rose is then formatted to
            // two decimal places with HALF_UP rounding.
            if (field.isEmpty()) {
                field = rose.formatNumber(2, RoundingMode.HALF_UP)
            }
            return field
        }
        private set

    @Transient
    var roseUI:String = ".0"
        get() {
            // ".0" marks roseUI as not yet built; building it also fills the private rose type and
            // roseWithOutSuffix from the same result.
            if (field == ".0") {
                val result = PriceCalculator.buildRoseResult(this, rose)
                _roseType = result.roseType
                this.roseWithOutSuffix = result.roseWithoutSuffix
                field = result.roseUI
            }
            return field
        }
        private set

    override val riseFallRateForSort: Double
        get() = rose

    override val riseFallRateUIForSort: String
        get() = roseUI

    /**
     * Derived from the sign of rose on each read rather than from the cached private type, so a
     * zero rose gives None.
     */
    val roseType: PriceTrend
        get() {
            return when {
                this.rose > 0 -> PriceTrend.Rise
                this.rose < 0 -> PriceTrend.Fall
                else -> PriceTrend.None
            }
        }

    @Transient
    var spreadUI:String = ".0"
        get() {
            // Uses the same ".0" marker as roseUI; updateAskBidPrice overwrites it on every quote.
            if (field == ".0") {
                field = PriceCalculator.spreadText(this)
            }
            return field
        }
        private set



    override val enableForSort: String
        get() = enable

    override val marketCloseForSort: Boolean
        get() = marketClose

    /**
     * Sorting by symbol uses baseSymbol, while isMatch searches symbol.
     */
    override val symbolForSort: String
        get() = baseSymbol


    @Transient
    var lasttime: String = "0"

    @Transient
    var groupTitle: String? = null

    /**
     * 是否被选中
     */
    @Transient
    var isOptionSelected: Boolean = false

    /**
     * 判断是否为新品
     */
    @Transient
    var isNewProduct:Boolean = false

    @Transient
    var marketClose: Boolean = false

    @Transient
    var trendList: ArrayList<String>? = null

    /**
     * The getter derives the rate on each read: the maintenance rate if it compares above zero,
     * otherwise the initial rate if above zero, otherwise "0". For example, maintenance "0" with
     * initial "0.05" gives "0.05".
     */
    @Transient
    var marginRateBuy: String = ""
        get() {
            return when {
                DecimalMath.compare(maintMarginRateBuy, "0") == 1 -> maintMarginRateBuy
                DecimalMath.compare(initialMarginRateBuy, "0") == 1 -> initialMarginRateBuy
                else -> "0"
            }
        }

    @Transient
    var marginRateSell: String = ""
        get() {
            return when {
                DecimalMath.compare(maintMarginRateSell, "0") == 1 -> maintMarginRateSell
                DecimalMath.compare(initialMarginRateSell, "0") == 1 -> initialMarginRateSell
                else -> "0"
            }
        }

    @Transient
    var volumeDigit: Int = Integer.MIN_VALUE
        get() {
            // Integer.MIN_VALUE marks the count as not yet computed. It is cached after the first
            // read, so a later change to minVolume does not update it.
            if (field == Integer.MIN_VALUE) {
                val minVolume = minVolume
                // Counts decimals after dropping trailing zeros: "0.010" gives "010", trimmed to
                // "01", so 2, while "1" or "1.00" gives 0.
                field = if(minVolume.isNullOrEmpty() || !minVolume.contains(".")) 0 else minVolume.split(".")[1].takeIf { it.isNotEmpty() }?.trimEnd('0')?.length?:0
            }
            return field
        }

    @Transient
    var objectFlag:String = ""

    /**
     * formatRounded yields "--" as a placeholder, and thousands grouping is applied only to a real
     * number, so the placeholder passes through unchanged.
     */
    fun getAskUI(formatThousands: Boolean = true): String {
        val askStr = TextHelper.formatRounded(ask, digits, true, "--")
        return if (formatThousands && askStr != "--")
            askStr.formatDecimal(digits)
        else
            askStr
    }

    fun getBidUI(formatThousands: Boolean = true): String {
        val bidStr = TextHelper.formatRounded(bid, digits, true, "--")
        return if (formatThousands && bidStr != "--")
            bidStr.formatDecimal(digits)
        else
            bidStr
    }


    fun getDiffUI(): String  {
        // Shows "--" when the close price is zero or cannot be parsed, or when bid is zero.
        // Otherwise roseAmount is rounded half-up to digits places.
        return if(closePrice.toDoubleOrDefault(0.0) == 0.0 || bid == 0.0) "--" else roseAmount.formatNumber(digits,RoundingMode.HALF_UP)
    }

    /**
     * With a positive spread, ask is raised by askPips and bid is lowered by bidPips, so ask
     * 1.1000 with askPips 0.0002 gives 1.1002. Otherwise the prices are returned as given.
     */
    fun getSpreadPrice(ask: Double, bid: Double): Pair<Double, Double> {
        return if (spread > 0) {
            Pair(
                ask + askPips,
                bid - bidPips
            )
        } else {
            Pair(
                ask,
                bid
            )
        }
    }

    fun canShow() = enable != PRODUCT_STATE_DISABLED

    fun isFullAccess() = enable == PRODUCT_STATE_FULL_ACCESS
    fun isCloseOnly() = enable == PRODUCT_STATE_CLOSE_ONLY

    /**
     * Trading needs full access and an open market, so a close-only product returns false here.
     */
    fun canTrade() = isFullAccess() && !marketClose

    /**
     * Hidden products never match. Otherwise the key is matched case-insensitively as a substring
     * of symbol, then of each multiLang entry, and an empty key matches every shown product.
     */
    fun isMatch(key: String): Boolean {
        var success = false
        if(this.canShow()) {
            if(this.symbol.lowercase().contains(key.lowercase())) {
                success = true
            } else {
                val multiLang = multiLang
                if(multiLang?.isNotEmpty() == true) {
                    // entries may be null when parsed from JSON
                    success = multiLang.any { it?.lowercase()?.contains(key.lowercase()) == true }
                }
            }
        }
        return success
    }

    fun resetPriceDiffType() {
        priceDiffType = PriceTrend.None
    }

    fun updateAskBidPrice(
        ask: Double,
        bid: Double,
        originalAsk: Double,
        originalBid: Double
    ) {
        // ask and bid must be stored first because spreadText and bidMinusClose read them from
        // this object.
        this.ask = ask
        this.bid = bid
        this.originalAsk = originalAsk
        this.originalBid = originalBid
        spreadUI = PriceCalculator.spreadText(this)
        // Going through the roseAmount setter refreshes the rose fields only when the amount
        // actually changes.
        roseAmount = PriceCalculator.bidMinusClose(this)
    }

    fun updateAskRiseFallType(askType: PriceTrend) {
        this.askType = askType
    }

    /**
     * The bid trend also serves as the price-difference trend, and resetPriceDiffType clears only
     * the latter.
     */
    fun updateBidRiseFallType(bidType: PriceTrend) {
        this.bidType = bidType
        this.priceDiffType = bidType
    }

    fun updateOpenClosePrice(openPrice: String, closePrice: String) {
        this.openPrice = openPrice.toDoubleOrDefault()
        this.closePrice = closePrice
    }

    internal fun updateWatchListStatus(inWatchList: Boolean) {
        this.isInWatchList = inWatchList
    }

    companion object {

        private const val PRODUCT_STATE_DISABLED = "0"
        private const val PRODUCT_STATE_CLOSE_ONLY = "1"
        private const val PRODUCT_STATE_FULL_ACCESS = "2"
    }
}
