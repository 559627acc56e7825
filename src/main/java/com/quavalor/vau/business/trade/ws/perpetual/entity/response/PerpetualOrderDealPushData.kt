/*
 * Holds a trade-fill push payload parsed by Gson, plus a display price that is formatted once and
 * then cached. The price precision is read from the app settings when the object is built, and
 * updatePriceDigit can replace it. UIData reads the precision and the raw price string on the
 * first read of priceUI and caches the result. Any precision change must happen before that first
 * read, or the old text is kept.
 */
package com.quavalor.vau.business.trade.ws.perpetual.entity.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import unnamed.ProviderHolder
import unnamed.formatPrice

/**
 * 订单成交 Push 数据
 *
 */
class PerpetualOrderDealPushData : Serializable {

    /**
     * Read from the settings delegate when the object is built, so each instance keeps the
     * precision in force at that time. Later settings changes do not reach it.
     */
    private var priceDigit: Int = ProviderHolder.getDelegate().getSettings().getPriceDigit()

    internal fun updatePriceDigit(priceDigit: Int) {
        this.priceDigit = priceDigit
    }

    /**
     * Holds a reference to the owning fill rather than a copy. It therefore uses whatever price
     * and precision the fill holds at the moment of the first read.
     */
    class UIData(private val order: PerpetualOrderDealPushData) {
        var priceUI: String = ""
            internal set
            get() {
                val digit = order.priceDigit
                // An empty value means the text has not been formatted yet. The first read formats
                // and stores it, and later reads return the stored text. Assigning an empty string
                // through the internal setter clears the cache. If the formatted text itself comes
                // out empty, every read formats again.
                if (field.isEmpty()) {
                    field = order.price.formatPrice(digit)
                }
                return field
            }
    }

    /**
     * Marked transient, so Gson skips it. The property initializer builds it when the object is
     * constructed, binding it to this instance.
     */
    @Transient
    val uiData = UIData(this)

    /**
     * 成交 ID
     */
    @SerializedName("id")
    val id: String = ""

    /**
     * 外部单号
     */
    @SerializedName("externalOid")
    val externalOid: String = ""

    /**
     * 订单ID
     */
    @SerializedName("orderId")
    val orderId: String = ""

    /**
     * 交易对
     */
    @SerializedName("symbol")
    val symbol: String = ""

    /**
     * 成交均价
     */
    @SerializedName("price")
    val price: String = ""

    /**
     * 累计成交量
     */
    @SerializedName("vol")
    var vol: String? = null
        private set

    /**
     * 成交方向
     */
    @SerializedName("side")
    var side: Int = 0
        private set

    /**
     * 合约资金用途
     * -1：平仓
     * 1 ：开仓
     * 平仓单pushStatus=2 推平仓单最终结果；pushStatus=1 只作为推订使用，数据仅供参考
     */
    @SerializedName("category")
    var category: Int = 0
        private set

    /**
     * 是否吃单
     */
    @SerializedName("taker")
    var taker: Boolean = false
        private set

    /**
     * 是否自成交，如果使用自成交订单则会成立反向订单，这个反向订单会标记为自成交
     */
    @SerializedName("isSelf")
    var isSelf: Boolean = false
        private set

    /**
     * 成交盈利
     */
    @SerializedName("profit")
    val profit: String = ""

    /**
     * 手续费
     */
    @SerializedName("fee")
    val fee: String = ""

    /**
     * 手续费币种
     */
    @SerializedName("feeCurrency")
    val feeCurrency: String = ""

    /**
     * 推送合约币的成交时间 单位:毫秒
     */
    @SerializedName("timestamp")
    var timestamp: Long = 0
        private set

    /**
     * 持仓模式
     * 1 ：单向持仓
     * 2 : 双向持仓
     */
    @SerializedName("positionMode")
    var positionMode: Int = 0
        private set
}
