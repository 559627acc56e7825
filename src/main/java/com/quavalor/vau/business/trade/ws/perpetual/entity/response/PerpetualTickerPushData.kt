/*
 * Holds the condensed ticker payload, which Gson fills from the data object of
 * PerpetualTickerWsResponse. Prices, rates and turnover are strings. Fields declared with an
 * empty-string default keep it when their key is missing, while nullable fields declared with null
 * stay null, so callers must handle both cases. lastPrice is the only serialized field with a
 * public setter, so other code may overwrite it after parsing.
 */
package com.quavalor.vau.business.trade.ws.perpetual.entity.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 合约精简版产品市场行情 Push 数据
 *
 */
class PerpetualTickerPushData : Serializable {

    /**
     * 合约名称
     */
    @SerializedName("symbol")
    val symbol: String = ""

    /**
     * 最新成交价
     */
    @SerializedName("lastPrice")
    var lastPrice: String? = ""

    /**
     * 涨跌幅
     */
    @SerializedName("riseFallRate")
    val riseFallRate: String = ""

    /**
     * 合理价格
     */
    @SerializedName("fairPrice")
    val fairPrice: String? = ""

    /**
     * 指数价格
     */
    @SerializedName("indexPrice")
    val indexPrice: String = ""

    /**
     * 24小时成交额
     */
    @SerializedName("amount24")
    val amount24: String = ""

    /**
     * 买一价
     */
    @SerializedName("bid1")
    var bid1: String? = null
        /**
         * Unlike most price fields, bid1 and ask1 stay null rather than empty when their keys are
         * absent. Display code must handle null for both.
         */
        private set

    /**
     * 卖一价
     */
    @SerializedName("ask1")
    var ask1: String? = null
        private set

    /**
     * 买一价
     */
    @SerializedName("maxBidPrice")
    val maxBidPrice: String = ""

    /**
     * 卖一价
     */
    @SerializedName("minAskPrice")
    val minAskPrice: String = ""

    /**
     * 24小时内的最低价
     */
    @SerializedName("lower24Price")
    val lower24Price: String = ""

    /**
     * 24小时内的最高价
     */
    @SerializedName("high24Price")
    val high24Price: String = ""

    /**
     * 资金费率, 百分比
     */
    @SerializedName("fundingRate")
    var fundingRate: String? = null
        private set

    /**
     * 24小时涨跌，数组第一项是0点开盘到现在的涨跌值，第二项是24小时之前的涨跌值
     */
    @SerializedName("riseFallRates")
    var riseFallRates: MutableList<String>? = null
        /**
         * This list can be null, or shorter than two items if the push sends fewer entries. Check
         * its size before reading index 1; the same applies to riseFallRatesOfTimezone.
         */
        private set

    /**
     * 以时区进行24小时滚动涨跌，第一项是根据时区设置0点开盘到当前时刻的涨跌值，第二项是根据时区设置最近24小时之前的涨跌值
     */
    @SerializedName("riseFallRatesOfTimezone")
    var riseFallRatesOfTimezone: MutableList<String>? = null
        private set

    /**
     * 涨跌值
     */
    @SerializedName("riseFallValue")
    var riseFallValue: String? = null
        private set

    /**
     * (期现专用字段)
     */
    @SerializedName("holdVol")
    var holdVol: String? = null
        private set

    /**
     * 24小时成交量
     */
    @SerializedName("volume24")
    var volume24: Long = 0
        /**
         * Parsed as a Long, so a fractional JSON number cannot be read into it. It stays 0 when
         * the key is missing.
         */
        private set

    /**
     * 时间戳
     */
    @SerializedName("timestamp")
    var timestamp: Long = 0
        private set

    /**
     * 时区
     */
    @SerializedName("zone")
    var zone: String? = null
        private set

    /**
     * Has neither an annotation nor a transient marker. It stays false after parsing unless the
     * JSON has a key of exactly this name; otherwise only module code changes it.
     */
    internal var isFromTickersPush = false

}
