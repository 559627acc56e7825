/*
 * Holds one perpetual limit order as parsed by Gson and keeps it current from two push streams:
 * syncWsInfo merges a newer order snapshot and syncTpSlInfo merges take-profit and stop-loss
 * values. Display strings live in the nested UiData and are built lazily: each is computed on
 * first read while empty and rewritten by a private refresh function. Setters that change a
 * displayed value pass the affected refresh functions to refreshHelper.register. Each sync call
 * and updateProduct ends with refreshHelper.notifyChanged after all fields are written. Price,
 * volume and contract scales come from the product given to updateProduct, with fallbacks until it
 * arrives.
 */
package com.quavalor.vau.business.trade.bean.perpetual

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.quavalor.vau.business.trade.ws.perpetual.entity.common.PerpCalcType
import com.quavalor.vau.business.trade.ws.perpetual.entity.common.PerpLimitOrderState
import com.quavalor.vau.business.trade.ws.perpetual.entity.response.PerpetualStopOrderPushData
import java.io.Serializable
import unnamed.DecimalMath
import unnamed.OrderItem
import unnamed.PerpValueFormatter
import unnamed.PipCalculator
import unnamed.PlaceholderPolicy
import unnamed.ProviderHolder
import unnamed.RefreshHelper
import unnamed.formatPrice

/**
 * Most setters are private, so after Gson fills the object, fields change mainly through
 * syncWsInfo, syncTpSlInfo and updateProduct.
 */
@Keep
class PerpLimitOrderData : Serializable, OrderItem {
    @SerializedName("positionMode")
    var positionMode: Int = 0
        /**
         * Most setters below share this guard: assigning the value already held returns early, so
         * an unchanged push field neither rewrites the field nor registers any UI refresh.
         */
        private set(value) {
            if (field == value) {
                return
            }
            field = value
        }

    @SerializedName("orderId")
    val orderId: String = ""

    @SerializedName("positionId")
    var positionId: Long = 0
        private set(value) {
            if (field == value) {
                return
            }
            field = value
        }

    @SerializedName("symbol")
    val symbol: String = ""

    @SerializedName("side")
    var side: Int = 0
        private set(value) {
            if (field == value) {
                return
            }
            field = value
        }

    @SerializedName("openType")
    var openType: Int = 0
        private set(value) {
            if (field == value) {
                return
            }
            field = value
        }

    @SerializedName("openAvgPrice")
    var openAvgPrice: String? = null
        private set

    @SerializedName("priceStr")
    var priceStr: String? = null
        private set

    @SerializedName("price")
    var price: String? = null
        /**
         * A new price also overwrites priceStr. It registers the order price and both
         * quote-currency volumes, because those volume functions pass price as their conversion
         * input.
         */
        private set(value) {
            if (field == value) {
                return
            }
            field = value
            priceStr = value
            refreshHelper.register(
                ::refreshOrderPriceUI,
                ::refreshVolQcUI,
                ::refreshDealVolQcUI
            )
        }

    @SerializedName("vol")
    var vol: String? = null
        private set(value) {
            if (field == value) {
                return
            }
            field = value
            // vol feeds both the base- and quote-currency order volume, so both are registered;
            // deal volumes are untouched.
            refreshHelper.register(
                ::refreshVolBcUI,
                ::refreshVolQcUI
            )
        }

    @SerializedName("dealVol")
    var dealVol: String? = null
        private set(value) {
            if (field == value) {
                return
            }
            field = value
            // dealVol feeds only the two deal-volume strings.
            refreshHelper.register(
                ::refreshDealVolBcUI,
                ::refreshDealVolQcUI
            )
        }

    @SerializedName("dealAvgPrice")
    var dealAvgPrice: String? = null
        private set(value) {
            if (field == value) {
                return
            }
            field = value
        }

    @SerializedName("dealAvgPriceStr")
    var dealAvgPriceStr: String? = null
        private set

    @SerializedName("remainVol")
    var remainVol: String? = null
        get() {
            // A null remainVol is filled from DecimalMath.subtract2(vol, dealVol) and stored.
            // Later changes to vol or dealVol through their setters therefore do not update it;
            // only a non-null assignment, as in syncWsInfo, replaces it.
            if (field == null) {
                field = DecimalMath.subtract2(vol, dealVol)
            }
            return field
        }
        private set(value) {
            if (field == value) {
                return
            }
            field = value
        }

    @SerializedName("lossTrend")
    var lossTrend: Int = 0
        private set(value) {
            if (field == value) {
                return
            }
            field = value
        }

    @SerializedName("profitTrend")
    var profitTrend: Int = 0
        private set(value) {
            if (field == value) {
                return
            }
            field = value
        }

    @SerializedName("takeProfitType")
    var takeProfitType: Int = 0
        private set(value) {
            if (field == value) {
                return
            }
            field = value
        }

    @SerializedName("stopLossType")
    var stopLossType: Int = 0
        private set(value) {
            if (field == value) {
                return
            }
            field = value
        }

    @SerializedName("stopLossPrice")
    var stopLossPrice: String? = null
        private set(value) {
            if (field == value) {
                return
            }
            field = value
            refreshHelper.register(::refreshSlUI)
        }

    @SerializedName("takeProfitPrice")
    var takeProfitPrice: String? = null
        private set(value) {
            if (field == value) {
                return
            }
            field = value
            refreshHelper.register(::refreshTpUI)
        }

    @SerializedName("orderType")
    var orderType: Int = 0
        private set(value) {
            if (field == value) {
                return
            }
            field = value
        }

    @SerializedName("category")
    var category: Int = 0
        private set(value) {
            if (field == value) {
                return
            }
            field = value
        }

    @SerializedName("liquidatePrice")
    var liquidatePrice: String? = null
        private set(value) {
            if (field == value) {
                return
            }
            field = value
            refreshHelper.register(::refreshLiquidatePriceUI)
        }

    @SerializedName("leverage")
    var leverage: Int = 0
        private set(value) {
            if (field == value) {
                return
            }
            field = value
        }

    @SerializedName("usedMargin")
    var usedMargin: String? = null
        private set(value) {
            if (field == value) {
                return
            }
            field = value
        }

    @SerializedName("orderMargin")
    var orderMargin: String? = null
        private set(value) {
            if (field == value) {
                return
            }
            field = value
        }

    @SerializedName("profit")
    var profit: String? = null
        private set(value) {
            if (field == value) {
                return
            }
            field = value
        }

    @SerializedName("pnlRate")
    var pnlRate: String? = null
        private set

    @SerializedName("takerFee")
    var takerFee: String? = null
        private set(value) {
            if (field == value) {
                return
            }
            field = value
        }

    @SerializedName("makerFee")
    var makerFee: String? = null
        private set(value) {
            if (field == value) {
                return
            }
            field = value
        }

    @SerializedName("feeCurrency")
    var feeCurrency: String? = null
        private set(value) {
            if (field == value) {
                return
            }
            field = value
        }

    @SerializedName("state")
    var state: Int = 0
        private set(value) {
            if (field == value) {
                return
            }
            field = value
        }

    @SerializedName("reduceOnly")
    var reduceOnly: Boolean? = null
        private set

    @SerializedName("externalOid")
    var externalOid: String? = null
        private set(value) {
            if (field == value) {
                return
            }
            field = value
        }

    @SerializedName("errorCode")
    var errorCode: Int? = null
        private set(value) {
            if (field == value) {
                return
            }
            field = value
        }

    @SerializedName("showCancelReason")
    var showCancelReason: Int? = null
        private set

    @SerializedName("priceProtect")
    var priceProtect: Int? = null
        private set

    @SerializedName("showProfitRateShare")
    var showProfitRateShare: Int? = null
        private set

    @SerializedName("voucher")
    var voucher: Boolean? = null
        private set

    /**
     * Starts at -1, so syncWsInfo's check wsInfo.version < version passes for any push version of
     * -1 or more until a version has been recorded.
     */
    @SerializedName("version")
    var version: Long = -1L
        private set(value) {
            if (field == value) {
                return
            }
            field = value
        }

    @SerializedName("createTime")
    var createTime: Long? = null
        private set(value) {
            if (field == value) {
                return
            }
            field = value
        }

    @SerializedName("updateTime")
    var updateTime: Long = 0
        private set(value) {
            if (field == value) {
                return
            }
            field = value
        }

    /**
     * Transient members below are skipped by Gson and Java serialization, and the holders are
     * created lazily on demand.
     */
    @Transient
    private var uiDataHolder: UiData? = null

    /**
     * Last order push accepted by syncWsInfo, kept to compare versions with the next push.
     */
    @Transient
    private var orderPushData: PerpLimitOrderData? = null

    /**
     * Last TP/SL push accepted by syncTpSlInfo, kept for its ts.
     */
    @Transient
    private var tpslPushData: PerpetualStopOrderPushData? = null

    @Transient
    private var refreshHelperHolder: RefreshHelper? = null

    /**
     * Int.MIN_VALUE marks the price scale as unresolved. The public setter registers every
     * price-formatted string, while the getter resolves the scale without registering, by writing
     * the backing field directly.
     */
    @Transient
    var digit: Int = Int.MIN_VALUE
        set(value) {
            if (field == value) {
                return
            }
            field = value
            refreshHelper.register(
                ::refreshOrderPriceUI,
                ::refreshTpUI,
                ::refreshSlUI,
                ::refreshLiquidatePriceUI
            )
        }
        get() {
            // Resolution order is productInfo.priceScale, then the scale read from the current
            // price string, then the configured default scale. The result is cached, so a price
            // that arrives later does not change it until digit is set again, for example by
            // updateProduct.
            if (field == Int.MIN_VALUE) {
                field = productInfo?.priceScale ?: (
                        price?.let {
                            PerpValueFormatter.scaleOf(it)
                        } ?: ProviderHolder.delegate.scaleConfig().defaultScale()
                        )
            }
            return field
        }

    @Transient
    var productInfo: PerpetualProductData? = null
        private set

    /**
     * Uses the same Int.MIN_VALUE sentinel; a change registers the two quote-currency volume
     * strings.
     */
    @Transient
    private var amountScale: Int = Int.MIN_VALUE
        private set(value) {
            if (field == value) {
                return
            }
            field = value
            refreshHelper.register(
                ::refreshVolQcUI,
                ::refreshDealVolQcUI
            )
        }
        get() {
            // Falls back to the configured default amount scale when no product is attached.
            if (field == Int.MIN_VALUE) {
                field =
                    productInfo?.amountScale ?: ProviderHolder.delegate.scaleConfig().defaultAmountScale()
            }
            return field
        }

    /**
     * Contract scale: a change registers the two base-currency volume strings. An unresolved value
     * falls back to productInfo.contractScale or the default scale.
     */
    private var contractDigit: Int = Int.MIN_VALUE
        set(value) {
            if (field == value) {
                return
            }
            field = value
            refreshHelper.register(
                ::refreshVolBcUI,
                ::refreshDealVolBcUI
            )
        }
        get() {
            if (field == Int.MIN_VALUE) {
                field = productInfo?.contractScale ?: ProviderHolder.delegate.scaleConfig().defaultScale()
            }
            return field
        }

    /**
     * Created on first use and cached in the transient holder, so every setter and sync on this
     * instance shares one RefreshHelper.
     */
    private val refreshHelper: RefreshHelper
        get() {
            return refreshHelperHolder ?: RefreshHelper().also {
                refreshHelperHolder = it
            }
        }

    /**
     * Quote-currency volume passes price as the conversion input; the base-currency variant below
     * passes null instead.
     */
    private fun refreshVolQcUI() {
        uiData.volQc = PerpValueFormatter.formatVolume(
            vol,
            PerpCalcType.QuoteCurrency,
            productInfo,
            price
        )
    }

    private fun refreshVolBcUI() {
        uiData.volBc = PerpValueFormatter.formatVolume(
            vol,
            PerpCalcType.BaseCurrency,
            productInfo,
            null
        )
    }

    private fun refreshDealVolQcUI() {
        uiData.dealVolQc = PerpValueFormatter.formatVolume(
            dealVol,
            PerpCalcType.QuoteCurrency,
            productInfo,
            price
        )
    }

    private fun refreshDealVolBcUI() {
        uiData.dealVolBc = PerpValueFormatter.formatVolume(
            dealVol,
            PerpCalcType.BaseCurrency,
            productInfo,
            null
        )
    }

    /**
     * History variants price volumes with dealAvgPriceStr instead of the order price. No setter
     * registers these two, and nothing here reassigns dealAvgPriceStr, so they are computed on
     * first read while empty and then kept.
     */
    private fun refreshHistoryVolQcUI() {
        uiData.historyVolQc = PerpValueFormatter.formatVolume(
            vol,
            PerpCalcType.QuoteCurrency,
            productInfo,
            dealAvgPriceStr
        )
    }

    private fun refreshHistoryDealVolQcUI() {
        uiData.historyDealVolQc = PerpValueFormatter.formatVolume(
            dealVol,
            PerpCalcType.QuoteCurrency,
            productInfo,
            dealAvgPriceStr
        )
    }

    /**
     * Formats with digit, whose read may resolve the price scale as a side effect.
     */
    private fun refreshOrderPriceUI() {
        uiData.orderPrice = price.formatPrice(digit)
    }

    private fun refreshTpUI() {
        uiData.tpPrice = takeProfitPrice.formatPrice(digit)
    }

    private fun refreshSlUI() {
        uiData.slPrice = stopLossPrice.formatPrice(digit)
    }

    private fun refreshLiquidatePriceUI() {
        // The threshold is PipCalculator.pipSize(-digit) as a decimal string, rebuilt from the
        // current price scale on each refresh.
        val minDigitDecimal = PipCalculator.pipSize(-digit).toString()
        // A liquidation price that compares at or below the threshold is shown as "--". Otherwise
        // it is formatted to digit places with the DashIfNonPositive placeholder policy.
        uiData.liquidatePrice =
            if (DecimalMath.compare(liquidatePrice, minDigitDecimal) <= 0) {
                "--"
            } else {
                liquidatePrice.formatPrice(
                    digit,
                    placeholderPolicy = PlaceholderPolicy.DashIfNonPositive
                )
            }
    }

    /**
     * True only for the Pending and Waiting state values; every other state yields false.
     */
    val isEnable: Boolean
        get() {
            return state == PerpLimitOrderState.Pending.value ||
                    state == PerpLimitOrderState.Waiting.value
        }

    /**
     * Only null counts as unset, so an empty or zero price string still reports enabled.
     */
    val isSlEnable: Boolean get() = stopLossPrice != null

    val isTpEnable: Boolean get() = takeProfitPrice != null

    /**
     * Returns false and changes nothing when a TP/SL push was already accepted with an equal or
     * later ts; the first push is always accepted. Example: with last accepted ts 100, an incoming
     * ts 100 is dropped, while ts 101 is applied and returns true.
     */
    internal fun syncTpSlInfo(tpSlWsData: PerpetualStopOrderPushData): Boolean {
        if (tpslPushData != null && tpslPushData!!.ts >= tpSlWsData.ts) {
            return false
        }
        tpslPushData = tpSlWsData

        // The trend and type fields are copied first; they register no refresh.
        lossTrend = tpSlWsData.lossTrend
        profitTrend = tpSlWsData.profitTrend
        takeProfitType = tpSlWsData.takeProfitType
        stopLossType = tpSlWsData.stopLossType

        // When changed, these register refreshSlUI and refreshTpUI respectively. A null from the
        // push clears the price and makes isSlEnable or isTpEnable false.
        stopLossPrice = tpSlWsData.stopLossPrice

        takeProfitPrice = tpSlWsData.takeProfitPrice
        // Notified once, after all six fields are written.
        refreshHelper.notifyChanged()
        return true
    }

    /**
     * Applies a push only if its version is at least the current version and strictly greater than
     * the last accepted push. Example: at version 5 with no earlier push, a push with version 5 is
     * applied and recorded. A second push with version 5 is then dropped, and version 4 fails the
     * first check.
     */
    internal fun syncWsInfo(wsInfo: PerpLimitOrderData) {
        if (wsInfo.version < version) {
            return
        }
        orderPushData?.let {
            if (it.version >= wsInfo.version) {
                return
            }
        }
        orderPushData = wsInfo

        // Fields are copied through their setters, so only changed values register refreshes.
        // Fields not listed, such as liquidatePrice, stopLossPrice, takeProfitPrice,
        // dealAvgPriceStr and reduceOnly, keep their current values.
        positionId = wsInfo.positionId
        price = wsInfo.price
        vol = wsInfo.vol
        leverage = wsInfo.leverage
        side = wsInfo.side
        category = wsInfo.category
        orderType = wsInfo.orderType
        dealAvgPrice = wsInfo.dealAvgPrice
        dealVol = wsInfo.dealVol
        orderMargin = wsInfo.orderMargin
        takerFee = wsInfo.takerFee
        makerFee = wsInfo.makerFee
        profit = wsInfo.profit
        feeCurrency = wsInfo.feeCurrency
        openType = wsInfo.openType
        state = wsInfo.state
        externalOid = wsInfo.externalOid
        errorCode = wsInfo.errorCode
        usedMargin = wsInfo.usedMargin
        createTime = wsInfo.createTime
        updateTime = wsInfo.updateTime
        positionMode = wsInfo.positionMode
        // version is written after the data fields, so the first check in the next call compares
        // against this push.
        version = wsInfo.version

        // Reading wsInfo.remainVol runs that object's getter. A push without remainVol therefore
        // supplies DecimalMath.subtract2 of its own vol and dealVol.
        remainVol = wsInfo.remainVol

        // Called once after every field is written, whether or not any setter registered a
        // refresh.
        refreshHelper.notifyChanged()
    }


    /**
     * productInfo is assigned before the scales, so the refresh functions registered by the scale
     * setters read the new product. Each scale setter registers only if its value differs, and the
     * product scales replace any fallback scale resolved earlier.
     */
    internal fun updateProduct(product: PerpetualProductData) {
        this.productInfo = product
        digit = product.priceScale
        amountScale = product.amountScale
        contractDigit = product.contractScale
        refreshHelper.notifyChanged()
    }

    /**
     * Created on first read and cached. The refresh functions write into this same instance, so a
     * UiData getter that triggers a refresh never creates a second holder.
     */
    val uiData: UiData
        get() {
            return uiDataHolder ?: UiData(this).also {
                uiDataHolder = it
            }
        }

    /**
     * An empty string marks a value as not yet computed. Each getter then calls the owner's
     * refresh function, which assigns the field through owner.uiData, and returns the result. A
     * refresh that yields an empty string leaves the field empty, so it is recomputed on every
     * read.
     */
    class UiData(private val owner: PerpLimitOrderData) {
        var orderPrice: String = ""
            get() {
                if (field.isEmpty()) {
                    owner.refreshOrderPriceUI()
                }
                return field
            }

        var tpPrice: String = ""
            get() {
                if (field.isEmpty()) {
                    owner.refreshTpUI()
                }
                return field
            }

        var slPrice: String = ""
            get() {
                if (field.isEmpty()) {
                    owner.refreshSlUI()
                }
                return field
            }

        var dealVolBc: String = ""
            get() {
                if (field.isEmpty()) {
                    owner.refreshDealVolBcUI()
                }
                return field
            }

        var dealVolQc: String = ""
            get() {
                if (field.isEmpty()) {
                    owner.refreshDealVolQcUI()
                }
                return field
            }

        /**
         * Has no storage of its own; it reads dealVolQc, including its lazy refresh.
         */
        val dealVolQcAlias: String
            get() = dealVolQc

        /**
         * 合约委托历史的成交额
         */
        var historyDealVolQc: String = ""
            get() {
                if (field.isEmpty()) {
                    owner.refreshHistoryDealVolQcUI()
                }
                return field
            }

        /**
         * Plain storage with no lazy refresh; nothing in this class writes it.
         */
        var spareH: String = ""

        var volBc: String = ""
            get() {
                if (field.isEmpty()) {
                    owner.refreshVolBcUI()
                }
                return field
            }

        var volQc: String = ""
            get() {
                if (field.isEmpty()) {
                    owner.refreshVolQcUI()
                }
                return field
            }

        val volQcAlias: String
            get() = volQc

        /**
         * 合约委托历史的委托额
         */
        var historyVolQc: String = ""
            get() {
                if (field.isEmpty()) {
                    owner.refreshHistoryVolQcUI()
                }
                return field
            }

        var spareL: String = ""

        /**
         * Filled by refreshLiquidatePriceUI, which may store "--" instead of a formatted price.
         */
        var liquidatePrice: String = ""
            get() {
                if (field.isEmpty()) {
                    owner.refreshLiquidatePriceUI()
                }
                return field
            }
    }
}
