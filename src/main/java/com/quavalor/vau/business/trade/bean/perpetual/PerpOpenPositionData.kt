/*
 * Holds one open perpetual-contract position and the display text derived from it. Gson first
 * fills it from server JSON, and after that it is kept current by three sources: position pushes
 * through syncWsInfo, liquidation pushes through syncLiquidateInfo and the syncFullType methods,
 * and product ticks through updateProduct. Each private setter compares the new value with the old
 * one, and only on a real change does it hand the dependent refresh methods to a shared
 * RefreshHelper. The sync and update methods then check whether the helper holds anything, clear
 * it, and report the outcome in a per-thread FieldChangeInfo. The refresh methods recompute pnl at
 * fair and last price and the notional value, and they push formatted text and trend colors into
 * the nested UiData, which fills any still-empty entry on demand by calling back into this class.
 */
package com.quavalor.vau.business.trade.bean.perpetual

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.quavalor.vau.business.trade.ws.perpetual.entity.common.PerpCalcType
import com.quavalor.vau.business.trade.ws.perpetual.entity.common.PerpPositionState
import com.quavalor.vau.business.trade.ws.perpetual.entity.response.PerpetualLiquidatePushData
import java.io.Serializable
import unnamed.AppLog
import unnamed.PerpCalculator
import unnamed.PipCalculator
import unnamed.PlaceholderPolicy
import unnamed.PriceTrend
import unnamed.ProviderHolder
import unnamed.RefreshHelper
import unnamed.RoundingPolicy
import unnamed.compare
import unnamed.formatAmount
import unnamed.formatFixedDecimal
import unnamed.formatPercentValue
import unnamed.formatPrice
import unnamed.formatSigned
import unnamed.multiplyWithRounding
import unnamed.stringOrDefault
import unnamed.toStringOrDefault

@Keep
class PerpOpenPositionData : Serializable {

    /** ADL等级 */
    @SerializedName("adlLevel")
    var adlLevel: Int? = null
        private set

    /** 逐仓自动追加保证金标识(true=开，false=关) */
    @SerializedName("autoAddIm")
    var autoAddIm: Boolean? = null
        private set

    /** 平仓均价 */
    @SerializedName("closeAvgPrice")
    var closeAvgPrice: String? = null
        private set

    /** 平仓已实现收益/平仓盈亏 */
    @SerializedName("closeProfitLoss")
    var closeProfitLoss: String? = null
        private set

    /** 平仓张数 */
    @SerializedName("closeVol")
    var closeVol: String? = null
        private set

    /** 创建时间 */
    @SerializedName("createTime")
    var createTime: Long = 0
        private set

    /** 公允价格 */
    @Transient
    private var fairPrice: String? = null

    /** 总手续费 */
    @SerializedName("fee")
    var fee: String? = null
        private set

    /** 冻结张数 */
    @SerializedName("frozenVol")
    var frozenVol: String? = null
        private set

    /** 持仓均价 */
    @SerializedName("holdAvgPrice")
    var holdAvgPrice: String? = null
        private set

    /** 全档持仓均价 */
    @SerializedName("holdAvgPriceFullyScale")
    var holdAvgPriceFullyScale: String? = null
        private set

    /** 持仓总手续费 */
    @SerializedName("holdFee")
    var holdFee: String? = null
        private set

    /** 持仓张数 */
    @SerializedName("holdVol")
    var holdVol: String? = null
        private set

    /** 保证金 */
    @SerializedName("im")
    var im: String? = null
        private set

    /** 指数价格 */
    @Transient
    private var indexPrice: String? = null

    /** 最新价格 */
    @Transient
    private var lastPrice: String? = null

    /** 杠杆倍数 */
    @SerializedName("leverage")
    var leverage: Int = 0
        private set

    /** 预估强平价 */
    @SerializedName("liquidatePrice")
    var liquidatePrice: String? = null
        private set

    /**
     * Last accepted liquidation push. Its ts gates syncLiquidateInfo: the field is null until the
     * first push arrives, so that first push is always taken.
     */
    @Transient
    private var liquidatePushData: PerpetualLiquidatePushData? = null

    /**
     * Written by setMarginRatio from both position pushes and liquidation pushes.
     * refreshMarginRateUI multiplies it by 100 and appends a percent sign for display.
     */
    @SerializedName("marginRatio")
    var marginRatio: String? = null
        private set

    /** 下单后平仓加权均价 */
    @SerializedName("newCloseAvgPrice")
    var newCloseAvgPrice: String? = null
        private set

    /** 下单后开仓加权均价 */
    @SerializedName("newOpenAvgPrice")
    var newOpenAvgPrice: String? = null
        private set

    /** 名义价值 */
    @Transient
    private var notionValue: String? = null

    /**
     * Dirty flag. setNotionValue raises it, and getNotionValueChange reads and clears it, so each
     * notional change is reported once, by the next syncWsInfo or updateProduct.
     */
    private var notionValueChange: Boolean = false

    /**
     * Copied as-is from each accepted push. No display value in this class is derived from it.
     */
    @SerializedName("oim")
    var oim: String? = null
        private set

    /** 开仓均价 */
    @SerializedName("openAvgPrice")
    var openAvgPrice: String? = null
        private set

    /** 全档开仓均价 */
    @SerializedName("openAvgPriceFullyScale")
    var openAvgPriceFullyScale: String? = null
        private set

    /** 持仓类型(1=逐仓) */
    @SerializedName("openType")
    var openType: Int = 0
        private set

    /** 公允价格pnl */
    @SerializedName("pnl")
    private var pnlFair: String? = null

    /** 最新价格pnl */
    @Transient
    private var pnlLast: String? = null

    /** 原始数据 */
    @Transient
    private var positionPushData: PerpOpenPositionData? = null

    /** 持仓方向(1=多) */
    @SerializedName("positionType")
    var positionType: Int = 0
        private set

    /** 产品信息 */
    @Transient
    var productInfo: PerpetualProductData? = null
        private set

    /**
     * Formatted as a percent by refreshProfitRatioUI. syncWsInfo does not copy it from pushes, so
     * it keeps its JSON value unless setProfitRatio changes it.
     */
    @SerializedName("profitRatio")
    var profitRatio: String? = null
        private set

    /** 已实现收益 */
    @SerializedName("realised")
    var realised: String? = null
        private set

    /**
     * Created on first use by getRefreshHelper and shared by every setter. Between resets it acts
     * as the record of what changed, and the sync methods read it through isEmpty.
     */
    @Transient
    private var refreshHelperHolder: RefreshHelper? = null

    /** 展示的预估强平价 */
    @SerializedName("showLiquidatePrice")
    var showLiquidatePrice: String? = null
        private set

    /** 持仓状态 */
    @SerializedName("state")
    var state: Int = 0
        private set

    /** 更新时间戳 */
    @SerializedName("updateTime")
    var updateTime: Long = 0
        private set

    /**
     * Empty by default. Each accepted push to syncWsInfo overwrites it.
     */
    @SerializedName("positionId")
    var positionId: String = ""
        private set

    /**
     * Keys every AppLog call in this class. syncWsInfo overwrites it from each accepted push.
     */
    @SerializedName("symbol")
    var symbol: String = ""
        private set

    /** 版本号 */
    @SerializedName("version")
    var version: Long = -1
        private set

    /**
     * Created with a back reference to this position. Its getters call the private refresh methods
     * here when their cached text is empty.
     */
    @Transient
    val uiData: UiData = UiData(this)

    /**
     * Price decimal places. Int.MIN_VALUE means not yet resolved; getDigit resolves it and
     * setDigit replaces it.
     */
    @Transient
    private var digit: Int = Int.MIN_VALUE

    @Transient
    @Volatile
    private var digitChange = true

    /**
     * Amount decimal places for money values. Int.MIN_VALUE means unresolved until getAmountScale
     * or setAmountScale sets it.
     */
    @Transient
    private var amountScale: Int = Int.MIN_VALUE

    /**
     * Contract-size decimal places, resolved the same way as the other scales. Int.MIN_VALUE means
     * unresolved.
     */
    private var contractDigit: Int = Int.MIN_VALUE

    /**
     * Resolves the scale once: the product's amountScale if a product is set, otherwise the
     * default amount scale. After that the cached value is returned, so a later product change
     * reaches it only through setAmountScale.
     */
    private fun getAmountScale(): Int {
        if (amountScale == Int.MIN_VALUE) {
            amountScale = productInfo?.amountScale ?: ProviderHolder.delegate.scaleDefaults().defaultAmountScale()
        }
        return amountScale
    }

    /**
     * Same lazy pattern using the product's contractScale. When no product is set, it falls back
     * to the default price scale, not an amount default.
     */
    private fun getContractDigit(): Int {
        if (contractDigit == Int.MIN_VALUE) {
            contractDigit = productInfo?.contractScale ?: ProviderHolder.delegate.scaleDefaults().defaultPriceScale()
        }
        return contractDigit
    }
    /**
     * Three-step fallback: first the product price scale, then the scale PerpCalculator reads from
     * openAvgPrice, then the default price scale. The result is cached until setDigit writes a
     * different value.
     */
    private fun getDigit(): Int {
        if (digit == Int.MIN_VALUE) {
            digit = productInfo?.priceScale
                ?: openAvgPrice?.let { PerpCalculator.scaleOf(it) }
                ?: ProviderHolder.delegate.scaleDefaults().defaultPriceScale()
        }
        return digit
    }

    /**
     * Read-and-clear. It returns the current flag and resets it to false, so two calls in a row
     * give true then false.
     */
    private fun getDigitChange(): Boolean {
        val change = digitChange
        digitChange = false
        return change
    }

    /**
     * Read-and-clear for the notional flag. Only syncWsInfo and updateProduct call it, so each of
     * them reports a notional change at most once.
     */
    private fun getNotionValueChange(): Boolean {
        val change = notionValueChange
        notionValueChange = false
        return change
    }

    /**
     * Lazily creates the helper on first use. Every later call returns the same instance until the
     * object is deserialized again, because the field is transient.
     */
    private fun getRefreshHelper(): RefreshHelper {
        return refreshHelperHolder ?: RefreshHelper().also { this.refreshHelperHolder = it }
    }

    /**
     * Null means not computed. In that case refreshNotionValue is run first, which also raises
     * notionValueChange if the stored value moves.
     */
    fun getNotionValue(): String? {
        if (notionValue == null) {
            refreshNotionValue()
        }
        return notionValue
    }

    /**
     * pnlFair can arrive from the JSON key "pnl". It is recomputed here only when null, so a
     * server value stands until a price, volume or margin change dispatches refreshPnlFair.
     */
    fun getPnlFair(): String? {
        if (pnlFair == null) {
            refreshPnlFair()
        }
        return pnlFair
    }

    /**
     * pnlLast is transient, so it is always null after deserialization and is computed on first
     * read.
     */
    fun getPnlLast(): String? {
        if (pnlLast == null) {
            refreshPnlLast()
        }
        return pnlLast
    }

    /**
     * A position counts as enabled in every state except CLOSED. isIsolated and isLong below test
     * the raw codes openType 1 and positionType 1.
     */
    val isEnable: Boolean
        get() = state != PerpPositionState.CLOSED.value

    val isIsolated: Boolean
        get() = openType == 1

    val isLong: Boolean
        get() = positionType == 1

    /**
     * Hold volume in base-currency terms. No price is passed, so this value does not change with
     * market ticks.
     */
    private fun refreshBcUI() {
        uiData.setHoldVolBc(
            PerpCalculator.calcAmount(holdVol, PerpCalcType.BaseCurrency, productInfo, null)
        )
    }

    /**
     * Close average price shown with the price scale from getDigit.
     */
    private fun refreshCloseAvgPriceUI() {
        uiData.setCloseAvgPrice2(closeAvgPrice.formatPrice(getDigit()))
    }

    /**
     * Uses the product's amountScale directly rather than the cached scale. The color is taken
     * from the formatted text: "--" means no value and gives a neutral trend; otherwise thousands
     * separators are stripped before the sign is read.
     */
    private fun refreshCloseProfitUI() {
        val scale = productInfo?.amountScale ?: ProviderHolder.delegate.scaleDefaults().defaultAmountScale()
        uiData.setCloseProfitText(closeProfitLoss.formatAmount(scale))
        uiData.setCloseProfitRaw(closeProfitLoss.formatSigned())
        if (uiData.getCloseProfit() == "--") {
            uiData.setCloseProfitColor(PriceTrend.None)
        } else {
            uiData.setCloseProfitColor(
                PerpCalculator.trendOf(uiData.getCloseProfit().replace(",", ""))
            )
        }
    }

    /**
     * Closed volume in base currency, with no price needed.
     */
    private fun refreshCloseVolBcUI() {
        uiData.setCloseVolBc(
            PerpCalculator.calcAmount(closeVol, PerpCalcType.BaseCurrency, productInfo, null)
        )
    }

    /**
     * Closed volume in quote currency, priced at closeAvgPrice. It changes when either the volume
     * or the close price changes.
     */
    private fun refreshCloseVolQcUI() {
        uiData.setCloseVolQc(
            PerpCalculator.calcAmount(closeVol, PerpCalcType.QuoteCurrency, productInfo, closeAvgPrice)
        )
    }

    /**
     * Shows the product's own formatted fair price, or "--" when there is no product or no text.
     */
    private fun refreshFairPriceUI() {
        uiData.setFairPrice2(productInfo?.productUIData?.fairPriceText.stringOrDefault("--"))
    }

    /**
     * Fee text at the product or default amount scale. The color follows the same rule as close
     * profit: "--" is neutral, otherwise the sign of the comma-free text decides.
     */
    private fun refreshFeeUI() {
        val scale = productInfo?.amountScale ?: ProviderHolder.delegate.scaleDefaults().defaultAmountScale()
        uiData.setFee2(fee.formatAmount(scale))

        if (uiData.getFee2() == "--") {
            uiData.setFeeColor(PriceTrend.None)
        } else {
            uiData.setFeeColor(
                PerpCalculator.trendOf(uiData.getFee2().replace(",", ""))
            )
        }
    }

    /**
     * Hold fee follows the same format-then-color steps as refreshFeeUI.
     */
    private fun refreshHoldFeeUI() {
        val scale = productInfo?.amountScale ?: ProviderHolder.delegate.scaleDefaults().defaultAmountScale()
        uiData.setHoldFee2(holdFee.formatAmount(scale))

        if (uiData.getHoldFee2() == "--") {
            uiData.setHoldFeeColor(PriceTrend.None)
        } else {
            uiData.setHoldFeeColor(
                PerpCalculator.trendOf(uiData.getHoldFee2().replace(",", ""))
            )
        }
    }

    /**
     * Initial margin formatted with getAmountScale, the lazily cached amount scale.
     */
    private fun refreshImUI() {
        uiData.setIm2(im.formatPrice(getAmountScale()))
    }

    private fun refreshLastPriceUI() {
        uiData.setLastPrice2(productInfo?.productUIData?.lastPriceText.stringOrDefault("--"))
    }

    /**
     * Shows the estimated liquidation price only when it is strictly above the pip value for the
     * current price scale and strictly below 1000000; otherwise it shows "--". For example, a
     * value of "1000000" shows "--". The displayed text is then copied into showLiquidatePrice.
     */
    private fun refreshLiquidatePriceUI() {
        val scale = getDigit()
        val minPrice = PipCalculator.pipValue(-scale)
        uiData.setLiquidatePrice3(
            if (liquidatePrice.compare(minPrice.toString()) > 0
                && liquidatePrice.compare("1000000") < 0) {
                liquidatePrice.formatPrice(scale, placeholderPolicy = PlaceholderPolicy.DashIfNonPositive)
            } else "--"
        )
        setShowLiquidatePrice(uiData.getLiquidatePrice2())
    }

    /**
     * Multiplies the ratio by 100 and caps the result at 9999.99. A zero ratio also shows the cap.
     * Examples: "0.0523" becomes 5.23 and shows "5.23%"; "150" becomes 15000, which is above the
     * cap, so it shows "9999.99%"; "0" shows "9999.99%"; null or empty shows "--".
     */
    private fun refreshMarginRateUI() {
        val rateText = if (!marginRatio.isNullOrEmpty()) {
            var value = "9999.99"
            if (marginRatio.compare("0") != 0) {
                val ratio = "100".multiplyWithRounding(marginRatio, RoundingPolicy.defaultMode())
                if (ratio.compare("9999.99") <= 0) {
                    value = ratio
                }
            }
            value.formatFixedDecimal(2) + "%"
        } else {
            "--"
        }
        uiData.setMarginRate(rateText)
    }

    /**
     * Without a product, or when the product's risk limit is not set by value, the notional value
     * is simply holdVol. Otherwise it is the cost of holdVol at the fair price, or at the index
     * price when fair is not positive, and a "--" result from the calculator is stored as "0".
     */
    private fun refreshNotionValue() {
        productInfo?.let { product ->
            if (!product.isRiskLimitByValue) {
                setNotionValue(holdVol)
            } else {
                // 按照名义价值执行
                val price = if (product.fairPrice.compare("0") > 0)
                    product.fairPrice
                else product.indexPrice
                val notion = PerpCalculator.calcCost(holdVol, PerpCalcType.Cost, product, price, false)
                setNotionValue(if (notion != "--") notion else "0")
            }
        } ?: setNotionValue(holdVol)
        AppLog.logAfter(symbol) {
            "symbol:${symbol} posType:$positionType  refreshNotionValue vol:${this.holdVol} notionValue:${getNotionValue()}"
        }
    }

    /**
     * Open average price shown with the price scale from getDigit.
     */
    private fun refreshOpenAvgPriceUI() {
        uiData.setOpenAvgPrice2(openAvgPrice.formatPrice(getDigit()))
    }

    /**
     * @include fair pnl
     */
    private fun refreshPnlFair() {
        // Needs both openAvgPriceFullyScale and productInfo; if either is null, pnlFair becomes
        // null. The lambda parameter named openAvgPrice holds the fully-scaled price, not the
        // field of that name.
        val pnl = openAvgPriceFullyScale?.let { openAvgPrice ->
            productInfo?.let { product ->
                val contractSize = product.contractSize.toStringOrDefault()
                val fairPrice = product.fairPrice
                PerpCalculator.calcPnl(
                    openAvgPrice,
                    holdVol,
                    isLong,
                    contractSize,
                    fairPrice
                )
            }
        }
        setPnlFair(pnl)
        // Run after every fair-pnl computation because the notional value may also depend on the
        // fair price. This keeps notionValue in step with pnlFair.
        refreshNotionValue()
    }

    /** [refreshPnlFair] */
    private fun refreshPnlFairUI() {
        // Empty or null pnl shows "--" with a neutral color in all four slots, and the method
        // stops there.
        val pnlFair = getPnlFair()
        if (pnlFair.isNullOrEmpty()) {
            uiData.setPnlFairAmountColor(PriceTrend.None)
            uiData.setPnlFairAmount("--")
            uiData.setPnlFairRatioColor(PriceTrend.None)
            uiData.setPnlFairRatio("--")
            return
        }
        val scale = getAmountScale()
        val pnl =
            pnlFair.formatFixedDecimal(scale)
        uiData.setPnlFairAmountColor(
            PerpCalculator.trendOf(
                pnl.replace(",", "")
            )
        )
        // The prefix comes from the trend just set, so the sign marker and the color always agree.
        uiData.setPnlFairAmount(uiData.getPnlFairAmountColor().prefix() + pnl)
        // The percentage is pnl relative to initial margin im. This is why setIm also dispatches
        // both pnl refreshes.
        val pnlFairRatio = PerpCalculator.calcRatio(
            pnlFair,
            im,
        )
        uiData.setPnlFairRatioColor(
            PerpCalculator.trendOf(
                pnlFairRatio.replace(",", "")
            )
        )
        uiData.setPnlFairRatio(uiData.getPnlFairRatioColor().prefix() + pnlFairRatio + "%")
    }

    /**
     * @include last pnl
     */
    private fun refreshPnlLast() {
        // Same inputs as refreshPnlFair, but priced at the product's last price. It does not
        // refresh the notional value.
        val pnl = openAvgPriceFullyScale?.let { openAvgPrice ->
            productInfo?.let { product ->
                val contractSize = product.contractSize.toStringOrDefault()
                val lastPrice = product.lastPrice
                PerpCalculator.calcPnl(
                    openAvgPrice,
                    holdVol,
                    isLong,
                    contractSize,
                    lastPrice
                )
            }
        }
        setPnlLast(pnl)
        AppLog.logAfter(symbol) { "symbol:${symbol} posType:$positionType  refreshPnlLast" }
    }

    /** [refreshPnlLast] */
    private fun refreshPnlLastUI() {
        // Same layout as refreshPnlFairUI, except the amount is formatted with formatPrice at the
        // amount scale. It also logs after finishing.
        val pnlLast = getPnlLast()
        if (pnlLast.isNullOrEmpty()) {
            uiData.setPnlLastAmountColor(PriceTrend.None)
            uiData.setPnlLastAmount("--")
            uiData.setPnlLastRatioColor(PriceTrend.None)
            uiData.setPnlLastRatio("--")
        } else {
            val pnl = pnlLast.formatPrice(getAmountScale())
            uiData.setPnlLastAmountColor(
                PerpCalculator.trendOf(
                    pnl.replace(",", "")
                )
            )
            uiData.setPnlLastAmount(uiData.getPnlLastAmountColor().prefix() + pnl)

            val pnlLastRatio = PerpCalculator.calcRatio(
                pnlLast,
                im,
            )
            uiData.setPnlLastRatioColor(
                PerpCalculator.trendOf(
                    pnlLastRatio.replace(",", "")
                )
            )
            uiData.setPnlLastRatio(uiData.getPnlLastRatioColor().prefix() + pnlLastRatio + "%")
        }
        AppLog.logAfter(symbol) { "symbol:${symbol} posType:$positionType refreshPnlLastUI" }
    }

    /**
     * Percent text from the raw profitRatio string.
     */
    private fun refreshProfitRatioUI() {
        uiData.setProfitRatio2(profitRatio.formatPercentValue())
    }

    /**
     * Hold volume in quote currency, priced at the product's last price. For this reason
     * setLastPrice dispatches it.
     */
    private fun refreshQcUI() {
        uiData.setHoldVolQc(
            PerpCalculator.calcAmount(
                holdVol,
                PerpCalcType.QuoteCurrency,
                productInfo,
                productInfo?.lastPrice
            )
        )
    }

    private fun refreshRealisedUI() {
        val scale = productInfo?.amountScale ?: ProviderHolder.delegate.scaleDefaults().defaultAmountScale()
        uiData.setRealised2(realised.formatAmount(scale))

        if (uiData.getRealised2() == "--") {
            uiData.setRealisedColor(PriceTrend.None)
        } else {
            uiData.setRealisedColor(
                PerpCalculator.trendOf(uiData.getRealised2().replace(",", ""))
            )
        }
    }

    /**
     * 需要检测是否valueChange
     * @return 是否 value发生变化
     */
    internal fun syncFullTypeLiquidate(liquidatePrice: String?): Boolean {
        // Isolated positions ignore this push and report false. For any other position it sets the
        // liquidation price, reports whether anything is pending in the helper, and clears the
        // helper.
        return if (isIsolated) {
            false
        } else {
            setLiquidatePrice(liquidatePrice)
            val changed = !getRefreshHelper().isEmpty()
            getRefreshHelper().reset()
            changed
        }
    }

    /**
     * Applies the ratio only to non-isolated positions and only when it is not null. It does not
     * read or reset the helper itself.
     */
    internal fun syncFullTypeMarginRatio(marginRatio: String?) {
        if (!isIsolated) {
            marginRatio?.let {
                setMarginRatio(marginRatio)
            }
        }
    }

    /**
     * Drops any push whose ts is not strictly newer than the stored one; for example, stored ts
     * 100 with incoming ts 100 returns false. An accepted push returns true even if the ratio and
     * price it carries equal the current ones.
     */
    internal fun syncLiquidateInfo(wsInfo: PerpetualLiquidatePushData): Boolean {
        val pushData = this.liquidatePushData
        if (pushData != null && pushData.ts >= wsInfo.ts) {
            return false
        }
        this.liquidatePushData = wsInfo
        setMarginRatio(wsInfo.marginRatio)
        setLiquidatePrice(wsInfo.liquidatePrice)
        getRefreshHelper().reset()
        return true
    }

    /**
     * One FieldChangeInfo per thread per position. The same instance is reset and returned by
     * every call on that thread, so callers must read it before calling again.
     */
    private var fieldChangeInfo: ThreadLocal<FieldChangeInfo> = ThreadLocal()

    /**
     * @return 方法执行结果
     */
    internal fun syncWsInfo(positionPushData: PerpOpenPositionData): FieldChangeInfo {
        // Reuses this thread's instance, creating and storing one on first use.
        val fieldChangeInfo = fieldChangeInfo.get() ?: let {
            val info = FieldChangeInfo()
            this.fieldChangeInfo.set(info)
            info
        }
        fieldChangeInfo.reset()
        // Stale pushes are dropped and return an info object with its flags cleared. version
        // starts at -1, so the first push is accepted; a push with an equal version is also
        // accepted.
        if (positionPushData.version < version) {
            return fieldChangeInfo
        }
        val pre = this.positionPushData
        // Also compares against the last accepted push, so an older push cannot follow a newer
        // one. For example, with a stored push at version 7, an incoming push at version 6 is
        // dropped.
        if (pre != null && positionPushData.version < pre.version) {
            return fieldChangeInfo
        }
        // Setters are used for fields that feed derived values so their refreshes get dispatched.
        // Plain assignments are used for fields with no dependent display.
        this.positionPushData = positionPushData

        oim = positionPushData.oim
        setIm(positionPushData.im)
        positionId = positionPushData.positionId
        symbol = positionPushData.symbol
        positionType = positionPushData.positionType
        openType = positionPushData.openType
        state = positionPushData.state
        setHoldVol(positionPushData.holdVol)
        frozenVol = positionPushData.frozenVol
        setCloseVol(positionPushData.closeVol)
        holdAvgPrice = positionPushData.holdAvgPrice
        holdAvgPriceFullyScale = positionPushData.holdAvgPriceFullyScale
        setOpenAvgPrice(positionPushData.openAvgPrice)
        openAvgPriceFullyScale = positionPushData.openAvgPriceFullyScale
        setCloseAvgPrice(positionPushData.closeAvgPrice)
        newOpenAvgPrice = positionPushData.newOpenAvgPrice
        newCloseAvgPrice = positionPushData.newCloseAvgPrice
        setLiquidatePrice(positionPushData.liquidatePrice)
        setHoldFee(positionPushData.holdFee)
        setRealised(positionPushData.realised)
        setCloseProfitLoss(positionPushData.closeProfitLoss)
        setFee(positionPushData.fee)
        setMarginRatio(positionPushData.marginRatio)
        leverage = positionPushData.leverage
        autoAddIm = positionPushData.autoAddIm
        version = positionPushData.version
        createTime = positionPushData.createTime
        updateTime = positionPushData.updateTime
        // With ||, the fair-pnl dispatch is attempted only when the last-pnl dispatch returns
        // false.
        val pnlChanged = getRefreshHelper().dispatchWithResult(this::refreshPnlLast)
                || getRefreshHelper().dispatchWithResult(this::refreshPnlFair)

        // Reported separately so callers can react to margin-rate text even when nothing else
        // changed.
        val marginRatioChanged = getRefreshHelper().dispatchWithResult(this::refreshMarginRateUI)

        // A non-empty helper here means at least one setter or refresh above dispatched something.
        // The reset clears it for the next call.
        val changed = !getRefreshHelper().isEmpty()
        getRefreshHelper().reset()

        fieldChangeInfo.valueChanged = changed
        fieldChangeInfo.pnlChanged = pnlChanged
        fieldChangeInfo.marginRatioChanged = marginRatioChanged
        fieldChangeInfo.notionValueChanged = getNotionValueChange()

        AppLog.logAfter(symbol) {
            "symbol:${symbol} posType:$positionType  syncWsInfo result valueChange:${fieldChangeInfo.valueChanged} pnlChanged:${fieldChangeInfo.pnlChanged} notionValueChange:${fieldChangeInfo.notionValueChanged} marginRatioChanged:$marginRatioChanged"
        }
        return fieldChangeInfo
    }

    /**
     * Stores the product, then its scales, then its prices. Scales are set first so that any
     * refresh using getDigit or getAmountScale sees the new values. pnlChanged is also true when
     * setAmountScale raised digitChange.
     */
    fun updateProduct(productInfo: PerpetualProductData, updateSource: AppLog.UpdateSource? = null): FieldChangeInfo {
        val fieldChangeInfo = fieldChangeInfo.get() ?: let {
            val info = FieldChangeInfo()
            this.fieldChangeInfo.set(info)
            info
        }
        fieldChangeInfo.reset()
        AppLog.logBefore(symbol) { "position data -> updateProduct fairPrice:${productInfo.fairPrice} type:${updateSource}" }
        // Assigned before the setters because the refresh methods they dispatch read productInfo.
        this.productInfo = productInfo
        setDigit(productInfo.priceScale)
        setAmountScale(productInfo.amountScale)
        setContractDigit(productInfo.contractScale)

        setLastPrice(productInfo.lastPrice)
        setFairPrice(productInfo.fairPrice)

        setIndexPrice(productInfo.indexPrice)

        // Same short-circuit as in syncWsInfo: the fair-pnl dispatch runs only if the last-pnl one
        // returns false.
        val pnlChanged = getRefreshHelper().dispatchWithResult(this::refreshPnlLast)
                || getRefreshHelper().dispatchWithResult(this::refreshPnlFair)

        val changed = !getRefreshHelper().isEmpty()
        getRefreshHelper().reset()
        fieldChangeInfo.valueChanged = changed
        // Uses `or`, not ||, so getDigitChange is always called and its flag always cleared.
        fieldChangeInfo.pnlChanged = pnlChanged or getDigitChange()
        fieldChangeInfo.notionValueChanged = getNotionValueChange()

        AppLog.logAfter(symbol) { "symbol:${symbol} posType:$positionType updateProduct type:$updateSource result valueChange:${fieldChangeInfo.valueChanged} pnlChanged:${fieldChangeInfo.pnlChanged} notionValueChange:${fieldChangeInfo.notionValueChanged}" }
        return fieldChangeInfo
    }

    /**
     * A new amount scale reformats margin, margin rate, both pnl displays and quote volume. It
     * also raises digitChange, which updateProduct reports as pnlChanged.
     */
    private fun setAmountScale(value: Int) {
        if (amountScale != value) {
            amountScale = value
            val refreshHelper: RefreshHelper = this.getRefreshHelper()
            refreshHelper.dispatch(
                this::refreshImUI,
                this::refreshMarginRateUI,
                this::refreshPnlFairUI,
                this::refreshPnlLastUI,
                this::refreshQcUI
            )
            digitChange = true
        }
    }

    /**
     * Each setter follows the same rule: assign and dispatch only on change, so an unchanged push
     * leaves the helper empty. A close price change affects its own text and the quote-currency
     * close volume.
     */
    private fun setCloseAvgPrice(value: String?) {
        if (this.closeAvgPrice != value) {
            this.closeAvgPrice = value
            val refreshHelper: RefreshHelper = this.getRefreshHelper()
            refreshHelper.dispatch(
                this::refreshCloseAvgPriceUI,
                this::refreshCloseVolQcUI
            )
        }
    }

    /**
     * Only the close-profit text and color depend on this value.
     */
    private fun setCloseProfitLoss(value: String?) {
        if (this.closeProfitLoss != value) {
            this.closeProfitLoss = value
            val refreshHelper: RefreshHelper = this.getRefreshHelper()
            refreshHelper.dispatch(this::refreshCloseProfitUI)
        }
    }

    /**
     * Both base and quote close volumes depend on closeVol.
     */
    private fun setCloseVol(value: String?) {
        if (this.closeVol != value) {
            this.closeVol = value
            val refreshHelper: RefreshHelper = this.getRefreshHelper()
            refreshHelper.dispatch(
                this::refreshCloseVolBcUI,
                this::refreshCloseVolQcUI
            )
        }
    }

    /**
     * Contract scale affects the base-currency volumes.
     */
    private fun setContractDigit(value: Int) {
        if (contractDigit != value) {
            contractDigit = value
            val refreshHelper: RefreshHelper = this.getRefreshHelper()
            refreshHelper.dispatch(
                this::refreshBcUI,
                this::refreshCloseVolBcUI
            )
        }
    }

    /**
     * A new price scale reformats every price text. Unlike setAmountScale, it does not raise
     * digitChange.
     */
    private fun setDigit(value: Int) {
        if (digit != value) {
            digit = value
            val refreshHelper: RefreshHelper = this.getRefreshHelper()
            refreshHelper.dispatch(
                this::refreshOpenAvgPriceUI,
                this::refreshLiquidatePriceUI,
                this::refreshCloseAvgPriceUI,
                this::refreshFairPriceUI,
                this::refreshLastPriceUI
            )
        }
    }

    /**
     * A fair price change recomputes fair pnl, which also refreshes the notional value, and
     * updates the fair price text.
     */
    private fun setFairPrice(value: String?) {
        if (this.fairPrice != value) {
            this.fairPrice = value
            val refreshHelper: RefreshHelper = this.getRefreshHelper()
            refreshHelper.dispatch(
                this::refreshPnlFair,
                this::refreshFairPriceUI
            )
        }
    }

    /**
     * Only the fee text and color depend on this value.
     */
    private fun setFee(value: String?) {
        if (this.fee != value) {
            this.fee = value
            val refreshHelper: RefreshHelper = this.getRefreshHelper()
            refreshHelper.dispatch(this::refreshFeeUI)
        }
    }

    /**
     * Only the hold-fee text and color depend on this value.
     */
    private fun setHoldFee(value: String?) {
        if (this.holdFee != value) {
            this.holdFee = value
            val refreshHelper: RefreshHelper = this.getRefreshHelper()
            refreshHelper.dispatch(this::refreshHoldFeeUI)
        }
    }

    /**
     * Volume feeds both currency views and both pnl values. The change is logged before assignment
     * so the log shows old and new values.
     */
    private fun setHoldVol(value: String?) {
        if (this.holdVol != value) {
            AppLog.logAfter(symbol) { "symbol:${symbol} posType:$positionType holdVol from:${this.holdVol} to $value" }
            this.holdVol = value
            val refreshHelper: RefreshHelper = this.getRefreshHelper()
            refreshHelper.dispatch(
                this::refreshBcUI,
                this::refreshQcUI,
                this::refreshPnlLast,
                this::refreshPnlFair
            )
        }
    }

    /**
     * Margin is the denominator of both pnl ratios, so both pnl refreshes run along with the
     * margin text.
     */
    private fun setIm(value: String?) {
        if (this.im != value) {
            this.im = value
            val refreshHelper: RefreshHelper = this.getRefreshHelper()
            refreshHelper.dispatch(
                this::refreshImUI,
                this::refreshPnlFair,
                this::refreshPnlLast
            )
        }
    }

    /**
     * The index price is used only as a fallback price for the notional value, so nothing else is
     * dispatched.
     */
    private fun setIndexPrice(value: String?) {
        if (this.indexPrice != value) {
            this.indexPrice = value
            this.getRefreshHelper().dispatch(this::refreshNotionValue)
        }
    }

    /**
     * The last price feeds last pnl, the last price text and the quote-currency hold volume.
     */
    private fun setLastPrice(value: String?) {
        if (this.lastPrice != value) {
            this.lastPrice = value
            val refreshHelper: RefreshHelper = this.getRefreshHelper()
            refreshHelper.dispatch(
                this::refreshPnlLast,
                this::refreshLastPriceUI,
                this::refreshQcUI
            )
        }
    }

    /**
     * Only the liquidation price display depends on this value.
     */
    private fun setLiquidatePrice(value: String?) {
        if (this.liquidatePrice != value) {
            this.liquidatePrice = value
            this.getRefreshHelper().dispatch(this::refreshLiquidatePriceUI)
        }
    }

    /**
     * Only the margin rate text depends on this value.
     */
    private fun setMarginRatio(value: String?) {
        if (this.marginRatio != value) {
            this.marginRatio = value
            this.getRefreshHelper().dispatch(this::refreshMarginRateUI)
        }
    }

    /**
     * setter of [notionValue]
     */
    private fun setNotionValue(value: String?) {
        // Dispatches nothing. It only raises notionValueChange, which the next syncWsInfo or
        // updateProduct reports.
        if (this.notionValue != value) {
            AppLog.logAfter(symbol) { "symbol:${symbol} posType:$positionType notionValue: from:${notionValue} to $value" }
            this.notionValue = value
            this.notionValueChange = true
        }
    }

    private fun setOpenAvgPrice(value: String?) {
        if (this.openAvgPrice != value) {
            this.openAvgPrice = value
            this.getRefreshHelper().dispatch(this::refreshOpenAvgPriceUI)
        }
    }

    /**
     * A new pnl value only needs its display texts and colors rebuilt.
     */
    private fun setPnlFair(value: String?) {
        if (this.pnlFair != value) {
            this.pnlFair = value
            this.getRefreshHelper().dispatch(this::refreshPnlFairUI)
        }
    }

    /**
     * Same as setPnlFair, for the last-price pnl.
     */
    private fun setPnlLast(value: String?) {
        if (this.pnlLast != value) {
            this.pnlLast = value
            this.getRefreshHelper().dispatch(this::refreshPnlLastUI)
        }
    }

    /**
     * Null is ignored, so an existing ratio is never cleared through this setter.
     */
    private fun setProfitRatio(value: String?) {
        if (this.profitRatio != value && value != null) {
            this.profitRatio = value
            this.getRefreshHelper().dispatch(this::refreshProfitRatioUI)
        }
    }

    private fun setRealised(value: String?) {
        if (this.realised != value) {
            this.realised = value
            this.getRefreshHelper().dispatch(this::refreshRealisedUI)
        }
    }

    /**
     * Null is ignored and nothing is dispatched, since this is a stored copy of the display text.
     */
    private fun setShowLiquidatePrice(value: String?) {
        if (this.showLiquidatePrice != value && value != null) {
            this.showLiquidatePrice = value
        }
    }

    /**
     * Result of one syncWsInfo or updateProduct call. Because the instance is reused per thread,
     * its values are only meaningful until the next call on the same thread.
     */
    class FieldChangeInfo {
        /**
         * [PerpOpenPositionData.syncWsInfo] 方法内部调用 [PerpOpenPositionData.refreshPnlLast] 、 [PerpOpenPositionData.refreshPnlFair]
         * @return (pnl || pnl的实际计算因子变更)
         */
        var pnlChanged = false

        /**
         * @return 保证金率自己的变更
         */
        var marginRatioChanged = false

        /**
         * @return 是否 value发生变化
         */
        var valueChanged = false

        /**
         * @return 名义价值变化
         */
        var notionValueChanged = false

        /**
         * Clears pnlChanged, marginRatioChanged and notionValueChanged. valueChanged is left as it
         * is.
         */
        fun reset() {
            pnlChanged = false
            marginRatioChanged = false
            notionValueChanged = false
        }
    }

    /**
     * Cache of display strings for one position. An empty string means not computed, so each
     * getter fills itself by calling the matching refresh on the position. Setters only store
     * values and are meant to be called by those refreshes.
     */
    class UiData(val position: PerpOpenPositionData) {
        /**
         * Formatted realised profit. Empty until refreshRealisedUI fills it.
         */
        private var realised: String = ""

        /**
         * Color getters use a separate loaded flag because the default None color cannot show
         * whether a value was ever computed.
         */
        private var realisedColorLoaded = false
        private var realisedColor: PriceTrend = PriceTrend.None

        fun getRealised2(): String {
            if (realised.isEmpty()) {
                position.refreshRealisedUI()
            }
            return realised
        }

        fun setRealised2(realised: String) {
            this.realised = realised
        }

        /**
         * The flag is set before the refresh runs, so if the refresh reads the color again, it
         * does not loop.
         */
        fun getRealisedColor(): PriceTrend {
            if (!realisedColorLoaded) {
                realisedColorLoaded = true
                position.refreshRealisedUI()
            }
            return realisedColor
        }

        fun setRealisedColor(realisedColor: PriceTrend) {
            this.realisedColor = realisedColor
        }

        private var closeProfitText: String = ""
        private var closeProfitRaw: String = ""
        private var profitRatio: String = ""
        private var closeProfitColorLoaded = false
        private var closeProfitColor: PriceTrend = PriceTrend.None
        /**
         * The same lazy-fill pattern repeats for each pair below: text is recomputed while empty,
         * and color is loaded once.
         */
        fun getProfitRatio2(): String {
            if (profitRatio.isEmpty()) {
                position.refreshProfitRatioUI()
            }
            return profitRatio
        }

        fun setProfitRatio2(profitRatio: String) {
            this.profitRatio = profitRatio
        }

        fun getCloseProfit(): String {
            if (closeProfitText.isEmpty()) {
                position.refreshCloseProfitUI()
            }
            return closeProfitText
        }

        fun setCloseProfitText(closeProfit: String) {
            this.closeProfitText = closeProfit
        }

        fun setCloseProfitRaw(profitRaw: String) {
            this.closeProfitRaw = profitRaw
        }

        /**
         * The refresh sets both text and color, so the first color read also fills getCloseProfit.
         */
        fun getCloseProfitColor(): PriceTrend {
            if (!closeProfitColorLoaded) {
                closeProfitColorLoaded = true
                position.refreshCloseProfitUI()
            }
            return closeProfitColor
        }

        fun setCloseProfitColor(profitColor: PriceTrend) {
            this.closeProfitColor = profitColor
        }

        private var fee: String = ""
        private var feeColorLoaded = false
        private var feeColor: PriceTrend = PriceTrend.None
        fun getFee2(): String {
            if (fee.isEmpty()) {
                position.refreshFeeUI()
            }
            return fee
        }

        fun setFee2(fee: String) {
            this.fee = fee
        }

        fun getFeeColor(): PriceTrend {
            if (!feeColorLoaded) {
                feeColorLoaded = true
                position.refreshFeeUI()
            }
            return feeColor
        }

        fun setFeeColor(feeColor: PriceTrend) {
            this.feeColor = feeColor
        }

        private var holdFee: String = ""
        private var holdFeeColorLoaded = false
        private var holdFeeColor: PriceTrend = PriceTrend.None
        fun getHoldFee2(): String {
            if (holdFee.isEmpty()) {
                position.refreshHoldFeeUI()
            }
            return holdFee
        }

        fun setHoldFee2(holdFee: String) {
            this.holdFee = holdFee
        }

        fun getHoldFeeColor(): PriceTrend {
            if (!holdFeeColorLoaded) {
                holdFeeColorLoaded = true
                position.refreshHoldFeeUI()
            }
            return holdFeeColor
        }

        fun setHoldFeeColor(holdFeeColor: PriceTrend) {
            this.holdFeeColor = holdFeeColor
        }

        private var pnlFairAmount: String = ""
        private var pnlFairAmountColorLoaded = false
        private var pnlFairAmountColor: PriceTrend = PriceTrend.None
        fun getPnlFairAmount(): String {
            if (pnlFairAmount.isEmpty()) {
                position.refreshPnlFairUI()
            }
            return pnlFairAmount
        }

        fun setPnlFairAmount(pnlFairAmount: String) {
            this.pnlFairAmount = pnlFairAmount
        }

        /**
         * refreshPnlFairUI reads this getter itself. On a first read it re-enters refreshPnlFairUI
         * once, and the loaded flag prevents any deeper nesting.
         */
        fun getPnlFairAmountColor(): PriceTrend {
            if (!pnlFairAmountColorLoaded) {
                pnlFairAmountColorLoaded = true
                position.refreshPnlFairUI()
            }
            return pnlFairAmountColor
        }

        fun setPnlFairAmountColor(pnlFairAmountColor: PriceTrend) {
            this.pnlFairAmountColor = pnlFairAmountColor
        }

        private var pnlFairRatio: String = ""
        private var pnlFairRatioColorLoaded = false
        private var pnlFairRatioColor: PriceTrend = PriceTrend.None
        fun getPnlFairRatio(): String {
            if (pnlFairRatio.isEmpty()) {
                position.refreshPnlFairUI()
            }
            return pnlFairRatio
        }

        fun setPnlFairRatio(pnlFairRatio: String) {
            this.pnlFairRatio = pnlFairRatio
        }

        fun getPnlFairRatioColor(): PriceTrend {
            if (!pnlFairRatioColorLoaded) {
                pnlFairRatioColorLoaded = true
                position.refreshPnlFairUI()
            }
            return pnlFairRatioColor
        }

        fun setPnlFairRatioColor(pnlFairRatioColor: PriceTrend) {
            this.pnlFairRatioColor = pnlFairRatioColor
        }

        private var pnlLastAmount: String = ""
        private var pnlLastAmountColorLoaded = false
        private var pnlLastAmountColor: PriceTrend = PriceTrend.None
        fun getPnlLastAmount(): String {
            if (pnlLastAmount.isEmpty()) {
                position.refreshPnlLastUI()
            }
            return pnlLastAmount
        }

        fun setPnlLastAmount(pnlLastAmount: String) {
            this.pnlLastAmount = pnlLastAmount
        }

        /**
         * Same one-time re-entry as the fair pnl color, through refreshPnlLastUI.
         */
        fun getPnlLastAmountColor(): PriceTrend {
            if (!pnlLastAmountColorLoaded) {
                pnlLastAmountColorLoaded = true
                position.refreshPnlLastUI()
            }
            return pnlLastAmountColor
        }

        fun setPnlLastAmountColor(pnlLastAmountColor: PriceTrend) {
            this.pnlLastAmountColor = pnlLastAmountColor
        }

        private var pnlLastRatio: String = ""
        private var pnlLastRatioColorLoaded = false
        private var pnlLastRatioColor: PriceTrend = PriceTrend.None
        fun getPnlLastRatio(): String {
            if (pnlLastRatio.isEmpty()) {
                position.refreshPnlLastUI()
            }
            return pnlLastRatio
        }

        fun setPnlLastRatio(pnlLastRatio: String) {
            this.pnlLastRatio = pnlLastRatio
        }

        fun getPnlLastRatioColor(): PriceTrend {
            if (!pnlLastRatioColorLoaded) {
                pnlLastRatioColorLoaded = true
                position.refreshPnlLastUI()
            }
            return pnlLastRatioColor
        }

        fun setPnlLastRatioColor(pnlLastRatioColor: PriceTrend) {
            this.pnlLastRatioColor = pnlLastRatioColor
        }

        private var holdVolBc = ""
        private var holdVolQc = ""
        fun getHoldVolBc(): String {
            if (holdVolBc.isEmpty()) {
                position.refreshBcUI()
            }
            return holdVolBc
        }

        fun setHoldVolBc(bcVol: String) {
            holdVolBc = bcVol
        }

        /**
         * Returns exactly what getHoldVolQc returns.
         */
        fun getHoldVolQcDisplay(): String {
            return getHoldVolQc()
        }

        fun getHoldVolQc(): String {
            if (holdVolQc.isEmpty()) {
                position.refreshQcUI()
            }
            return holdVolQc
        }

        fun setHoldVolQc(qcVol: String) {
            holdVolQc = qcVol
        }

        private var closeVolBc = ""
        private var closeVolQc = ""
        fun getCloseVolBc(): String {
            if (closeVolBc.isEmpty()) {
                position.refreshCloseVolBcUI()
            }
            return closeVolBc
        }

        fun setCloseVolBc(bcVol: String) {
            closeVolBc = bcVol
        }

        /**
         * Returns exactly what getCloseVolQc returns.
         */
        fun getCloseVolQcDisplay(): String {
            return getCloseVolQc()
        }

        fun getCloseVolQc(): String {
            if (closeVolQc.isEmpty()) {
                position.refreshCloseVolQcUI()
            }
            return closeVolQc
        }

        fun setCloseVolQc(closeVolQc: String) {
            this.closeVolQc = closeVolQc
        }

        /**
         * Plain text caches for the price and margin views. Each one is filled by its own refresh
         * method on the position.
         */
        private var marginRate = ""
        private var liquidatePrice = ""
        private var openAvgPrice = ""
        private var closeAvgPrice = ""
        private var im = ""
        private var fairPrice = ""
        private var lastPrice = ""
        fun getMarginRate(): String {
            if (marginRate.isEmpty()) {
                position.refreshMarginRateUI()
            }
            return marginRate
        }

        fun setMarginRate(marginRate: String) {
            this.marginRate = marginRate
        }

        /**
         * refreshLiquidatePriceUI also copies this text into the position's showLiquidatePrice.
         */
        fun getLiquidatePrice2(): String {
            if (liquidatePrice.isEmpty()) {
                position.refreshLiquidatePriceUI()
            }
            return liquidatePrice
        }

        fun setLiquidatePrice3(liquidatePrice: String) {
            this.liquidatePrice = liquidatePrice
        }

        fun getOpenAvgPrice2(): String {
            if (openAvgPrice.isEmpty()) {
                position.refreshOpenAvgPriceUI()
            }
            return openAvgPrice
        }

        fun setOpenAvgPrice2(openAvgPrice: String) {
            this.openAvgPrice = openAvgPrice
        }

        fun getCloseAvgPrice2(): String {
            if (closeAvgPrice.isEmpty()) {
                position.refreshCloseAvgPriceUI()
            }
            return closeAvgPrice
        }

        fun setCloseAvgPrice2(closeAvgPrice: String) {
            this.closeAvgPrice = closeAvgPrice
        }

        fun getIm2(): String {
            if (im.isEmpty()) {
                position.refreshImUI()
            }
            return im
        }

        fun setIm2(im: String) {
            this.im = im
        }

        fun getFairPrice(): String {
            if (fairPrice.isEmpty()) {
                position.refreshFairPriceUI()
            }
            return fairPrice
        }

        fun setFairPrice2(fairPrice: String) {
            this.fairPrice = fairPrice
        }

        fun getLastPrice(): String {
            if (lastPrice.isEmpty()) {
                position.refreshLastPriceUI()
            }
            return lastPrice
        }

        fun setLastPrice2(lastPrice: String) {
            this.lastPrice = lastPrice
        }
    }
}
