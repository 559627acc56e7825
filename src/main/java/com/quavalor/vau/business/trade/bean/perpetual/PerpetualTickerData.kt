/*
 * Holds one perpetual contract's ticker as Gson-mapped fields and keeps display-ready text for
 * them in a nested UiData. Push updates arrive through syncWsInfo, syncFairPrice, syncIndexPrice,
 * syncFundingRate and syncPriceScale. These assign values through private setters, which skip
 * unchanged values and pass the matching refresh method to a lazily created RefreshHelper, and
 * each of these methods except updateDepthAskBid ends with flush. The refresh methods format the
 * raw value and write it into UiData, and most UiData getters call the owner's refresh when their
 * text is still empty. The lastPrice, indexPrice and fairPrice setters also record a rise/fall
 * trend against the previous value.
 */
package com.quavalor.vau.business.trade.bean.perpetual

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.quavalor.vau.business.trade.ws.perpetual.entity.response.PerpetualTickerPushData
import java.io.Serializable
import unnamed.AppLog
import unnamed.DecimalMath
import com.quavalor.vau.business.trade.ws.perpetual.entity.response.PerpetualFundingRatePushData as FundingRateBean
import unnamed.LogCategory
import unnamed.Logger3
import unnamed.NumberFormats
import unnamed.PerpContractPriceData
import unnamed.PriceTrend
import unnamed.ProviderHolder
import unnamed.RefreshHelper
import unnamed.TextHelper
import unnamed.parseDoubleOrNull

@Keep
class PerpetualTickerData : Serializable {
    @SerializedName("symbol")
    val symbol: String = ""

    /**
     * Gson writes fields by reflection, so values parsed from JSON skip these setters. Only the
     * sync methods below run them, and for parsed values the UiData getters fill the text on first
     * read.
     */
    @SerializedName("lastPrice")
    var lastPrice: String? = ""
        private set(value) {
            // The trend is computed before the equality check, so an unchanged value resets
            // lastType to None. For example, "100" then "99.5" gives Fall, and a second "99.5"
            // gives None.
            uiData.riseFallTypes.lastType = getRiseFallType(field, value)
            if (field != value) {
                field = value
                refreshHelper.enqueue(this::refreshLastPriceUI)
            }
        }

    @SerializedName("bid1")
    var bid1: String? = ""
        private set(value) {
            if (field != value) {
                field = value
                refreshHelper.enqueue(this::refreshBid1UI)
            }
        }

    @SerializedName("ask1")
    var ask1: String? = ""
        private set(value) {
            if (field != value) {
                field = value
                refreshHelper.enqueue(this::refreshAsk1UI)
            }
        }

    @SerializedName("volume24")
    var volume24: Long = 0L
        private set(value) {
            if (field != value) {
                field = value
                // volume24 is shown unformatted, so its text is written right away instead of
                // through refreshHelper. For example, 1200L becomes "1200".
                uiData.volume24Text = value.toString()
            }
        }

    @SerializedName("amount24")
    var amount24: String = ""
        private set(value) {
            if (field != value) {
                field = value
                refreshHelper.enqueue(this::refreshAmount24UI)
            }
        }

    @SerializedName("holdVol")
    var holdVol: String? = null
        private set(value) {
            if (field != value) {
                field = value
                // holdVol is formatted with zero fraction digits rather than ps, which is why a
                // scale change does not touch it.
                uiData.holdVolText = NumberFormats.formatDecimal(value, 0)
            }
        }

    @SerializedName("lower24Price")
    var lower24Price: String? = ""
        private set(value) {
            if (field != value) {
                field = value
                refreshHelper.enqueue(this::refreshLower24PriceUI)
            }
        }

    @SerializedName("high24Price")
    var high24Price: String? = ""
        private set(value) {
            if (field != value) {
                field = value
                refreshHelper.enqueue(this::refreshHigh24PriceUI)
            }
        }

    @SerializedName("riseFallRate")
    var riseFallRate: String = ""
        private set(value) {
            if (field != value) {
                field = value
                refreshHelper.enqueue(this::refreshRiseFallRateUI)
            }
        }

    @SerializedName("fundingRate")
    var fundingRate: String? = ""
        private set(value) {
            // No refresh is queued because UiData has no text for fundingRate.
            if (field != value) {
                field = value
            }
        }

    @SerializedName("indexPrice")
    var indexPrice: String? = ""
        private set(value) {
            uiData.riseFallTypes.indexType = getRiseFallType(field, value)
            if (field != value) {
                field = value
                refreshHelper.enqueue(this::refreshIndexPriceUI)
            }
        }

    @SerializedName("fairPrice")
    var fairPrice: String? = ""
        private set(value) {
            uiData.riseFallTypes.fairType = getRiseFallType(field, value)
            if (field != value) {
                field = value
                refreshHelper.enqueue(this::refreshFairPriceUI)
            }
        }

    /**
     * contractId is written only by Gson. timestamp is advanced by syncWsInfo and is the baseline
     * its staleness check compares against.
     */
    @SerializedName("contractId")
    var contractId: Int = 0
        private set

    @SerializedName("timestamp")
    var timestamp: Long = 0
        private set

    @SerializedName("maxBidPrice")
    var maxBidPrice: String? = ""
        private set(value) {
            if (field != value) {
                field = value
                refreshHelper.enqueue(this::refreshMaxBidPriceUI)
            }
        }

    @SerializedName("minAskPrice")
    var minAskPrice: String? = ""
        private set(value) {
            if (field != value) {
                field = value
                refreshHelper.enqueue(this::refreshMinAskPriceUI)
            }
        }

    @SerializedName("riseFallValue")
    var riseFallValue: String? = ""
        private set(value) {
            if (field != value) {
                field = value
                refreshHelper.enqueue(this::refreshRiseFallValueUI)
            }
        }

    // Built from the server rates when no list has been set
    @Transient
    var riseFallRates: List<String?>? = null
        get() {
            // The list holds rate, rate7d and rate30d in that order, or three nulls when
            // serverRiseFallRates is null. Once built or assigned it is kept, so later changes to
            // serverRiseFallRates are not reflected unless the list is set back to null.
            if (field == null) {
                field = mutableListOf(
                    serverRiseFallRates?.rate,
                    serverRiseFallRates?.rate7d,
                    serverRiseFallRates?.rate30d
                )
            }
            return field
        }

    /**
     * Nested JSON object with keys r, r7 and r30. Only rate has a non-null default.
     */
    @Keep
    class RiseFallRates : Serializable {
        @SerializedName("r")
        val rate: String = ""

        @SerializedName("r7")
        var rate7d: String? = null
            private set

        @SerializedName("r30")
        var rate30d: String? = null
            private set
    }

    @SerializedName("riseFallRates")
    var serverRiseFallRates: RiseFallRates? = null
        private set(value) {
            if (field != value) {
                field = value
            }
        }

    /**
     * Changes only when syncWsInfo applies a push that is not from the tickers stream.
     */
    @SerializedName("riseFallRatesOfTimezone")
    var riseFallRatesOfTimezone: List<String>? = null
        private set(value) {
            if (field != value) {
                field = value
            }
        }

    /**
     * The most recent push accepted by syncWsInfo.
     */
    @Transient
    private var tickerPushData: PerpetualTickerPushData? = null

    /**
     * Price scale used by every formatDecimal refresh and by the amount24 compact formatting. It
     * starts at the default from ProviderHolder settings.
     */
    @Transient
    var ps: Int = ProviderHolder.get().settings().defaultPriceScale()
        private set(value) {
            if (field != value) {
                field = value
                // All ten refreshes that format with ps are queued. riseFallRate (fixed two
                // digits), riseFallValue, holdVol (zero digits) and volume24 are left out because
                // they do not use ps.
                refreshHelper.enqueue(
                    this::refreshLastPriceUI,
                    this::refreshIndexPriceUI,
                    this::refreshFairPriceUI,
                    this::refreshLower24PriceUI,
                    this::refreshAmount24UI,
                    this::refreshMaxBidPriceUI,
                    this::refreshMinAskPriceUI,
                    this::refreshHigh24PriceUI,
                    this::refreshBid1UI,
                    this::refreshAsk1UI,
                )
            }
        }

    /**
     * Holds a reference back to this ticker so its getters can call the owner's refresh methods.
     */
    @Transient
    val uiData = UiData(this)

    @Transient
    private var refreshHelperHolder: RefreshHelper? = null
    private val refreshHelper: RefreshHelper
        get() {
            // The holder is transient and filled on first use, so a ticker whose holder is null,
            // as after deserialization that skips transient fields, still gets a RefreshHelper.
            if (refreshHelperHolder == null) refreshHelperHolder = RefreshHelper()

            return refreshHelperHolder!!
        }

    /**
     * One trend per price, set by the lastPrice, indexPrice and fairPrice setters through
     * getRiseFallType. Each stays None until its price is first assigned through a setter.
     */
    class RiseFallTypes {
        var fairType: PriceTrend = PriceTrend.None
        var indexType: PriceTrend = PriceTrend.None
        var lastType: PriceTrend = PriceTrend.None
    }

    class UiData(val owner: PerpetualTickerData) {
        val riseFallTypes = RiseFallTypes()
        private var riseFallRateRefreshed = false

        var lastPriceText = ""
            get() {
                // owner.refreshLastPriceUI assigns this property, so the following read returns
                // the freshly formatted text. If formatting yields an empty string, every read
                // formats again.
                if (field.isEmpty()) owner.refreshLastPriceUI()

                return field
            }

        var indexPriceText = ""
            get() {
                if (field.isEmpty()) owner.refreshIndexPriceUI()

                return field
            }

        var fairPriceText = ""
            get() {
                if (field.isEmpty()) owner.refreshFairPriceUI()

                return field
            }

        var lower24PriceText = ""
            get() {
                if (field.isEmpty()) owner.refreshLower24PriceUI()

                return field
            }

        var riseFallRateText = ""
            get() {
                if (field.isEmpty()) owner.refreshRiseFallRateUI()

                return field
            }

        var riseFallType = PriceTrend.None
            get() {
                if (riseFallRateRefreshed) {
                    riseFallRateRefreshed = true
                    owner.refreshRiseFallRateUI()
                }
                return field
            }

        var volume24Text = ""
            get() {
                // Filled in place from owner.volume24, the same text the volume24 setter writes.
                // For example, 0L gives "0".
                if (field.isEmpty()) field = owner.volume24.toString()
                return field
            }

        var amount24Text = ""
            get() {
                if (field.isEmpty()) owner.refreshAmount24UI()
                return field
            }

        /**
         * maxBidPriceText and minAskPriceText have no lazy fill. They stay empty until maxBidPrice
         * or minAskPrice changes through a setter, or until ps changes.
         */
        var maxBidPriceText = ""
            get() {
                return field
            }

        var minAskPriceText = ""
            get() {
                return field
            }

        var high24PriceText = ""
            get() {
                if (field.isEmpty()) owner.refreshHigh24PriceUI()
                return field
            }

        var bid1Text = ""
            get() {
                if (field.isEmpty()) owner.refreshBid1UI()
                return field
            }

        var ask1Text = ""
            get() {
                if (field.isEmpty()) owner.refreshAsk1UI()
                return field
            }

        /**
         * holdVolText and riseFallValueText are plain fields, written only by the holdVol setter
         * and refreshRiseFallValueUI. Reading them earlier gives the empty string.
         */
        var holdVolText = ""

        var riseFallValueText = ""
    }

    // Falls back to the ticker's own ask1 / bid1 when no depth value was set
    @Transient
    private var depthAsk1: String? = null
        get() = field ?: ask1

    @Transient
    private var depthBid1: String? = null
        get() = field ?: bid1

    /**
     * Last accepted fair and index price records. Their timestamps are the baseline that
     * syncFairPrice and syncIndexPrice compare against.
     */
    @Transient
    private var fairPriceInfo: PerpContractPriceData? = null

    /**
     * The full funding rate push stored by syncFundingRate. Its plain rate string is copied into
     * fundingRate.
     */
    @Transient
    var fundingRateInfo: FundingRateBean? = null
        private set

    @Transient
    private var indexPriceInfo: PerpContractPriceData? = null

    //---------------------------------------------------------------
    // FairPrice
    //---------------------------------------------------------------
    /**
     * 更新=>FairPrice
     */
    internal fun syncFairPrice(perpFairPrice: PerpContractPriceData, toPush: Boolean): Boolean {
        val old = fairPriceInfo
        // When toPush is false, nothing is stored and false is returned, so the caller sees no
        // change.
        if (!toPush) return false

        // Only strictly older records are rejected. An equal timestamp is accepted and may rewrite
        // the same price.
        if (old != null && perpFairPrice.timestamp < old.timestamp) {
            Logger3.w(
                category = LogCategory.PerpetualTimestampChecker,
                tag = "perp_timestamp_check"
            ) { "TickerData syncFairPrice fair.timestamp invalid, cache:${old.timestamp} wsTs:${perpFairPrice.timestamp}" }
            return false
        }

        AppLog.RiskLimitTrackerLogger.log(tag = symbol) { "tickerData syncFairPrice -> fair:${perpFairPrice.price}" }

        // The record is stored so the next call compares against this timestamp. Assigning
        // fairPrice runs its setter, which updates fairType and queues the text refresh when the
        // value differs.
        fairPriceInfo = perpFairPrice
        fairPrice = perpFairPrice.price
        // The returned flag is whatever enqueueAndCheck reports for the fair price refresh. flush
        // is called before returning, as in the other sync methods.
        val change = refreshHelper.enqueueAndCheck(this::refreshFairPriceUI)
        refreshHelper.flush()
        return change
    }

    /**
     * 更新=>PerpetualTickerData
     */
    internal fun syncFundingRate(fundingRate: FundingRateBean) {
        // Stores the full push and copies its rate string. The fundingRate setter queues nothing,
        // so this call adds no work of its own for flush.
        fundingRateInfo = fundingRate
        this.fundingRate = fundingRate.fundingRate
        refreshHelper.flush()
    }

    //---------------------------------------------------------------
    // IndexPrice
    //---------------------------------------------------------------
    /**
     * 更新=>IndexPrice
     */
    internal fun syncIndexPrice(indexPrice: PerpContractPriceData, toPush: Boolean): Boolean {
        // Same flow as syncFairPrice. The update is ignored when toPush is false and rejected when
        // older than the cached record. Otherwise it is stored, assigned through the indexPrice
        // setter and flushed, and the enqueueAndCheck flag is returned. Unlike syncFairPrice, no
        // risk-limit log line is written.
        val old = indexPriceInfo
        if (!toPush) return false

        if (old != null && indexPrice.timestamp < old.timestamp) {
            Logger3.w(
                category = LogCategory.PerpetualTimestampChecker,
                tag = "perp_timestamp_check"
            ) { "TickerData syncIndexPrice index.timestamp invalid, cache:${old.timestamp} wsTs:${indexPrice.timestamp}" }
            return false
        }

        indexPriceInfo = indexPrice
        this.indexPrice = indexPrice.price
        val change = refreshHelper.enqueueAndCheck(this::refreshIndexPriceUI)
        refreshHelper.flush()
        return change
    }

    /**
     * 更新=> priceScale
     */
    internal fun syncPriceScale(newScale: Int) {
        // The ps setter queues the ten price refreshes only when newScale differs, so setting the
        // same scale again queues nothing.
        ps = newScale
        refreshHelper.flush()
    }


    internal fun syncWsInfo(ws: PerpetualTickerPushData) {
        // Strictly older pushes are dropped whole. A push with the same timestamp as the last
        // accepted one is applied.
        if (ws.timestamp < timestamp) {
            Logger3.w(
                category = LogCategory.PerpetualTimestampChecker,
                tag = "perp_timestamp_check"
            ) { "TickerData syncWsInfo: timestamp invalid" }
            return
        }
        tickerPushData = ws

        // The old values are kept only for the debug log below.
        val oldIndexPrice = indexPrice
        val oldFairPrice = fairPrice

        // Each price field goes through a change-checking setter, so values equal to the cached
        // ones queue no refresh. timestamp advances even when every price is unchanged.
        fairPrice = ws.fairPrice
        indexPrice = ws.indexPrice
        timestamp = ws.timestamp
        lower24Price = ws.lower24Price
        lastPrice = ws.lastPrice
        riseFallRate = ws.riseFallRate
        volume24 = ws.volume24
        amount24 = ws.amount24
        maxBidPrice = ws.maxBidPrice
        minAskPrice = ws.minAskPrice
        high24Price = ws.high24Price
        // For pushes marked isFromTickersPush, only the fields above are updated. bid1, ask1,
        // holdVol, riseFallValue, fundingRate and both rise/fall rate lists keep their previous
        // values.
        if (ws.isFromTickersPush.not()) {
            bid1 = ws.bid1
            ask1 = ws.ask1
            holdVol = ws.holdVol
            riseFallValue = ws.riseFallValue
            fundingRate = ws.fundingRate
            // riseFallRates uses its public setter. If the push carries null, the getter rebuilds
            // the list from serverRiseFallRates on the next read.
            riseFallRates = ws.riseFallRates
            riseFallRatesOfTimezone = ws.riseFallRatesOfTimezone
        }

        // Kotlin's infix or on Booleans evaluates both sides, so both enqueueAndCheck calls run
        // even when the first returns true.
        val change = (refreshHelper.enqueueAndCheck(this::refreshIndexPriceUI)
                or refreshHelper.enqueueAndCheck(this::refreshFairPriceUI))
        // The debug line is written only when neither the index nor the fair price check reported
        // a change.
        if (change.not()) {
            Logger3.d(
                category = LogCategory.PerpetualTimestampChecker,
                tag = "perp_timestamp_check"
            ) { "ticker ws priceChanged:$change $oldIndexPrice->$indexPrice $oldFairPrice->$fairPrice" }
        }
        refreshHelper.flush()
    }

    /**
     * Stores depth-book best prices without queueing any refresh. Passing null makes depthAsk1 or
     * depthBid1 fall back to the ticker's ask1 or bid1.
     */
    internal fun updateDepthAskBid(ask1: String?, bid1: String?) {
        depthAsk1 = ask1
        depthBid1 = bid1
    }

    internal fun getRiseFallType(oldValStr: String?, newValStr: String?): PriceTrend {
        val oldVal = parseDoubleOrNull(oldValStr)
        val newVal = parseDoubleOrNull(newValStr)

        // Both strings are parsed and compared numerically. For example, "100" to "101" gives
        // Rise, "101" to "100.5" gives Fall, and equal values give None.
        return when {
            oldVal > newVal -> PriceTrend.Fall
            oldVal < newVal -> PriceTrend.Rise
            else -> PriceTrend.None
        }
    }

    /**
     * Each refresh formats its raw field with the current ps and writes the matching UiData text.
     * The setters queue these refreshes, and UiData getters also call them directly when a text is
     * empty.
     */
    private fun refreshLastPriceUI() {
        uiData.lastPriceText = NumberFormats.formatDecimal(lastPrice, ps)
    }

    private fun refreshIndexPriceUI() {
        uiData.indexPriceText = NumberFormats.formatDecimal(indexPrice, ps)
    }

    private fun refreshFairPriceUI() {
        uiData.fairPriceText = NumberFormats.formatDecimal(fairPrice, ps)
    }

    private fun refreshLower24PriceUI() {
        uiData.lower24PriceText = NumberFormats.formatDecimal(lower24Price, ps)
    }

    private fun refreshAmount24UI() {
        // amount24 uses TextHelper's compact formatting with ps instead of formatDecimal.
        uiData.amount24Text = TextHelper.formatCompactAmount(amount24, ps)
    }

    private fun refreshMaxBidPriceUI() {
        uiData.maxBidPriceText = NumberFormats.formatDecimal(maxBidPrice, ps)
    }

    private fun refreshMinAskPriceUI() {
        uiData.minAskPriceText = NumberFormats.formatDecimal(minAskPrice, ps)
    }

    private fun refreshHigh24PriceUI() {
        uiData.high24PriceText = NumberFormats.formatDecimal(high24Price, ps)
    }

    private fun refreshBid1UI() {
        uiData.bid1Text = NumberFormats.formatDecimal(bid1, ps)
    }

    private fun refreshAsk1UI() {
        uiData.ask1Text = NumberFormats.formatDecimal(ask1, ps)
    }

    private fun refreshRiseFallRateUI() {
        // The rate is formatted with a fixed two fraction digits, independent of ps.
        uiData.riseFallRateText = NumberFormats.formatNumber(riseFallRate, fractionDigits = 2)

        // Percent signs, plus signs and commas are stripped before comparing with "0". For
        // example, "+1,234.50%" is compared as "1234.50" and gives Rise, while "0.00" gives None.
        val result = DecimalMath.compare(
            uiData.riseFallRateText.replace("%", "").replace("+", "").replace(",", ""),
            "0"
        )

        val changeType = when {
            result > 0 -> PriceTrend.Rise
            result < 0 -> PriceTrend.Fall
            else -> PriceTrend.None
        }
        uiData.riseFallType = changeType
    }

    private fun refreshRiseFallValueUI() {
        // Formatted with formatNumber's default settings rather than ps, and written straight to a
        // plain UiData field.
        uiData.riseFallValueText = NumberFormats.formatNumber(riseFallValue)
    }
}
