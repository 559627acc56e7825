/*
 * Holds one perpetual take-profit/stop-loss order as parsed by Gson, and keeps display strings for
 * its prices and volumes. Gson writes the fields directly, so the private change-checking setters
 * run only when syncWsInfo copies a newer push into the object. Price and volume setters hand the
 * matching refresh callbacks to a RefreshHelper's enqueue. updateProduct and syncWsInfo then call
 * refresh() on that helper. Each refresh callback formats or converts a field into the lazily
 * created UiData. A UiData getter whose cached string is empty runs its refresh itself. Calling
 * updateProduct first lets price scales and volume conversions come from the product rather than
 * from fallbacks.
 */
package com.quavalor.vau.business.trade.bean.perpetual

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.quavalor.vau.business.trade.ws.perpetual.entity.common.PerpCalcType
import com.quavalor.vau.business.trade.ws.perpetual.entity.common.PerpTPSLOrderState
import java.io.Serializable
import unnamed.PerpValueConverter
import unnamed.ProviderHolder
import unnamed.RefreshHelper
import unnamed.Refreshable
import unnamed.formatPrice

/**
 * 功能：永续委托数据
 */
@Keep
class PerpTPSLOrderData : Serializable, Refreshable {
    /**
     * Like errorCode, placeOrderId, priceProtect, reverseErrorCode and reverseTryTimes, only
     * deserialization sets this. syncWsInfo does not copy it, so it keeps its parsed value.
     */
    @SerializedName("closeTryTimes")
    var closeTryTimes: Int? = null
        private set

    @SerializedName("createTime")
    var createTime: Long = 0L
        /**
         * Setters of this shape assign only when the value differs. Gson bypasses them, so they
         * run only from syncWsInfo.
         */
        private set(value) {
            if (field != value) {
                field = value
            }
        }

    @SerializedName("errorCode")
    var errorCode: Int? = null
        private set

    /**
     * Read-only and never copied by syncWsInfo, so it keeps whatever deserialization wrote into
     * it.
     */
    @SerializedName("id")
    val id: String = ""

    @SerializedName("isFinished")
    var isFinished: Int? = null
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

    @SerializedName("orderId")
    var orderId: String = ""
        private set

    @SerializedName("placeOrderId")
    var placeOrderId: Long? = null
        private set

    @SerializedName("positionId")
    var positionId: String = ""
        private set

    @SerializedName("positionType")
    var positionType: Int = 0
        private set(value) {
            if (field != value) {
                field = value
            }
        }

    @SerializedName("priceProtect")
    var priceProtect: Int? = null
        private set

    @SerializedName("profitLossVolType")
    var profitLossVolType: String? = null
        private set(value) {
            if (field != value) {
                field = value
            }
        }

    @SerializedName("profit_LOSS_VOL_TYPE_DIFFERENT")
    var profitLossVolTypeDifferent: String? = null
        private set(value) {
            if (field != value) {
                field = value
            }
        }

    @SerializedName("profit_LOSS_VOL_TYPE_SAME")
    var profitLossVolTypeSame: String? = null
        private set(value) {
            if (field != value) {
                field = value
            }
        }

    @SerializedName("profitTrend")
    var profitTrend: Int = 0
        private set(value) {
            if (field != value) {
                field = value
            }
        }

    @SerializedName("realityVol")
    var realityVol: String? = null
        private set(value) {
            if (field != value) {
                field = value
            }
        }

    @SerializedName("reverseErrorCode")
    var reverseErrorCode: Int? = null
        private set

    @SerializedName("reverseTryTimes")
    var reverseTryTimes: Int? = null
        private set

    /**
     * Compared against PerpTPSLOrderState.Pending by isEnable.
     */
    @SerializedName("state")
    var state: Int = 0
        private set(value) {
            if (field != value) {
                field = value
            }
        }

    @SerializedName("stopLossOrderPrice")
    var stopLossOrderPrice: String? = null
        private set(value) {
            if (field != value) {
                field = value
                // Only a real change enqueues the refresh. For example, a push carrying the same
                // stopLossOrderPrice string queues nothing and leaves the cached UI string as it
                // was.
                refreshHelper.enqueue(::refreshSLOrderUI)
            }
        }

    @SerializedName("stopLossPrice")
    var stopLossPrice: String? = null
        private set(value) {
            if (field != value) {
                field = value
                refreshHelper.enqueue(::refreshSlUI)
            }
        }

    @SerializedName("stopLossReverse")
    var stopLossReverse: Int? = null
        private set(value) {
            if (field != value) {
                field = value
            }
        }

    @SerializedName("stopLossType")
    var stopLossType: Int = 0
        private set(value) {
            if (field != value) {
                field = value
            }
        }

    @SerializedName("stopLossVol")
    var stopLossVol: String? = null
        private set(value) {
            if (field != value) {
                field = value
                // Both the base-currency and the quote-currency display strings depend on this
                // volume, so both conversions are queued together.
                refreshHelper.enqueue(::refreshStopLossVolBcUI, ::refreshStopLossVolQcUI)
            }
        }

    @SerializedName("symbol")
    val symbol: String = ""

    @SerializedName("takeProfitOrderPrice")
    var takeProfitOrderPrice: String? = null
        private set(value) {
            if (field != value) {
                field = value
                refreshHelper.enqueue(::refreshTpOrderUI)
            }
        }

    @SerializedName("takeProfitPrice")
    var takeProfitPrice: String? = null
        private set(value) {
            if (field != value) {
                field = value
                refreshHelper.enqueue(::refreshTpUI)
            }
        }

    @SerializedName("takeProfitReverse")
    var takeProfitReverse: Int? = null
        private set(value) {
            if (field != value) {
                field = value
            }
        }

    @SerializedName("takeProfitType")
    var takeProfitType: Int = 0
        private set(value) {
            if (field != value) {
                field = value
            }
        }

    @SerializedName("takeProfitVol")
    var takeProfitVol: String? = null
        private set(value) {
            if (field != value) {
                field = value
                refreshHelper.enqueue(::refreshTakeProfitVolBcUI, ::refreshTakeProfitVolQcUI)
            }
        }

    @SerializedName("triggerSide")
    var triggerSide: Int = 0
        private set(value) {
            if (field != value) {
                field = value
            }
        }

    @SerializedName("updateTime")
    var updateTime: Long = 0L
        private set(value) {
            if (field != value) {
                field = value
            }
        }

    @SerializedName("version")
    var version: Int = 0
        private set(value) {
            if (field != value) {
                field = value
            }
        }

    @SerializedName("vol")
    var vol: String? = null
        private set(value) {
            if (field != value) {
                field = value
                // The order's own volume feeds getVolBc and getVolQc on UiData.
                refreshHelper.enqueue(::refreshVolBcUI, ::refreshVolQcUI)
            }
        }

    @SerializedName("volType")
    var volType: Int = 0
        private set(value) {
            if (field != value) {
                field = value
            }
        }

    /**
     * Marked transient, so both Gson's default settings and Java serialization skip it.
     */
    @Transient
    internal var ts: Long = 0L

    val isAllPositionTpSl: Boolean
        get() = volType == 2

    val isEnable: Boolean
        get() = state == PerpTPSLOrderState.Pending.value

    /**
     * Depends only on whether a take-profit price exists, not on state. An order that is no longer
     * pending can still report true.
     */
    val isTpEnable: Boolean
        get() = takeProfitPrice != null

    val isSlEnable: Boolean
        get() = stopLossPrice != null

    /**
     * productInfo is assigned before the three scale and price setters. The refresh callbacks
     * queued by those setters read productInfo for volume conversion. Each setter queues work only
     * if its value changed, and the final refresh() follows them.
     */
    internal fun updateProduct(product: PerpetualProductData) {
        productInfo = product
        digit = product.priceScale
        contractScale = product.contractScale
        lastPrice = product.lastPrice
        refreshHelper.refresh()
    }


    /**
     * Applies a push only if its version is at least the current one and strictly above the last
     * applied push. Example: current 5 with no earlier push, incoming 5, gives applied. Current 5
     * with last push 5, incoming 5, gives ignored. Incoming 6 gives applied.
     */
    internal fun syncWsInfo(wsInfo: PerpTPSLOrderData) {
        if (wsInfo.version >= this.version) {
            // With no earlier push the safe call yields null. null != false is true, so the first
            // push passes this check.
            if (this.wsPushInfo?.version?.let { it < wsInfo.version } != false) {
                // Kept only for the version comparison above. The fields below are copied one by
                // one through the change-checking setters.
                this.wsPushInfo = wsInfo
                this.orderId = wsInfo.orderId
                this.positionId = wsInfo.positionId
                this.lossTrend = wsInfo.lossTrend
                this.profitTrend = wsInfo.profitTrend
                this.takeProfitType = wsInfo.takeProfitType
                this.stopLossType = wsInfo.stopLossType
                this.stopLossPrice = wsInfo.stopLossPrice
                this.takeProfitPrice = wsInfo.takeProfitPrice
                this.state = wsInfo.state
                this.triggerSide = wsInfo.triggerSide
                this.positionType = wsInfo.positionType
                this.vol = wsInfo.vol
                this.realityVol = wsInfo.realityVol
                // Copying version raises the bar for the outer check, so a later push with a lower
                // version is dropped.
                this.version = wsInfo.version
                this.isFinished = wsInfo.isFinished
                this.profitLossVolType = wsInfo.profitLossVolType
                this.takeProfitOrderPrice = wsInfo.takeProfitOrderPrice
                this.stopLossOrderPrice = wsInfo.stopLossOrderPrice
                this.takeProfitVol = wsInfo.takeProfitVol
                this.stopLossVol = wsInfo.stopLossVol
                this.createTime = wsInfo.createTime
                this.updateTime = wsInfo.updateTime
                this.volType = wsInfo.volType
                this.takeProfitReverse = wsInfo.takeProfitReverse
                this.stopLossReverse = wsInfo.stopLossReverse
                this.profitLossVolTypeSame = wsInfo.profitLossVolTypeSame
                this.profitLossVolTypeDifferent = wsInfo.profitLossVolTypeDifferent
                // Runs once after every copied setter has queued its callbacks.
                refreshHelper.refresh()
            }
        }
    }

    /**
     * Stores the position only. No refresh is queued, and no shown display string reads it.
     */
    internal fun updatePosition(positionInfo: PerpOpenPositionData) {
        this.positionInfo = positionInfo
    }

    // Falls back to the scale of the TP/SL price string, then to the default scale, until a product is known
    @Transient
    private var digit: Int = Int.MIN_VALUE
        get() {
            // Int.MIN_VALUE marks "not yet resolved". Resolution prefers the product's price
            // scale, then the scale PerpValueConverter reports for the take-profit price (or the
            // stop-loss price), then the configured default. The result is cached in the field, so
            // later price changes do not re-resolve it. Only updateProduct replaces it.
            if (field == Int.MIN_VALUE) {
                field = productInfo?.priceScale
                    ?: (takeProfitPrice ?: stopLossPrice)?.let { PerpValueConverter.scaleOf(it) }
                    ?: ProviderHolder.instance().config().defaultScale()
            }
            return field
        }
        set(value) {
            // Compares against the raw field, not the getter. The first updateProduct therefore
            // queues all four price refreshes, unless a value already cached by an earlier read
            // equals the product's scale.
            if (field != value) {
                field = value
                refreshHelper.enqueue(::refreshTpUI, ::refreshSlUI, ::refreshTpOrderUI, ::refreshSLOrderUI)
            }
        }

    private var contractScale: Int = Int.MIN_VALUE
        get() {
            if (field == Int.MIN_VALUE) {
                // Same sentinel scheme as digit, without the price-string fallback.
                field = productInfo?.contractScale ?: ProviderHolder.instance().config().defaultScale()
            }
            return field
        }
        set(value) {
            if (field != value) {
                field = value
                // Changing this queues the three base-currency volume refreshes. Those conversions
                // read productInfo rather than this field.
                refreshHelper.enqueue(::refreshVolBcUI, ::refreshTakeProfitVolBcUI, ::refreshStopLossVolBcUI)
            }
        }

    @Transient
    private var lastPrice: String? = null
        set(value) {
            if (field != value) {
                field = value
                // A new last price changes only quote-currency values, so only those three
                // refreshes are queued.
                refreshHelper.enqueue(::refreshVolQcUI, ::refreshTakeProfitVolQcUI, ::refreshStopLossVolQcUI)
            }
        }

    /**
     * Each refresh writes into uiData, creating it on first use. Reading digit here may resolve
     * its fallback scale.
     */
    private fun refreshTpUI() {
        uiData.setTpPrice(takeProfitPrice.formatPrice(digit))
    }

    private fun refreshSlUI() {
        uiData.setSlPrice(stopLossPrice.formatPrice(digit))
    }

    private fun refreshTpOrderUI() {
        uiData.setTpOrderPrice(takeProfitOrderPrice.formatPrice(digit))
    }

    private fun refreshSLOrderUI() {
        uiData.setSlOrderPrice(stopLossOrderPrice.formatPrice(digit))
    }

    private fun refreshVolBcUI() {
        // Base-currency conversion passes no price, unlike the quote-currency path. That path uses
        // productInfo's last price, or null when no product is known yet.
        uiData.setVolBc(PerpValueConverter.convert(vol, PerpCalcType.BaseCurrency, productInfo, null))
    }

    private fun refreshVolQcUI() {
        uiData.setVolQc(
            PerpValueConverter.convert(
                vol,
                PerpCalcType.QuoteCurrency,
                productInfo,
                productInfo?.lastPrice
            )
        )
    }

    /**
     * Shared by the take-profit and stop-loss volume refreshes so their conversions match the main
     * volume's.
     */
    private fun convertVolBc(volStr: String?) =
        PerpValueConverter.convert(volStr, PerpCalcType.BaseCurrency, productInfo, null)

    private fun convertVolQc(volStr: String?) =
        PerpValueConverter.convert(volStr, PerpCalcType.QuoteCurrency, productInfo, productInfo?.lastPrice)


    private fun refreshTakeProfitVolBcUI() {
        uiData.setTpVolBc(convertVolBc(takeProfitVol))
    }

    private fun refreshTakeProfitVolQcUI() {
        uiData.setTpVolQc(convertVolQc(takeProfitVol))
    }

    private fun refreshStopLossVolBcUI() {
        uiData.setSlVolBc(convertVolBc(stopLossVol))
    }

    private fun refreshStopLossVolQcUI() {
        uiData.setSlVolQc(convertVolQc(stopLossVol))
    }

    /**
     * Caches display strings. The owner's refresh callbacks push values in through the setters.
     * Each getter treats an empty string as "not computed", so it calls the owner's refresh and
     * returns whatever that stored.
     */
    class UiData(private val owner: PerpTPSLOrderData) {
        private var tpPrice: String = ""
        fun getTpPrice(): String {
            // If the refresh stores an empty string again, every later call repeats the refresh
            // until a non-empty value arrives.
            return tpPrice.ifEmpty { owner.refreshTpUI();tpPrice }
        }

        fun setTpPrice(value: String) {
            tpPrice = value
        }

        private var slPrice: String = ""
        fun getSlPrice(): String {
            return slPrice.ifEmpty { owner.refreshSlUI();slPrice }
        }

        fun setSlPrice(value: String) {
            slPrice = value
        }

        // --------------------------------------
        private var tpOrderPrice: String = ""
        fun getTpOrderPrice(): String {
            return tpOrderPrice.ifEmpty { owner.refreshTpOrderUI();tpOrderPrice }
        }

        fun setTpOrderPrice(value: String) {
            tpOrderPrice = value
        }

        private var slOrderPrice: String = ""
        fun getSlOrderPrice(): String {
            return slOrderPrice.ifEmpty { owner.refreshSLOrderUI();slOrderPrice }
        }

        fun setSlOrderPrice(value: String) {
            slOrderPrice = value
        }
        // --------------------------------------

        // --------------------------------------
        // Bc: 币本位,   Qc:U本位
        private var volBc: String = ""
        fun getVolBc(): String {
            return volBc.ifEmpty { owner.refreshVolBcUI();volBc }
        }

        fun setVolBc(value: String) {
            volBc = value
        }

        private var volQc: String = ""
        fun getVolQc(): String {
            return volQc.ifEmpty { owner.refreshVolQcUI();volQc }
        }

        /**
         * Returns exactly what getVolQc returns, including its lazy refresh.
         */
        fun getVolQcAlias(): String {
            return getVolQc()
        }

        fun setVolQc(value: String) {
            volQc = value
        }

        private var extraH: String = ""

        // --------------------------------------

        // --------------------------------------
        // TP/SL Volume
        // Bc: 币本位,   Qc:U本位
        private var tpVolBc: String = ""
        fun getTpVolBc(): String {
            return tpVolBc.ifEmpty { owner.refreshTakeProfitVolBcUI();tpVolBc }
        }

        fun setTpVolBc(value: String) {
            tpVolBc = value
        }

        // U本位
        private var tpVolQc: String = ""
        /**
         * Same value as getTpVolQc.
         */
        fun getTpVolQcAlias(): String {
            return getTpVolQc()
        }

        fun getTpVolQc(): String {
            return tpVolQc.ifEmpty { owner.refreshTakeProfitVolQcUI();tpVolQc }
        }

        fun setTpVolQc(value: String) {
            tpVolQc = value
        }

        private var extraK: String = ""
        // --------------------------------------

        // --------------------------------------
        // SL Volume
        // Bc: 币本位,   Qc:U本位
        private var slVolBc: String = ""
        fun getSlVolBc(): String {
            return slVolBc.ifEmpty { owner.refreshStopLossVolBcUI();slVolBc }
        }

        fun setSlVolBc(value: String) {
            slVolBc = value
        }

        private var slVolQc: String = ""

        /**
         * Same value as getSlVolQc.
         */
        fun getSlVolQcAlias(): String {
            return getSlVolQc()
        }

        fun getSlVolQc(): String {
            return slVolQc.ifEmpty { owner.refreshStopLossVolQcUI();slVolQc }
        }

        fun setSlVolQc(value: String) {
            slVolQc = value
        }

        private var extraN: String = ""

    }

    // Created lazily and never serialized
    @Transient
    private var refreshHelperHolder: RefreshHelper? = null

    /**
     * Built on first access. It is also rebuilt after deserialization leaves the transient holder
     * null.
     */
    private val refreshHelper: RefreshHelper
        get() = refreshHelperHolder ?: RefreshHelper().also { refreshHelperHolder = it }

    @Transient
    private var uiDataHolder: UiData? = null

    /**
     * Created on demand and bound to this order, so refresh callbacks and UiData getters always
     * share one instance per order.
     */
    val uiData: UiData
        get() = uiDataHolder ?: UiData(this).also { uiDataHolder = it }

    /**
     * Assigned only by updateProduct. While null, prices fall back to other scales and volume
     * conversions receive no product.
     */
    @Transient
    var productInfo: PerpetualProductData? = null
        private set

    @Transient
    private var positionInfo: PerpOpenPositionData? = null

    /**
     * Last push accepted by syncWsInfo. In the shown code it is read only for its version.
     */
    @Transient
    private var wsPushInfo: PerpTPSLOrderData? = null
}
