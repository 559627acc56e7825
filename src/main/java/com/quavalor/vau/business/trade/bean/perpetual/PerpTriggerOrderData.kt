/*
 * Holds one perpetual trigger order as Gson fills it, and keeps display strings for its prices and
 * volume that are formatted lazily and cached in a companion UiData object. Prices are formatted
 * to a price scale, and volume is converted to base and quote currency through PerpCalculator
 * using the product info and scales. When syncWsInfo or updateProduct assigns a changed price,
 * volume or scale, the matching refresh method is handed to a RefreshHelper, and flush is called
 * once after the whole batch of assignments. UiData reads back into its owner: any field still
 * empty is recomputed on read.
 */
package com.quavalor.vau.business.trade.bean.perpetual

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.quavalor.vau.business.trade.ws.perpetual.entity.common.PerpCalcType
import com.quavalor.vau.business.trade.ws.perpetual.entity.common.PerpOrderType
import com.quavalor.vau.business.trade.ws.perpetual.entity.common.PerpTriggerOrderState
import java.io.Serializable
import unnamed.PerpCalculator
import unnamed.ProviderHolder
import unnamed.RefreshHelper
import unnamed.Refreshable
import unnamed.formatDecimal

/**
 * Gson writes the annotated fields by reflection rather than through the private setters, so a
 * freshly parsed object schedules no refresh work; its display strings are built on first read
 * through UiData instead.
 */
@Keep
class PerpTriggerOrderData : Serializable, Refreshable {
    @SerializedName("createTime")
    var createTime: Long = 0L
        private set

    @SerializedName("errorCode")
    var errorCode: Int? = null
        private set

    @SerializedName("executeCycle")
    var executeCycle: Int = 0
        private set

    /**
     * id and symbol are read-only and never touched by syncWsInfo, so they keep the values from
     * the original parse.
     */
    @SerializedName("id")
    val id: String = ""

    @SerializedName("leverage")
    var leverage: Int = 0
        private set(value) {
            if (field != value) {
                field = value
            }
        }

    @SerializedName("lossTrend")
    var lossTrend: Int = 0
        private set(value) {
            if (field != value) {
                field = value
            }
        }

    @SerializedName("marketOrderLevel")
    var marketOrderLevel: Int = 0
        private set

    @SerializedName("openType")
    var openType: Int = 0
        private set

    @SerializedName("orderId")
    var orderId: String? = null
        private set

    @SerializedName("orderType")
    var orderType: Int = 0
        private set

    @SerializedName("positionMode")
    var positionMode: Int = 0
        private set

    /**
     * This setter, and those for stopLossPrice, takeProfitPrice, triggerPrice and vol below, only
     * schedules work when the value actually changes, so a repeated push with the same price
     * queues nothing.
     */
    @SerializedName("price")
    var price: String? = null
        private set(value) {
            if (field != value) {
                field = value
                refreshHelper.schedule(this::refreshPriceUI)
            }
        }

    @SerializedName("priceProtect")
    var priceProtect: Int = 0
        private set

    /**
     * Marked transient so neither Gson nor Java serialization carries it; it is set only by
     * updateProduct and then takes priority in the scale getters.
     */
    @Transient
    var productInfo: PerpetualProductData? = null
        private set

    @SerializedName("profitTrend")
    var profitTrend: Int = 0
        private set(value) {
            if (field != value) {
                field = value
            }
        }

    @SerializedName("reduceOnly")
    var reduceOnly: Boolean? = null
        private set

    @Transient
    private var refreshHelperHolder: RefreshHelper? = null

    @SerializedName("side")
    var side: Int = 0
        private set

    @SerializedName("state")
    var state: Int = 0
        private set

    @SerializedName("stopLossPrice")
    var stopLossPrice: String? = null
        private set(value) {
            if (field != value) {
                field = value
                refreshHelper.schedule(this::refreshSLUI)
            }
        }

    @SerializedName("stopLossType")
    var stopLossType: Int = 0
        private set(value) {
            if (field != value) {
                field = value
            }
        }

    @SerializedName("symbol")
    val symbol: String = ""

    @SerializedName("takeProfitPrice")

    var takeProfitPrice: String? = null
        private set(value) {
            if (field != value) {
                field = value
                refreshHelper.schedule(this::refreshTPUI)
            }
        }

    @SerializedName("takeProfitType")
    var takeProfitType: Int = 0
        private set(value) {
            if (field != value) {
                field = value
            }
        }

    @SerializedName("trend")
    var trend: Int = 0
        private set

    @SerializedName("triggerPrice")
    var triggerPrice: String? = null
        private set(value) {
            if (field != value) {
                field = value
                refreshHelper.schedule(this::refreshTriggerPriceUI)
            }
        }

    @SerializedName("triggerType")
    var triggerType: Int? = null
        private set

    @Transient
    private var uiDataHolder: UiData? = null

    @SerializedName("updateTime")
    var updateTime: Long = 0L
        private set

    @SerializedName("vol")
    var vol: String? = null
        private set(value) {
            if (field != value) {
                field = value
                refreshHelper.schedule(this::refreshVolBcUI, this::refreshVolQcUI)
            }
        }

    /**
     * Price used for the quote-currency volume; it is computed lazily, and a null result leaves
     * the field null, so the lookup runs again on every read until a price exists.
     */
    @Transient
    private var volPrice: String? = null
        get() {
            if (field == null) {
                field = refreshVolPrice()
            }
            return field
        }
        set(value) {
            if (field != value) {
                field = value
                refreshHelper.schedule(this::refreshVolQcUI)
            }
        }

    @Transient
    private var wsPushData: PerpTriggerOrderData? = null

    // Int.MIN_VALUE marks a scale that has not been resolved yet
    @Transient
    private var digit: Int = Int.MIN_VALUE
        get() {
            // The price scale comes from the product if one is known, otherwise from the scale of
            // the price string itself, otherwise from the configured default; for example with no
            // product and a price of "0.0125", the scale is whatever priceScaleOf reports for that
            // string.
            if (field == Int.MIN_VALUE) {
                val productInfo = this.productInfo
                val priceScale: Int
                if (productInfo != null) {
                    priceScale = productInfo.priceScale
                } else {
                    val price = this.price
                    val integer: Int?
                    if (price != null) {
                        integer = PerpCalculator.priceScaleOf(price)
                    } else {
                        integer = null
                    }
                    priceScale =
                        integer ?: ProviderHolder.delegate.instance().scaleConfig().defaultScale()
                }
                // The resolved scale is cached, so a later change of price does not change it
                // until updateProduct assigns a new one.
                field = priceScale
            }
            return field
        }
        set(value) {
            // The setter compares against the raw field, so the first assignment after
            // construction always differs from the sentinel and queues all four price refreshes.
            if (field != value) {
                field = value
                refreshHelper.schedule(
                    this::refreshTriggerPriceUI,
                    this::refreshPriceUI,
                    this::refreshTPUI,
                    this::refreshSLUI
                )
            }
        }

    @Transient
    private var amountScale: Int = Int.MIN_VALUE
        get() {
            // Same sentinel pattern as digit, but there is no fallback to the price string: it is
            // the product value or the configured default.
            if (field == Int.MIN_VALUE) {
                val productInfo = this.productInfo
                field =
                    productInfo?.amountScale ?: ProviderHolder.delegate.instance().scaleConfig().defaultAmountScale()
            }
            return field
        }
        set(value) {
            if (field != value) {
                field = value
                refreshHelper.schedule(this::refreshVolQcUI)
            }
        }

    /**
     * Resolved like amountScale but from contractScale; a change only queues the base-currency
     * volume refresh.
     */
    private var contractDigit: Int = Int.MIN_VALUE
        get() {
            if (field == Int.MIN_VALUE) {
                val productInfo = this.productInfo
                field =
                    productInfo?.contractScale ?: ProviderHolder.delegate.instance().scaleConfig().defaultScale()
            }
            return field
        }
        set(value) {
            if (field != value) {
                field = value
                refreshHelper.schedule(this::refreshVolBcUI)
            }
        }

    /**
     * Created on first use and kept in a transient field, so an object restored from serialization
     * builds a new helper when first needed.
     */
    private val refreshHelper: RefreshHelper
        get() {
            var refreshHelperHolder = this.refreshHelperHolder
            if (refreshHelperHolder == null) {
                refreshHelperHolder = RefreshHelper()
                this.refreshHelperHolder = refreshHelperHolder
            }
            return refreshHelperHolder
        }

    /**
     * UiData holds a back reference to this order, so its getters can call the refresh methods
     * below.
     */
    val uiData: UiData
        get() {
            var uiDataHolder = this.uiDataHolder
            if (uiDataHolder == null) {
                uiDataHolder = UiData(this)
                this.uiDataHolder = uiDataHolder
            }
            return uiDataHolder
        }

    /**
     * Each price refresh formats with digit, which may resolve the scale on the spot if no product
     * has been set yet.
     */
    internal fun refreshPriceUI() {
        uiData.price2 = price.formatDecimal(digit)
    }

    internal fun refreshSLUI() {
        uiData.stopLossPrice2 = stopLossPrice.formatDecimal(digit)
    }

    internal fun refreshTPUI() {
        uiData.takeProfitPrice2 = takeProfitPrice.formatDecimal(digit)
    }

    internal fun refreshTriggerPriceUI() {
        uiData.triggerPrice2 = triggerPrice.formatDecimal(digit)
    }

    /**
     * Base-currency volume needs no price, so null is passed where the quote conversion passes
     * volPrice.
     */
    internal fun refreshVolBcUI() {
        uiData.volBc = PerpCalculator.calcVolume(vol, PerpCalcType.BaseCurrency, productInfo, null)
    }

    /**
     * Limit orders execute at their own price, so that price values the volume; other order types
     * use the trigger price instead.
     */
    private fun refreshVolPrice(): String? {
        if (PerpOrderType.isLimitOrder(orderType)) {
            return price
        }
        return triggerPrice
    }

    /**
     * Uses volPrice through its getter, so calling this before any sync still finds a price if
     * price or triggerPrice is set.
     */
    internal fun refreshVolQcUI() {
        uiData.volQcRefreshed = PerpCalculator.calcVolume(vol, PerpCalcType.QuoteCurrency, productInfo, volPrice)
    }

    /**
     * Only the Approval state counts as enabled; every other state value returns false.
     */
    fun isEnable(): Boolean {
        return state == PerpTriggerOrderState.Approval.value
    }

    /**
     * Compares against the literal 1 directly, whereas refreshVolPrice asks
     * PerpOrderType.isLimitOrder.
     */
    fun isLimitOrderType(): Boolean {
        return orderType == 1
    }

    /**
     * Any non-null price counts, including an empty string.
     */
    fun isSlEnable(): Boolean {
        return stopLossPrice != null
    }

    fun isTpEnable(): Boolean {
        return takeProfitPrice != null
    }

    // Pushes that are not newer than the last applied one are ignored
    internal fun syncWsInfo(wsInfo: PerpTriggerOrderData) {
        // The newest applied push is kept whole, so its updateTime is the reference for later
        // pushes; the first push is always applied, even when its updateTime is older than the
        // parsed object's own.
        val wsPushData = this.wsPushData
        // A push with an equal timestamp is also dropped: with a stored updateTime of 1000, an
        // incoming 1000 is ignored and 1001 is applied.
        if (wsPushData != null && wsPushData.updateTime >= wsInfo.updateTime) {
            return
        }
        this.wsPushData = wsInfo
        leverage = wsInfo.leverage
        side = wsInfo.side
        triggerPrice = wsInfo.triggerPrice
        price = wsInfo.price
        // Assigned after triggerPrice and price so the new values are used; its setter queues the
        // quote volume refresh only if the result differs.
        volPrice = refreshVolPrice()
        vol = wsInfo.vol
        openType = wsInfo.openType
        triggerType = wsInfo.triggerType
        state = wsInfo.state
        executeCycle = wsInfo.executeCycle
        trend = wsInfo.trend
        orderType = wsInfo.orderType
        createTime = wsInfo.createTime
        updateTime = wsInfo.updateTime
        lossTrend = wsInfo.lossTrend
        profitTrend = wsInfo.profitTrend
        stopLossPrice = wsInfo.stopLossPrice
        takeProfitPrice = wsInfo.takeProfitPrice
        takeProfitType = wsInfo.takeProfitType
        stopLossType = wsInfo.stopLossType
        reduceOnly = wsInfo.reduceOnly
        // Flushed once after all assignments, so callbacks queued several times by different
        // setters are handed over together.
        refreshHelper.flush()
    }

    /**
     * Setting productInfo first matters: the scale setters below queue refreshes that read
     * productInfo when converting volume.
     */
    internal fun updateProduct(product: PerpetualProductData) {
        productInfo = product
        // A changed scale queues its own refreshes; if every scale is unchanged, only refreshes
        // queued earlier are flushed.
        digit = product.priceScale
        amountScale = product.amountScale
        contractDigit = product.contractScale
        refreshHelper.flush()
    }

    // Formatted display values; an empty value is recomputed on read
    class UiData(val owner: PerpTriggerOrderData) {
        private var spare: String = ""

        /**
         * An empty string doubles as "not computed", so if formatting itself yields an empty
         * string, every read calls the refresh again.
         */
        var price2: String = ""
            get() {
                if (field.length == 0) {
                    owner.refreshPriceUI()
                }
                return field
            }
            set(value) {
                field = value
            }

        var stopLossPrice2: String = ""
            get() {
                if (field.length == 0) {
                    owner.refreshSLUI()
                }
                return field
            }
            set(value) {
                field = value
            }

        var takeProfitPrice2: String = ""
            get() {
                if (field.length == 0) {
                    owner.refreshTPUI()
                }
                return field
            }
            set(value) {
                field = value
            }

        var triggerPrice2: String = ""
            get() {
                if (field.length == 0) {
                    owner.refreshTriggerPriceUI()
                }
                return field
            }
            set(value) {
                field = value
            }

        var volBc: String = ""
            get() {
                if (field.length == 0) {
                    owner.refreshVolBcUI()
                }
                return field
            }
            set(value) {
                field = value
            }

        /**
         * volQc is a read-only alias; writes go to volQcRefreshed, which refreshVolQcUI fills.
         */
        val volQc: String
            get() = volQcRefreshed

        var volQcRefreshed: String = ""
            get() {
                if (field.length == 0) {
                    owner.refreshVolQcUI()
                }
                return field
            }
            set(value) {
                field = value
            }

    }
}
