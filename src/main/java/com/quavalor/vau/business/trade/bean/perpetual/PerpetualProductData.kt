/*
 * Holds one perpetual contract product: settings that Gson fills from JSON keys, plus live prices
 * copied in from a ticker object and from separate index and fair price updates. Price setters
 * mark UI refresh callbacks as pending in a lazily created UiRefreshHelper. The sync methods then
 * run the relevant pending refreshes and flush, which writes formatted text into the nested
 * ProductUiData; its getters also format on demand while their text is still empty.
 * updateProductInfo copies settings from a newly received instance onto this one and rebuilds the
 * risk tier table. That table is derived from base rates and per-level increments. The
 * SortableProduct overrides feed list sorting.
 */
package com.quavalor.vau.business.trade.bean.perpetual

import android.util.AndroidRuntimeException
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.quavalor.vau.business.trade.ws.perpetual.entity.common.PerpProductState
import com.quavalor.vau.business.trade.ws.perpetual.entity.common.PerpRiskLimitType
import java.io.Serializable
import java.math.BigDecimal
import java.util.concurrent.ConcurrentHashMap
import unnamed.AppLog
import unnamed.DecimalMath
import unnamed.LogCategory
import unnamed.Logger3
import unnamed.NumberFormats
import unnamed.PerpContractPriceData
import unnamed.PriceTrend
import unnamed.ProductType2
import unnamed.ProviderHolder
import unnamed.SortableProduct
import unnamed.UiRefreshHelper
import unnamed.parseDoubleOrDefault

/**
 * 永续合约币对信息
 */
@Keep
class PerpetualProductData : SortableProduct, Serializable {

    companion object {
        /**
         * Prefers the trimmed qc and falls back to the trimmed sc when qc is null or blank. A null
         * product gives "", so the result is never null. Example: qc " " and sc "ABC" give "ABC".
         */
        fun getDisplayCoinName(data: PerpetualProductData?): String {
            if (data != null) {
                val qc = data.qc?.trim()
                if (qc != null && qc.isNotEmpty()) return qc
            }
            return (data?.sc?.trim()).orEmpty()
        }

        /**
         * Unlike getDisplayCoinName, this never looks at qc; null data or a null sc gives an empty
         * string.
         */
        fun getSettleCoinName(data: PerpetualProductData?): String {
            return data?.sc?.trim().orEmpty()
        }
    }

    /**
     * The setters here are private, but Gson writes backing fields by reflection, so
     * deserialization still fills them. Inside this class they change only through
     * updateProductInfo.
     */
    @SerializedName("in")
    var `in`: Boolean? = null
        private set

    @SerializedName("ih")
    var ih: Boolean? = null
        private set

    @SerializedName("ihd")
    var ihd: Boolean? = null
        private set

    /**
     * Created together with the product and bound to it; being transient, Gson and Java
     * serialization both skip it.
     */
    @Transient
    val productUIData = ProductUiData(this)

    /**
     * 收藏状态
     */
    @Transient
    var isInWatchList: Boolean = false
        private set

    /**
     * 币对id
     */
    @SerializedName("id")
    var id: Long = 0
        private set

    /**
     * 交易对
     */
    @SerializedName("symbol")
    override var symbol: String = ""
        /**
         * Assigns only when the value differs; unlike the price setters, it queues no UI refresh.
         */
        private set(value) {
            if (field != value) {
                field = value
            }
        }

    /**
     * 交易对展示的
     */
    @Transient
    private var showSymbolName: String = ""

    @SerializedName("dpt")
    var dpt: Int = 0
        private set

    @SerializedName("bc")
    var bc: String? = null
        private set

    @SerializedName("bcn")
    var bcn: String? = null
        private set

    @SerializedName("qc")
    var qc: String? = null
        private set

    @SerializedName("qcn")
    var qcn: String? = null
        private set

    @SerializedName("ft")
    var ft: Int = 0
        private set

    @SerializedName("dn")
    var dn: String? = null
        private set

    @SerializedName("dne")
    var dne: String? = null
        private set

    @SerializedName("sc")
    var sc: String? = null
        private set

    @SerializedName("as")
    var amountScale: Int = 0
        private set

    @SerializedName("pu")
    var pu: String? = null
        private set

    @SerializedName("vu")
    var vu: String? = null
        private set

    @SerializedName("pot")
    var pot: Int = 1
        private set

    @SerializedName("blpr")
    var blpr: String? = null
        private set

    @SerializedName("alpr")
    var alpr: String? = null
        private set

    @SerializedName("ps")
    var priceScale: Int = 0
        /**
         * Every price text is formatted with priceScale, so a scale change marks all five price
         * refreshes as pending. The rise/fall rate is left out because formatPercent does not take
         * the scale.
         */
        private set(value) {
            if (field != value) {
                field = value
                refreshHelper.markPending(
                    ::refreshLastPriceUI,
                    ::refreshFairPriceUI,
                    ::refreshIndexPriceUI,
                    ::refreshLower24PriceUI,
                    ::refreshHigh24PriceUI
                )
            }
        }

    /**
     * 合约值
     */
    @SerializedName("cs")
    var contractSize: String? = null
        /**
         * Resetting the cache to the sentinel and calling getContractScale right away recomputes
         * the scale for the new size.
         */
        private set(value) {
            if (field != value) {
                field = value
                contractScale = Int.MIN_VALUE
                getContractScale()
            }
        }

    @SerializedName("pcv")
    var pcv: String? = null
        private set

    @SerializedName("ip")
    var ip: Boolean? = null
        private set

    @Transient
    private var contractScale = Int.MIN_VALUE

    /**
     * Caches the number of decimal places in contractSize, using Int.MIN_VALUE as the "not
     * computed" sentinel. Example: "0.0100" strips to 0.01, so the scale is 2. "10" strips to
     * 1E+1, whose scale of -1 is raised to 0. An empty size throws in debug builds and returns the
     * configured default in release builds. An unparseable size returns 0. Neither of those two
     * results is cached, so each call checks again.
     */
    fun getContractScale(): Int {
        if (contractScale == Int.MIN_VALUE) {
            val scaleText = contractSize?.trim().orEmpty()
            if (scaleText.isEmpty()) {
                return if (ProviderHolder.delegate.isDebug()) {
                    throw AndroidRuntimeException("标的币种精度缺失")
                } else {
                    ProviderHolder.delegate.config().defaultScale()
                }
            }
            val bigDecimal = scaleText.toBigDecimalOrNull()?.stripTrailingZeros() ?: return 0
            contractScale = bigDecimal.scale().coerceAtLeast(0)
        }
        return contractScale
    }

    @SerializedName("state")
    var state: Int = 0
        private set

    @SerializedName("moplr2")
    var moplr2: String? = null
        private set

    @SerializedName("mfr")
    var mfr: String? = null
        private set

    @SerializedName("tfr")
    var tfr: String? = null
        private set

    @SerializedName("moml")
    var moml: Int = 0
        private set

    @SerializedName("moplr1")
    var moplr1: String? = null
        private set

    /**
     * Computed once from lr > 0 and then cached through lrInited, so changes to lr after the first
     * call are not seen.
     */
    private fun getSupportLotTrade(): Boolean {
        if(!lrInited){
            lrInited = true
            supportLotTrade = DecimalMath.compare(lr, "0") > 0
        }
        return supportLotTrade
    }
    @Transient
    private var lrInited = false
    @Transient
    private var supportLotTrade = false

    /**
     * 大于 0 时支持按张交易
     */
    @SerializedName("lr")
    var lr: String? = null
        private set

    @SerializedName("maxV")
    var maxV: String? = null
        private set

    @SerializedName("minV")
    var minV: String? = null
        private set

    @SerializedName("maxL")
    var maxL: Int = 0
        private set

    @SerializedName("minL")
    var minL: Int = 0
        private set

    /**
     * 风险限额类型
     */
    @SerializedName("rlt")
    var rlt: String? = null
        private set

    /**
     * 是否按规则：价值限制模式
     */
    @get:JvmName("isRiskLimitByValue")
    var riskLimitByValue: Boolean = false
        private set

    /**
     * 等级个数
     */
    @SerializedName("rll")
    var rll: Int = 0
        private set

    /**
     * 初始保证金率
     */
    @SerializedName("imr")
    var imr: String? = null
        private set

    /**
     * 维持保证金率
     */
    @SerializedName("mmr")
    var mmr: String? = null
        private set

    /**
     * 第一档风险限额
     */
    @SerializedName("rbv")
    var rbv: String? = null
        private set

    /**
     * 风险限额递增
     */
    @SerializedName("riv")
    var riv: String? = null
        private set

    /**
     * 初始保证金率递增
     */
    @SerializedName("rii")
    var rii: String? = null
        private set

    /**
     * 维持保证金率递增
     */
    @SerializedName("rim")
    var rim: String? = null
        private set

    @SerializedName("lmv")
    var lmv: String? = null
        private set

    @SerializedName("ae")
    var ae: Int = 0
        private set

    @SerializedName("vs")
    var volScale: Int = 0
        private set

    @SerializedName("tsd")
    var tsd: Long? = null
        private set

    @SerializedName("sac")
    var sac: Int = 0
        private set

    @SerializedName("ad")
    var ad: Int = 0
        private set

    @SerializedName("dt")
    var dt: Long? = null
        private set

    @SerializedName("dsn")
    var dsn: Int = 0
        private set

    @SerializedName("aa")
    var aa: Boolean? = null
        private set

    @SerializedName("bciu")
    var bciu: String? = null
        private set

    @SerializedName("lastPrice")
    var lastPrice: String? = null
        set(value) {
            // Setting an equal value queues nothing; a changed value only marks the last-price
            // refresh, which runs later through the refresh helper.
            if (field != value) {
                field = value
                refreshHelper.markPending(::refreshLastPriceUI)
            }
        }

    @SerializedName("lower24Price")
    var lower24Price: String? = null
        private set(value) {
            if (field != value) {
                field = value
                refreshHelper.markPending(::refreshLower24PriceUI)
            }
        }

    @SerializedName("high24Price")
    var high24Price: String? = null
        private set(value) {
            if (field != value) {
                field = value
                refreshHelper.markPending(::refreshHigh24PriceUI)
            }
        }

    @SerializedName("fairPrice")
    var fairPrice: String? = null
        set(value) {
            if (field != value) {
                field = value
                refreshHelper.markPending(::refreshFairPriceUI)
            }
        }

    @SerializedName("indexPrice")
    var indexPrice: String? = null
        set(value) {
            if (field != value) {
                field = value
                refreshHelper.markPending(::refreshIndexPriceUI)
            }
        }

    @SerializedName("riseFallRate")
    var riseFallRate: String? = null
        private set(value) {
            if (field != value) {
                field = value
                // Keeps a percentage copy for sorting, so "0.0123" gives 1.23. A null or
                // unparseable rate falls back to Double.MIN_VALUE times 100, a tiny positive
                // number.
                riseFallRateDouble = parseDoubleOrDefault(value, Double.MIN_VALUE) * 100
                refreshHelper.markPending(::refreshRiseFallRateUI)
            }
        }

    @SerializedName("riseFallValue")
    var riseFallValue: String? = null
        private set(value) {
            if (field != value) {
                field = value
            }
        }

    @SerializedName("icon")
    var icon: String? = null
        private set

    /**
     * The last accepted index and fair price updates. The sync methods use them to reject older
     * timestamps, and syncFromTickerInfo replays them onto a newly attached ticker.
     */
    @Transient
    internal var fairPriceInfo: PerpContractPriceData? = null

    @Transient
    internal var indexPriceInfo: PerpContractPriceData? = null

    /**
     * When present, the formatted texts of this ticker take precedence over local formatting in
     * the refresh methods.
     */
    @Transient
    var tickerInfo: PerpetualTickerData? = null

    @Transient
    var trendList: List<String>? = null

    @SerializedName("io")
    var io: List<String>? = null
        private set

    @SerializedName("cp")
    var cp: List<String>? = null
        private set

    @SerializedName("tp")
    var tp: String? = null
        private set

    @SerializedName("dsl")
    var dsl: List<String>? = null
        private set

    @SerializedName("mno")
    var mno: List<Int>? = null
        private set

    @SerializedName("tcd")
    var tcd: Long? = null
        private set

    fun canShow(): Boolean = PerpProductState.canShow(state)

    fun canTrade(): Boolean = PerpProductState.canTrade(state)

    /**
     * Plain string concatenation, so a null bc or qc appears as the text "null".
     */
    fun getShowSymbolName() = bc + qc

    /**
     * Uses the ticker's ask1 when it is positive. Otherwise it derives a price as indexPrice × (1
     * + moplr2), or returns null if indexPrice is not positive either. Example: index 100 with
     * moplr2 0.05 gives 105.
     */
    val effectiveAsk1: String?
        get() {
            val a1 = tickerInfo?.ask1?.trim()?.takeIf { it.isNotEmpty() && DecimalMath.compare(it, "0") > 0 }
            if (a1 != null) return a1
            val idx = indexPrice?.trim()?.takeIf { it.isNotEmpty() && DecimalMath.compare(it, "0") > 0 } ?: return null
            val lp = moplr2?.trim().orEmpty()
            return DecimalMath.multiply2(idx, DecimalMath.add2("1", lp))
        }

    /**
     * Mirrors effectiveAsk1 but subtracts: index 100 with moplr2 0.05 gives 95.
     */
    val effectiveBid1: String?
        get() {
            val b1 = tickerInfo?.bid1?.trim()?.takeIf { it.isNotEmpty() && DecimalMath.compare(it, "0") > 0 }
            if (b1 != null) return b1
            val idx = indexPrice?.trim()?.takeIf { it.isNotEmpty() && DecimalMath.compare(it, "0") > 0 } ?: return null
            val lp = moplr2?.trim().orEmpty()
            return DecimalMath.multiply2(idx, DecimalMath.subtract2("1", lp))
        }

    /**
     * Formatted texts shown for the product. Each text getter calls the product's matching refresh
     * while its text is empty, so the first read formats the value itself. riseFallType uses a
     * separate flag because None is a valid resolved value and cannot mark "not computed".
     */
    class ProductUiData(
        private val product: PerpetualProductData,
    ) {
        private var riseFallTypeResolved = false
        var riseFallType: PriceTrend = PriceTrend.None
            get() {
                if (!riseFallTypeResolved) {
                    riseFallTypeResolved = true
                    product.refreshRiseFallRateUI()
                }
                return field
            }
        var riseFallRateText: String = ""
            get() {
                if (field.isEmpty()) {
                    product.refreshRiseFallRateUI()
                }
                return field
            }
        var lastPriceText: String = ""
            get() {
                if (field.isEmpty()) {
                    product.refreshLastPriceUI()
                }
                return field
            }
        var lower24PriceText: String = ""
            get() {
                if (field.isEmpty()) {
                    product.refreshLower24PriceUI()
                }
                return field
            }
        var high24PriceText: String = ""
            get() {
                if (field.isEmpty()) {
                    product.refreshHigh24PriceUI()
                }
                return field
            }
        var fairPriceText: String = ""
            get() {
                if (field.isEmpty()) {
                    product.refreshFairPriceUI()
                }
                return field
            }
        var indexPriceText: String = ""
            get() {
                if (field.isEmpty()) {
                    product.refreshIndexPriceUI()
                }
                return field
            }
    }

    /**
     * Sorting reads the percentage double, not the raw string.
     */
    override val riseFallRateForSort: Double
        get() = riseFallRateDouble

    override val riseFallRateUIForSort: String
        get() = productUIData.riseFallRateText

    /**
     * Ranks tradable products as "2", products that can only be shown as "1", and all others as
     * "0".
     */
    override val enableForSort: String
        get() = if (canTrade()) "2" else if (canShow()) "1" else "0"

    override val marketCloseForSort: Boolean
        get() = canShow()

    override val symbolForSort: String
        get() = getShowSymbolName()

    override val productType: ProductType2
        get() = ProductType2.Perpetual

    /**
     * Always 0, so trade volume never changes the order among perpetual products.
     */
    override val tradeVolumeForSort: Int
        get() = 0

    fun issupportLotTrade(): Boolean {
        return getSupportLotTrade()
    }

    internal fun updateWatchListStatus(inWatchList: Boolean) {
        this.isInWatchList = inWatchList
    }

    /**
     * An update with a strictly older timestamp is logged and dropped with false; an equal
     * timestamp is accepted. An accepted update is stored and pushed into the ticker. The ticker's
     * resulting indexPrice is then copied here, and the setter marks a refresh only if the value
     * changed. Without a ticker, the info is only kept for later replay. The Boolean from
     * refreshIfPending becomes the result, and flush then handles any other pending refreshes.
     */
    internal fun syncIndexPrice(indexPriceInfo: PerpContractPriceData): Boolean {
        // 过时的指数点是有可能收到的，需要过滤
        this.indexPriceInfo?.let {
            if (indexPriceInfo.timestamp < it.timestamp) {
                Logger3.w(LogCategory.PerpetualTimestampChecker, "perp_timestamp_check") {
                    "PerpetualProductData syncIndexPrice index.ts invalid, ts:${it.timestamp} " +
                            "ticker.ts:${indexPriceInfo.timestamp}"
                }
                return false
            }
        }
        this.indexPriceInfo = indexPriceInfo
        tickerInfo?.let {
            it.syncIndexPrice(indexPriceInfo, true)
            indexPrice = it.indexPrice
        }
        val changed = refreshHelper.refreshIfPending(::refreshIndexPriceUI)
        refreshHelper.flush()
        return changed
    }

    /**
     * Same flow as syncIndexPrice, applied to the fair price and its stored info.
     */
    internal fun syncFairPrice(fairPriceInfo: PerpContractPriceData): Boolean {
        // 过时的指数点是有可能收到的，需要过滤
        this.fairPriceInfo?.let {
            if (fairPriceInfo.timestamp < it.timestamp) {
                Logger3.w(LogCategory.PerpetualTimestampChecker, "perp_timestamp_check") {
                    "PerpetualProductData syncIndexPrice ts fair.invalid, ts:${it.timestamp} " +
                            "ticker.ts:${fairPriceInfo.timestamp}"
                }
                return false
            }
        }
        this.fairPriceInfo = fairPriceInfo
        tickerInfo?.let {
            it.syncFairPrice(fairPriceInfo, true)
            fairPrice = it.fairPrice
        }
        val changed = refreshHelper.refreshIfPending(::refreshFairPriceUI)
        refreshHelper.flush()
        return changed
    }

    /**
     * Builds the risk tier table from the deserialized settings.
     */
    internal fun initBaseInfo() {
        refreshRiskLeverageInfo()
    }

    /**
     * On the first attach only, it seeds the ticker's rise/fall directions by comparing this
     * product's current prices with the ticker's, so the first display shows movement relative to
     * earlier values. The stored index and fair infos are replayed into the ticker before its
     * prices are copied, so the copied values include the newest price updates. Each copy goes
     * through a setter that marks its own refresh as pending.
     */
    internal fun syncFromTickerInfo(tickerInfo: PerpetualTickerData) {
        AppLog.d(symbol) { "productData syncFromTickerInfo update fairPrice -> ${tickerInfo.fairPrice}" }
        if (this.tickerInfo == null) {
            tickerInfo.uiData.riseFallTypes.updateLastPriceType(
                tickerInfo.getRiseFallType(
                    oldValue = lastPrice,
                    newValue = tickerInfo.lastPrice
                )
            )
            tickerInfo.uiData.riseFallTypes.updateIndexPriceType(
                tickerInfo.getRiseFallType(
                    oldValue = indexPrice,
                    newValue = tickerInfo.indexPrice
                )
            )
            tickerInfo.uiData.riseFallTypes.updateFairPriceType(
                tickerInfo.getRiseFallType(
                    oldValue = fairPrice,
                    newValue = tickerInfo.fairPrice
                )
            )
        }
        this.tickerInfo = tickerInfo
        indexPriceInfo?.let { tickerInfo.syncIndexPrice(it, false) }
        fairPriceInfo?.let { tickerInfo.syncFairPrice(it, false) }
        lastPrice = tickerInfo.lastPrice
        lower24Price = tickerInfo.lower24Price
        high24Price = tickerInfo.high24Price
        fairPrice = tickerInfo.fairPrice
        indexPrice = tickerInfo.indexPrice
        riseFallRate = tickerInfo.riseFallRate
        riseFallValue = tickerInfo.riseFallValue
        // The non-short-circuit `and` makes both refreshIfPending calls run; with `&&`, the index
        // refresh would be skipped whenever the fair refresh ran. The warning is logged only when
        // neither ran.
        if (!refreshHelper.refreshIfPending(::refreshFairPriceUI) and !refreshHelper.refreshIfPending(::refreshIndexPriceUI)) {
            Logger3.w(LogCategory.PerpetualTimestampChecker, "perp_timestamp_check") {
                "PerpetualProductData syncIndexPrice price not changed"
            }
        }
        refreshHelper.flush()
    }

    /**
     * Copies settings from a newly received instance through the private setters, so the
     * contractSize and priceScale side effects apply. bciu keeps its current value when the
     * incoming one is null. Live prices and the ticker stay as they are.
     */
    internal fun updateProductInfo(product: PerpetualProductData) {
        symbol = product.symbol
        dn = product.dn
        dne = product.dne
        pot = product.pot
        bc = product.bc
        qc = product.qc
        bcn = product.bcn
        qcn = product.qcn
        ft = product.ft
        sc = product.sc
        contractSize = product.contractSize
        minL = product.minL
        maxL = product.maxL
        priceScale = product.priceScale
        volScale = product.volScale
        amountScale = product.amountScale
        pu = product.pu
        vu = product.vu
        minV = product.minV
        maxV = product.maxV
        blpr = product.blpr
        alpr = product.alpr
        tfr = product.tfr
        mfr = product.mfr
        mmr = product.mmr
        imr = product.imr
        rbv = product.rbv
        riv = product.riv
        rim = product.rim
        rii = product.rii
        rll = product.rll
        pcv = product.pcv
        io = product.io
        state = product.state
        `in` = product.`in`
        ih = product.ih
        ihd = product.ihd
        cp = product.cp
        rlt = product.rlt
        mno = product.mno
        tp = product.tp
        dsl = product.dsl
        lmv = product.lmv
        id = product.id
        bciu = product.bciu ?: bciu
        dsn = product.dsn
        moml = product.moml
        moplr1 = product.moplr1
        moplr2 = product.moplr2
        tsd = product.tsd
        ae = product.ae
        sac = product.sac
        ad = product.ad
        dt = product.dt
        dpt = product.dpt
        tcd = product.tcd
        aa = product.aa
        // The table must be cleared first, because refreshRiskLeverageInfo does nothing while the
        // map is non-empty.
        _riskLeverageInfo.clear()
        refreshHelper.flush()
        refreshRiskLeverageInfo()
    }

    /**
     * One risk level. Setting initialMarginRate derives maxLeverage as 1 / rate rounded down to an
     * integer. Example: "0.02" gives 50, and "0.03" gives 33. A result that toIntOrNull cannot
     * read gives 0.
     */
    class RiskLeverageTier {
        var level: Int = 0
        var maxLeverage: Int = 0
        var deduction: String = ""
        var positionValueLimit: String = ""
        var initialMarginRate: String = ""
            set(value) {
                if (field != value) {
                    field = value
                    val ul = DecimalMath.divide("1", value, 0, BigDecimal.ROUND_DOWN)
                    maxLeverage = ul.toIntOrNull() ?: 0
                }
            }
        var maintenanceMarginRate: String = ""
    }

    /**
     * Keyed by level from 1 to rll. riskLeverageInfo exposes this same map object.
     */
    private val _riskLeverageInfo = ConcurrentHashMap<Int, RiskLeverageTier>()

    /**
     * Returns the maintenance rate of the first tier, in map iteration order, whose limit is at
     * least the value or whose level is at least inputLevel. Example with limits 1000 and 2000:
     * value "1500" with inputLevel 3 fails tier 1 and matches tier 2. With no match it uses the
     * top tier (rll), and the base mmr when the map is empty.
     */
    internal fun getCurrentMmr(value: String, inputLevel: Int): String? {
        for (value1 in _riskLeverageInfo) {
            if (DecimalMath.compare(value, value1.value.positionValueLimit) <= 0 ||
                inputLevel <= value1.value.level
            ) {
                return value1.value.maintenanceMarginRate
            }
        }
        return _riskLeverageInfo[rll]?.maintenanceMarginRate ?: mmr
    }

    @Transient
    var riskLeverageInfo: Map<Int, RiskLeverageTier> = _riskLeverageInfo
        get() {
            // An empty map triggers a build on each read, so the table appears once all the
            // required rates are present.
            if (field.isEmpty()) {
                refreshRiskLeverageInfo()
            }
            return field
        }

    private var riseFallRateDoubleInited = false

    // 首次读取时按 riseFallRate 计算百分比
    private var riseFallRateDouble: Double = Double.MIN_VALUE
        get() {
            // Gson fills riseFallRate without calling its setter, so this lazy getter derives the
            // percentage for deserialized products on first read.
            if (!riseFallRateDoubleInited) {
                riseFallRateDoubleInited = true
                field = parseDoubleOrDefault(riseFallRate, Double.MIN_VALUE) * 100
            }
            return field
        }

    @Transient
    private var refreshHelperHolder: UiRefreshHelper? = null

    /**
     * Created on first use and kept in a transient holder; after Java deserialization the holder
     * is null and a new helper is made.
     */
    private val refreshHelper: UiRefreshHelper
        get() {
            val holder = refreshHelperHolder
            if (holder != null) return holder
            val refreshHelper = UiRefreshHelper()
            refreshHelperHolder = refreshHelper
            return refreshHelper
        }

    /**
     * The ticker's non-empty formatted text wins; otherwise the raw price is formatted with
     * priceScale. The other price refresh methods follow the same rule.
     */
    internal fun refreshLastPriceUI() {
        productUIData.lastPriceText = tickerInfo?.uiData?.lastPriceText?.takeIf { it.isNotEmpty() }
            ?: NumberFormats.formatPrice(lastPrice, priceScale)
    }

    internal fun refreshLower24PriceUI() {
        productUIData.lower24PriceText = (tickerInfo?.uiData?.lower24PriceText?.takeIf { it.isNotEmpty() }
            ?: NumberFormats.formatPrice(lower24Price, priceScale))
    }

    internal fun refreshHigh24PriceUI() {
        productUIData.high24PriceText = (tickerInfo?.uiData?.high24PriceText?.takeIf { it.isNotEmpty() }
            ?: NumberFormats.formatPrice(high24Price, priceScale))
    }

    internal fun refreshIndexPriceUI() {
        productUIData.indexPriceText = (tickerInfo?.uiData?.indexPriceText?.takeIf { it.isNotEmpty() }
            ?: NumberFormats.formatPrice(indexPrice, priceScale))
    }

    internal fun refreshFairPriceUI() {
        productUIData.fairPriceText = (tickerInfo?.uiData?.fairPriceText?.takeIf { it.isNotEmpty() }
            ?: NumberFormats.formatPrice(fairPrice, priceScale))
    }

    /**
     * The ticker's text and direction are used together when the text is non-empty. Otherwise the
     * rate is formatted locally, and the direction comes from that text with "%", "+" and ","
     * removed, compared with 0. Example: "+1.23%" gives Rise, "-0.50%" gives Fall, and "0.00%"
     * gives None.
     */
    internal fun refreshRiseFallRateUI() {
        val tickerRateText = tickerInfo?.uiData?.riseFallRateText
        val tickerRiseFallType = tickerInfo?.uiData?.riseFallType ?: PriceTrend.None
        if (!tickerRateText.isNullOrEmpty()) {
            productUIData.riseFallRateText = tickerRateText
            productUIData.riseFallType = tickerRiseFallType
            return
        }
        productUIData.riseFallRateText = NumberFormats.formatPercent(riseFallRate)
        val numberText = productUIData.riseFallRateText.replace("%", "")
            .replace("+", "")
            .replace(",", "")
        val newRise = DecimalMath.compare(numberText, "0")
        val upg = when {
            newRise > 0 -> PriceTrend.Rise
            newRise < 0 -> PriceTrend.Fall
            else -> PriceTrend.None
        }
        productUIData.riseFallType = upg
    }

    /**
     * riskLimitByValue is updated on every call. Tiers are built only when rll > 0, the map is
     * empty and all six base values are non-null; otherwise the map stays empty.
     */
    private fun refreshRiskLeverageInfo() {
        riskLimitByValue = PerpRiskLimitType.fromValue(rlt) == PerpRiskLimitType.BYValue
        val levelCount = rll
        if (levelCount <= 0) return
        if (_riskLeverageInfo.isNotEmpty()) return

        val imr = imr ?: return
        val rii = rii ?: return

        val mmr = mmr ?: return
        val rim = rim ?: return

        val rbv = rbv ?: return
        val riv = riv ?: return

        // Level n gets imr + rii·(n−1) and mmr + rim·(n−1), limit rbv + riv·(n−1), and deduction
        // rbv + riv·(n−2). Example: imr 0.01, rii 0.005, rbv 10000 and riv 5000 give level 3 a
        // rate of 0.02 (leverage 50), a limit of 20000 and a deduction of 15000.
        for (level in 1..levelCount) {
            val tier = RiskLeverageTier()
            tier.level = level
            if (level == 1) {
                tier.initialMarginRate = imr
                tier.maintenanceMarginRate = mmr
                tier.deduction = "0"
                tier.positionValueLimit = rbv
            } else {
                // 初始保证金率
                tier.initialMarginRate = DecimalMath.add2(imr, DecimalMath.multiply2(rii, "${level - 1}"))
                // 维持保证金率
                tier.maintenanceMarginRate = DecimalMath.add2(mmr, DecimalMath.multiply2(rim, "${level - 1}"))
                // 上一档持仓价值上限
                tier.deduction = DecimalMath.add2(rbv, DecimalMath.multiply2(riv, "${level - 2}"))
                // 持仓价值上限
                tier.positionValueLimit = DecimalMath.add2(rbv, DecimalMath.multiply2(riv, "${level - 1}"))
            }
            _riskLeverageInfo[level] = tier
        }
    }
}
