/*
 * Models one bar of a K-line series: prices, volume, amount, time and previous close, plus one
 * holder per technical indicator and the bar's order-marker data. Equality and hashing use the
 * timestamp alone, so two beans with the same time match whatever their prices. copy and
 * copyBasicData move only the raw bar fields and the compare data, never the indicator holders or
 * order data. resetAllIndicators clears every indicator holder, and the order getters read
 * straight from historicalOrderData.
 */
package com.torrovo.kline

import androidx.annotation.Keep
import com.torrovo.kline.chart.main.compare.MainCompareLineBean
import com.torrovo.kline.chart.main.order.CtaOrderIndexBean
import com.torrovo.kline.chart.main.order.HistoricalOrderIndexBean
import com.torrovo.kline.chart.main.order.KLineOrderEntity
import unnamed.AvlIndicator
import unnamed.BbiIndicator
import unnamed.BollIndicator
import unnamed.CciIndicator3
import unnamed.DmaIndicator2
import unnamed.DmiIndicator
import unnamed.EmaIndex
import unnamed.EmvIndicator2
import unnamed.KdIndicator2
import unnamed.KdjIndicator
import unnamed.MacdIndicator
import unnamed.MaIndicator3
import unnamed.MfiIndicator2
import unnamed.MikeIndicator
import unnamed.MtmIndicator
import unnamed.ObvIndicator3
import unnamed.OhlcUtils
import unnamed.RiseIndexBean
import unnamed.RocIndicator
import unnamed.RsiIndicator2
import unnamed.SarIndicator
import unnamed.StochRsiIndicator2
import unnamed.VolumeMaIndicator
import unnamed.WrIndicator

/**
 * 单个时间点的数据对象
 */
@Keep
class LineDataBean {
    // K线对应的时间戳
    var time: Long = 0L

    // 该周期的最高价格
    var high: Double = 0.0

    // 该周期的最低价格
    var low: Double = 0.0

    // 该周期的交易量
    var vol: Double = 0.0

    // 该周期的金额
    var amount: Double = 0.0

    // 该周期开始的价格
    var open: Double = 0.0

    // 该周期结束的价格
    var close: Double = 0.0

    // 昨收
    var prevClose: Double? = null

    /**
     * Each bar owns its own indicator holders. They start as fresh instances, are cleared together
     * by resetAllIndicators, and are not carried over by copy or copyBasicData.
     */
    internal var isRiseData: RiseIndexBean = RiseIndexBean()
    internal var maData: MaIndicator3 = MaIndicator3()
    internal var volMaData: VolumeMaIndicator = VolumeMaIndicator()
    internal var emaData: EmaIndex = EmaIndex()
    internal var bollData: BollIndicator = BollIndicator()
    internal var macdData: MacdIndicator = MacdIndicator()
    internal var kdjData: KdjIndicator = KdjIndicator()
    internal var kdData: KdIndicator2 = KdIndicator2()
    internal var rsiData: RsiIndicator2 = RsiIndicator2()
    internal var sarData: SarIndicator = SarIndicator()
    internal var cciData: CciIndicator3 = CciIndicator3()
    internal var wrData: WrIndicator = WrIndicator()
    internal var obvData: ObvIndicator3 = ObvIndicator3()
    internal var stochRsiData: StochRsiIndicator2 = StochRsiIndicator2()
    internal var avlData: AvlIndicator = AvlIndicator()
    internal var bbiData: BbiIndicator = BbiIndicator()
    internal var mikeData: MikeIndicator = MikeIndicator()
    internal var rocData: RocIndicator = RocIndicator()
    internal var mfiData: MfiIndicator2 = MfiIndicator2()
    internal var dmiData: DmiIndicator = DmiIndicator()
    internal var dmaData: DmaIndicator2 = DmaIndicator2()
    internal var mtmData: MtmIndicator = MtmIndicator()
    internal var emvData: EmvIndicator2 = EmvIndicator2()
    /**
     * 多图对比数据
     */
    var mainCompareLineBean: MainCompareLineBean = MainCompareLineBean()

    // 历史订单数据
    internal val historicalOrderData: HistoricalOrderIndexBean = HistoricalOrderIndexBean()

    // CTA订单数据
    internal val ctaOrderData: CtaOrderIndexBean = CtaOrderIndexBean()

    /**
     * 是否有买入历史订单
     */
    val hasBuyHistoricalOrder: Boolean
        get() {
            // Delegates to historicalOrderData, so the result changes as that object's order state
            // changes.
            return historicalOrderData.hasBuyOrder
        }

    /**
     * 是否有卖出历史订单
     */
    val hasSellHistoricalOrder: Boolean
        get() {
            return historicalOrderData.hasSellOrder
        }

    /**
     * 获取买入历史订单数量
     */
    fun getBuyHistoricalOrderCount(): Int {
        return historicalOrderData.buyOrderCount
    }

    /**
     * 获取卖出历史订单数量
     */
    fun getSellHistoricalOrderCount(): Int {
        return historicalOrderData.sellOrderCount
    }

    /**
     * 获取订单列表
     */
    fun getOrderList(): ArrayList<KLineOrderEntity> {
        // Returns the historical order list object itself, so changes made by a caller show up in
        // this bar's order data.
        return historicalOrderData.orderList
    }

    /**
     * 复制一个新的对象
     */
    fun copy(): LineDataBean = LineDataBean().apply {
        // The new bean gets only the raw bar fields. Its indicator holders and order data are new
        // default instances, so indicators must be recomputed before they are read from the copy.
        this.high = this@LineDataBean.high
        this.low = this@LineDataBean.low
        this.open = this@LineDataBean.open
        this.close = this@LineDataBean.close
        this.vol = this@LineDataBean.vol
        this.amount = this@LineDataBean.amount
        this.time = this@LineDataBean.time
        this.prevClose = this@LineDataBean.prevClose
        // Assigns the source's compare data directly rather than building a new
        // MainCompareLineBean.
        this.mainCompareLineBean = this@LineDataBean.mainCompareLineBean
    }

    /**
     * 拷贝基础数据
     */
    fun copyBasicData(lineDataBean: LineDataBean) {
        // Overwrites this bar's raw fields in place. Indicator holders and order data keep their
        // current values, so they may no longer match the new prices until they are reset or
        // recomputed.
        this.high = lineDataBean.high
        this.low = lineDataBean.low
        this.open = lineDataBean.open
        this.close = lineDataBean.close
        this.vol = lineDataBean.vol
        this.amount = lineDataBean.amount
        this.time = lineDataBean.time
        this.prevClose = lineDataBean.prevClose
        this.mainCompareLineBean = lineDataBean.mainCompareLineBean
    }

    /**
     * 判定是否相等
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }

        // Requires the exact LineDataBean class and returns false for null.
        if (LineDataBean::class.java != o?.javaClass) {
            return false
        }

        val lineDataBean: LineDataBean = o as LineDataBean
        // Only the timestamp decides equality. For example, two bars at time 1000 with closes of
        // 5.0 and 6.0 are equal, so hash sets and list lookups treat them as the same bar.
        return time == lineDataBean.time
    }

    /**
     * 获取hash code
     */
    override fun hashCode(): Int {
        // Hashes the same single field that equals compares, which keeps equal beans in the same
        // hash bucket.
        return time.hashCode()
    }

    /**
     * getChange
     */
    fun getChange(): Double {
        return close - open
    }

    // 开高低收中的最高价
    fun getPriceHigh(): Double {
        // Takes the largest of all four prices instead of returning high on its own, so the result
        // bounds open and close even if they lie above high.
        return OhlcUtils.max(this.high, this.low, this.open, this.close)
    }

    // 开高低收中的最低价
    fun getPriceLow(): Double {
        return OhlcUtils.min(this.high, this.low, this.open, this.close)
    }

    /**
     * getRatio
     */
    fun getRatio(): Double {
        val change: Double = close - open
        // Percentage move from open. For example, open 10 and close 12 gives 2 / 10 * 100 = 20.0.
        // When open is 0, the Double division gives Infinity, or NaN if close is also 0.
        return change / open * 100
    }

    /**
     * Resets all 23 indicator holders, including isRiseData. Order data, compare data and the raw
     * prices are left unchanged.
     */
    internal fun resetAllIndicators() {
        isRiseData.reset()
        maData.reset()
        volMaData.reset()
        emaData.reset()
        bollData.reset()
        macdData.reset()
        kdjData.reset()
        kdData.reset()
        rsiData.reset()
        sarData.reset()
        cciData.reset()
        wrData.reset()
        obvData.reset()
        stochRsiData.reset()
        avlData.reset()
        bbiData.reset()
        mikeData.reset()
        rocData.reset()
        mfiData.reset()
        dmiData.reset()
        dmaData.reset()
        mtmData.reset()
        emvData.reset()
    }

    fun syncRiseIndicatorFromUpdate() {
        // A flat bar where close equals open counts as rising. For example, open 5.0 and close 5.0
        // sets iRise to true.
        isRiseData.iRise = close >= open
        // Flags the rise value as calculated.
        isRiseData.setCalced(true)
    }

    override fun toString(): String {
        // The string lists the raw fields, most indicator holders and both kinds of order data. It
        // does not include prevClose, mainCompareLineBean, bbiData or mikeData.
        return "LineDataBean(high=$high, low=$low, open=$open, close=$close, vol=$vol, amount=$amount, time=$time, isRiseData=$isRiseData, maData=$maData, volMaData=$volMaData, emaData=$emaData, bollData=$bollData, macdData=$macdData, kdjData=$kdjData, kdData=$kdData, rsiData=$rsiData, sarData=$sarData, cciData=$cciData, wrData=$wrData, obvData=$obvData, stochRsiData=$stochRsiData, avlData=$avlData, rocData=$rocData,mfiData=$mfiData,dmiData=$dmiData,dmaData=$dmaData, mtmData=$mtmData,emvData=$emvData,historicalOrderData=$historicalOrderData, ctaOrderData=$ctaOrderData)"
    }
}
