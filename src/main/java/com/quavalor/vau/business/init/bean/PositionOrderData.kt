/*
 * Holds one open trading position parsed by Gson and caches its display text in a UIData object.
 * The setters for price, profit, total profit and volume rebuild the matching text only when the
 * value changes. UIData getters fill empty text on demand by calling back into the owning
 * position. Take-profit and stop-loss text is rebuilt behind a flag, so changes should go through
 * updateTpSl. @Transient fields are skipped by Gson and by Java serialization.
 */
package com.quavalor.vau.business.init.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.RoundingMode
import unnamed.CurrencyDigits
import unnamed.compareDecimal
import unnamed.formatDisplay
import unnamed.scaleNumber
import unnamed.scaleOrDefault
import unnamed.scaleString
import unnamed.stringOrDefault

/**
 * Gson writes fields by reflection and bypasses these setters, so right after parsing the UIData
 * text is empty and is built lazily on first read.
 */
@Keep
class PositionOrderData : Serializable {

    //关仓价
    @Transient
    var closePrice: String? = null
        internal set(value) {
            // The equality check means a repeated quote with the same close price does not
            // reformat currentPriceUI.
            if (field != value) {
                field = value
                refreshCurrentPriceUI()
            }
        }

    //止损
    @SerializedName("sl")
    var sl: String? = null
        private set

    //止盈
    @SerializedName("tp")
    var tp: String? = null
        private set

    //平仓盈亏
    @SerializedName("profit")
    var profit: Double = 0.0
        internal set(value) {
            if (field != value) {
                field = value
                refreshProfitUI()
            }
        }

    //手续费
    @SerializedName("commission")
    var commission: String? = null

    //仓息
    @SerializedName("swap")
    var swap: String? = null

    //订单
    @SerializedName("positionId")
    var orderId: String? = null
    //订单Display
    var orderIdDisplay: String? = null

    //总盈亏
    @SerializedName("totalProfit")
    var totalProfit: String? = null
        internal set(value) {
            if (field != value) {
                field = value
                refreshTotalProfitUI()
            }
        }

    //总佣金
    @Transient
    var totalCommission: String? = null
    //总手续费盈亏
    @Transient
    var profitCommission: String? = null

    //净盈亏
    var netPnl: String? = null
    //毛盈亏
    var pnl: String? = null

    //品种名称
    @SerializedName("baseSymbol")
    val baseSymbol: String = ""
    //品种小数位
    @SerializedName("digits")
    val digits: Int = 2

    //开仓价
    @SerializedName("openPrice")
    var openPrice: String = "0"
        internal set(value) {
            if (field != value) {
                field = value
                refreshOpenPriceUI()
            }
        }

    //订单类型
    @SerializedName("orderType", alternate = ["cmd"])
    val orderType: String = "0"

    //开仓时间
    @SerializedName("openTimeStr")
    var openTimeStr: String? = null
        private set

    //交易量
    @SerializedName("volume")
    var volume: String? = null
        set(value) {
            // Unlike the other refreshing setters, this one is public. The text depends on
            // volumeDigit, so changing volumeDigit alone leaves volumeUI unchanged until volume
            // changes or the text is empty.
            if (field != value) {
                field = value
                refreshVolumeUI()
            }
        }

    @SerializedName("symbol")
    val symbol: String = ""

    @Transient
    var bid: String = "0.0"
    @Transient
    var ask: String = "0.0"

    @Transient
    var originalAsk: String = "0.0"
    @Transient
    var originalBid: String = "0.0"

    @Transient
    var minVolume: String = "0.01"; internal set
    @Transient
    var volumeDigit: Int = 2; internal set

    var stOrder: String? = ""

    var status: String? = ""

    @Transient
    var priceCurrency: String? = null

    //当前价
    var priceCurrent: String? = null

    @Transient
    var lasttime = "0"


    /**
     * MARK : 缓存UI 数据
     */
    @Transient
    val uiData = UIData(this)

    /**
     * Starts true so the first refreshTpSl builds the tp/sl text. It is cleared after each refresh
     * and raised again by updateTpSl.
     */
    @Transient
    private var needRefreshTpSl = true

    private fun refreshCurrentPriceUI() {
        // Prices are cut to digits decimals with FLOOR, so extra precision is dropped rather than
        // rounded up.
        uiData.currentPriceUI = closePrice.scaleString(
            digits, RoundingMode.FLOOR
        ).formatDisplay(digits)
    }

    private fun refreshOpenPriceUI() {
        uiData.openPriceUI = openPrice.scaleString(
            digits, RoundingMode.FLOOR
        ).formatDisplay(digits)
    }

    private fun refreshProfitUI() {
        // Amounts use the currency digits with HALF_UP, unlike prices, which use the symbol digits
        // with FLOOR.
        val profitUI = profit.scaleNumber(
            CurrencyDigits.amountDigits(),
            RoundingMode.HALF_UP
        ).formatDisplay()
        // Only values above zero get a plus, so a formatted 5.00 becomes +5.00, while 0 and -5.00
        // stay unchanged.
        uiData.profitUI = if (compareDecimal(profitUI, "0") > 0) "+$profitUI" else profitUI
    }

    private fun refreshTotalProfitUI() {
        val totalProfitUI = totalProfit.scaleString(
            CurrencyDigits.amountDigits(),
            RoundingMode.HALF_UP
        ).formatDisplay()
        uiData.totalProfitUI =
            if (compareDecimal(totalProfitUI, "0") > 0) "+$totalProfitUI" else totalProfitUI
    }

    //刷新 SL TP
    private fun refreshTpSlInternal() {
        uiData.tpUI = tp.stringOrDefault().formatDisplay(digits).stringOrDefault()
        uiData.slUI = sl.stringOrDefault().formatDisplay(digits).stringOrDefault()
        // True when either level is non-zero. For example, tp "0" with sl "1.2345" gives true, and
        // both "0" gives false.
        uiData.tpSlStatus = (compareDecimal(tp, "0") != 0 || compareDecimal(sl, "0") != 0)
    }

    //刷新 手数
    private fun refreshVolumeUI() {
        uiData.volumeUI =
            volume.scaleOrDefault(volumeDigit, RoundingMode.FLOOR, "--")
    }

    /**
     * 安全刷新 引出 tpUI slUI
     */
    fun refreshTpSl() {
        // The flag means the tp/sl text is rebuilt once per updateTpSl rather than on every call.
        if (needRefreshTpSl) {
            refreshTpSlInternal()
            needRefreshTpSl = false
        }
    }

    fun updateTpSl(tp: String, sl: String) {
        // The flag must be raised before refreshTpSl runs; otherwise the guarded refresh would
        // skip and keep the old levels.
        this.needRefreshTpSl = true
        this.sl = sl
        this.tp = tp
        refreshTpSl()
    }

    // 懒加载的 UI 文本：为空时向所属订单请求刷新
    @Keep
    class UIData(private val position: PositionOrderData) : Serializable {
        var volumeAmount: String = "--"
            internal set
        var openPriceUI: String = ""
            get() {
                // An empty string means the text has not been computed yet. The owner's refresh
                // writes the field through the internal setter, so this same read returns the
                // fresh text.
                if (field.isEmpty()) position.refreshOpenPriceUI()
                return field
            }
            internal set

        var currentPriceUI: String = ""
            get() {
                if (field.isEmpty()) position.refreshCurrentPriceUI()
                return field
            }
            internal set

        var profitUI: String = "--"
            get() {
                // Profit text is recomputed on every read rather than cached, and shows "--"
                // whenever the current price text is "--".
                if (currentPriceUI == "--") return "--"
                position.refreshProfitUI()
                return field
            }
            internal set

        var totalProfitUI: String = "--"
            get() {
                if (currentPriceUI == "--") return "--"
                position.refreshTotalProfitUI()
                return field
            }
            internal set
        var slUI: String = ""
            get() {
                // One refresh computes slUI, tpUI and tpSlStatus together.
                if (field.isEmpty()) position.refreshTpSlInternal()
                return field
            }
            internal set

        var tpUI: String = ""
            get() {
                if (field.isEmpty()) position.refreshTpSlInternal()
                return field
            }
            internal set
        var volumeUI: String = ""
            get() {
                if (field.isEmpty()) position.refreshVolumeUI()
                return field
            }
            internal set

        var tpSlStatus: Boolean = false
            get() {
                // tpSlStatus has no empty state of its own, so an empty tp or sl text serves as
                // the sign that none of the three has been computed.
                if (tpUI.isEmpty() || slUI.isEmpty())
                    position.refreshTpSlInternal()
                return field
            }
            internal set
    }
}
