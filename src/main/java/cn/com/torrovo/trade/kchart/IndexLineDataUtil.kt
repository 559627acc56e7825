/*
 * Computes chart indicator series from the candle list KLineDataUtils.mainList and stores each
 * series in shared lists on KLineDataUtils. Each init method first clears its output lists, then
 * walks mainList by index and appends one entry per candle, so index i of every output list
 * matches candle i; bars without enough history get the string "null" (the MACD histogram gets 0).
 * Values are kept as strings of Float results. The private helpers initMaStr, initBbiSum and
 * rsvWithIndex each compute one bar's value from a window ending at that index. Callers reach the
 * class through the getInstance singleton, and mainList must be filled before any init method
 * runs.
 */
package cn.com.torrovo.trade.kchart

import com.quavalor.vau.business.trade.KChartBean
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt

class IndexLineDataUtil {

    companion object {
        @JvmStatic
        fun getInstance() = Holder.instance
    }

    /**
     * A Kotlin object is initialized on first access, so the instance is created on the first
     * getInstance call.
     */
    private object Holder {
        val instance = IndexLineDataUtil()
    }

    /**
     * MA
     * */
    fun initMaData() {
        // Clearing first keeps each list aligned with mainList; without it a second call would
        // append after the old values.
        KLineDataUtils.timeShareList.clear()
        KLineDataUtils.mA5List.clear()
        KLineDataUtils.mA10List.clear()
        KLineDataUtils.mA20List.clear()
        KLineDataUtils.mA30List.clear()
        KLineDataUtils.mA60List.clear()
        for (i in KLineDataUtils.mainList.indices) {
            val mainBean = KLineDataUtils.mainList.getOrElse(i) { KChartBean.DataBean.ChartsBean() }
            KLineDataUtils.timeShareList.add(mainBean.close.toString())
            // Each MA list gets one entry per candle, either an average or "null" while the window
            // is still short.
            KLineDataUtils.mA5List.add(initMaStr(i, 5))
            KLineDataUtils.mA10List.add(initMaStr(i, 10))
            KLineDataUtils.mA20List.add(initMaStr(i, 20))
            KLineDataUtils.mA30List.add(initMaStr(i, 30))
            KLineDataUtils.mA60List.add(initMaStr(i, 60))
        }
    }

    /**
     * Returns the mean close of the maValue candles ending at index, or "null" when fewer exist;
     * e.g. index 4 with maValue 5 averages closes 0..4, while index 3 gives "null". The maValue -
     * 1 > 0 test also makes a window of 1 return "null".
     */
    private fun initMaStr(index: Int, maValue: Int): String {
        if (index >= maValue - 1 && maValue - 1 > 0) {
            var dataSum = 0.0f
            for (i in (index - (maValue - 1))..index) {
                // Positions past the end of mainList are skipped; with indexes from initMaData the
                // window never reaches past the end.
                if (i < KLineDataUtils.mainList.size) {
                    dataSum += KLineDataUtils.mainList.getOrElse(i) { KChartBean.DataBean.ChartsBean() }.close.toFloat()
                }
            }
            return "${dataSum / maValue}"
        }
        return "null"
    }

    /**
     * BBI
     * */
    fun initBbiData() {
        KLineDataUtils.bbiList.clear()
        for (i in KLineDataUtils.mainList.indices) {
            // Bars 0..22 get "null", because the longest window (24 closes) first fits at index
            // 23.
            if (i < 23) {
                KLineDataUtils.bbiList.add("null")
            }
            else {
                // Averages four means of the 3, 6, 12 and 24 closes ending at i; if every close is
                // 10, each mean is 10 and bbi is 10.
                val bbi = (initBbiSum(i, 3) + initBbiSum(i, 6) + initBbiSum(i, 12) + initBbiSum(i, 24)) / 4
                KLineDataUtils.bbiList.add("$bbi")
            }
        }
    }

    /**
     * Mean of the bbiValue closes ending at index, or 0 when the window would start before the
     * list; initBbiData only calls it from index 23, where every window fits.
     */
    private fun initBbiSum(index: Int, bbiValue: Int): Float {
        var dataSum = 0.0f
        if (index < bbiValue - 1) {
            return dataSum
        }
        for (i in (index - (bbiValue - 1))..index) {
            dataSum += KLineDataUtils.mainList.getOrElse(i) { KChartBean.DataBean.ChartsBean() }.close.toFloat()
        }
        return dataSum / bbiValue
    }

    /**
     * Mike
     * */
    fun initMikeData() {
        KLineDataUtils.wrList.clear()
        KLineDataUtils.mrList.clear()
        KLineDataUtils.srList.clear()
        KLineDataUtils.wsList.clear()
        KLineDataUtils.msList.clear()
        KLineDataUtils.ssList.clear()
        for (i in KLineDataUtils.mainList.indices) {
            val mainBean = KLineDataUtils.mainList.getOrElse(i) { KChartBean.DataBean.ChartsBean() }
            var maxHigh = mainBean.high.toFloat()
            var minLow = mainBean.low.toFloat()
            // M is the current bar's (high + low + close) / 3; the six Mike lines below are built
            // from it.
            val M = (maxHigh + minLow + mainBean.close.toFloat()) / 3
            // The window covers up to 12 bars, i - 11..i, and is shorter at the start, so this
            // series has no "null" entries.
            val start = if (i > 11) i - 11 else 0
            for (j in start..i) {
                val innerBean = KLineDataUtils.mainList.getOrElse(j) { KChartBean.DataBean.ChartsBean() }
                val curHigh = innerBean.high.toFloat()
                val curLow = innerBean.low.toFloat()
                if (maxHigh < curHigh) {
                    maxHigh = curHigh
                }
                if (minLow > curLow) {
                    minLow = curLow
                }
            }
            // With M = 10, maxHigh = 12 and minLow = 8: wr 12, mr 14, sr 16, ws 8, ms 6, ss 4.
            val wr = M - minLow + M
            val mr = M + (maxHigh - minLow)
            val sr = 2 * maxHigh - minLow
            val ws = M - (maxHigh - M)
            val ms = M - (maxHigh - minLow)
            val ss = 2 * minLow - maxHigh
            KLineDataUtils.wrList.add("$wr")
            KLineDataUtils.mrList.add("$mr")
            KLineDataUtils.srList.add("$sr")
            KLineDataUtils.wsList.add("$ws")
            KLineDataUtils.msList.add("$ms")
            KLineDataUtils.ssList.add("$ss")
        }
    }

    /**
     * BOLL
     * */
    fun initBollData() {
        KLineDataUtils.midList.clear()
        KLineDataUtils.upperList.clear()
        KLineDataUtils.lowerList.clear()
        for (i in KLineDataUtils.mainList.indices) {
            // The first 25 bars (0..24) get "null" in all three band lists.
            if (i < 25) {
                KLineDataUtils.midList.add("null")
                KLineDataUtils.upperList.add("null")
                KLineDataUtils.lowerList.add("null")
            }
            else {
                var maSum = 0.0f
                var mdSum = 0.0f
                // Sums the 25 closes from i back to i - 24.
                for (j in i downTo (i - 25 + 1)) {
                    val curClose = KLineDataUtils.mainList.getOrElse(j) { KChartBean.DataBean.ChartsBean() }.close.toFloat()
                    maSum += curClose
                }
                val maValue = maSum / 25
                for (j in i downTo (i - 25 + 1)) {
                    if (j < KLineDataUtils.mainList.size) {
                        val curClose = KLineDataUtils.mainList.getOrElse(j) { KChartBean.DataBean.ChartsBean() }.close.toFloat()
                        mdSum += ((curClose - maValue).pow(2)).toFloat()
                    }
                }
                val mdValue = 2 * sqrt(mdSum / 26)
                KLineDataUtils.midList.add("$maValue")
                // Upper and lower use the same offset, so the bands are symmetric around mid.
                KLineDataUtils.upperList.add("${maValue + mdValue}")
                KLineDataUtils.lowerList.add("${maValue - mdValue}")
            }
        }
    }

    /**
     * MACD
     * */
    fun initMacdData() {
        KLineDataUtils.diffList.clear()
        KLineDataUtils.deaList.clear()
        KLineDataUtils.macdList.clear()
        // Per-bar 12- and 26-period EMAs of the close, parallel to mainList with 0.0 placeholders
        // for the first 25 bars; both use close, whatever the names suggest.
        val closeEmaList = mutableListOf<Float>()
        val openEmaList = mutableListOf<Float>()
        for (i in KLineDataUtils.mainList.indices) {
            if (i < 25) {
                closeEmaList.add(0.0f)
                openEmaList.add(0.0f)
                KLineDataUtils.diffList.add("null")
                KLineDataUtils.deaList.add("null")
                KLineDataUtils.macdList.add(0.0f)
            }
            else {
                val mainBean = KLineDataUtils.mainList.getOrElse(i) { KChartBean.DataBean.ChartsBean() }
                val preIndex = i - 1
                // In this branch preIndex is at least 24, so the previous EMA is read from the
                // list; at i = 25 it reads the 0.0 placeholder, making the first EMA 2/13 of the
                // close.
                val preCloseEma = if (preIndex > 0) {
                    closeEmaList.getOrElse(preIndex) { 0.0f }
                } else {
                    mainBean.close.toFloat()
                }
                val preOpenEma = if (preIndex > 0) {
                    openEmaList.getOrElse(preIndex) { 0.0f }
                } else {
                    mainBean.close.toFloat()
                }
                val emaNumClose = 12.0
                // EMA step with N = 12: 2/13 of the current close plus 11/13 of the previous EMA.
                // The 26-period line uses 2/27 and 25/27.
                val closeEma = ((2 * mainBean.close / (emaNumClose + 1)) + preCloseEma * (emaNumClose - 1) / (emaNumClose + 1)).toFloat()
                val emaNumOpen = 26.0
                val openEma = ((2 * mainBean.close / (emaNumOpen + 1)) + preOpenEma * (emaNumOpen - 1) / (emaNumOpen + 1)).toFloat()
                val diff = closeEma - openEma
                KLineDataUtils.diffList.add(diff.toString())
                closeEmaList.add(closeEma)
                openEmaList.add(openEma)
                // DEA starts at index 34 (26 + 9 - 1); earlier bars get "null" and a histogram of
                // 0.
                if (i < (26 + 9 - 1).toFloat()) {
                    KLineDataUtils.deaList.add("null")
                    KLineDataUtils.macdList.add(0.0f)
                }
                else {
                    val preDea = if (preIndex > 0) {
                        // At i = 34 the previous DEA entry is "null", so the recursion starts from
                        // 0.
                        if (KLineDataUtils.deaList.get(preIndex) == "null") {
                            0.0f
                        } else {
                            KLineDataUtils.deaList.get(preIndex).toFloat()
                        }
                    } else {
                        0.0f
                    }
                    val deaNum = 9.0
                    // DEA is a 9-period EMA of diff, weighting 2/10 new and 8/10 previous.
                    val dea = ((2 * diff / (deaNum + 1)) + preDea * (deaNum - 1) / (deaNum + 1)).toFloat()
                    KLineDataUtils.deaList.add(dea.toString())
                    // The histogram is stored as a Float, not a string, and equals twice (diff -
                    // dea).
                    KLineDataUtils.macdList.add(2 * (diff - dea))
                }
            }
        }
    }

    /**
     * KDJ
     * */
    fun initKdjData() {
        /**start: [init k, d, j]*/
        KLineDataUtils.kList.clear()
        KLineDataUtils.dList.clear()
        KLineDataUtils.jList.clear()
        for (i in KLineDataUtils.mainList.indices) {
            // Bars 0 and 1 have no K, D or J.
            if (i < 2) {
                KLineDataUtils.kList.add("null")
                KLineDataUtils.dList.add("null")
                KLineDataUtils.jList.add("null")
            }
            else if (i < 4) {
                val preK = if (i > 3) {
                    KLineDataUtils.kList.getOrElse(i - 1) { "0" }.toFloat()
                } else {
                    50f
                }
                val curK = (preK * (2.0 / 3) + getInstance().rsvWithIndex(i) * (1.0 / 3)).toFloat()
                KLineDataUtils.kList.add("$curK")
                KLineDataUtils.dList.add("null")
                KLineDataUtils.jList.add("null")
            }
            else {
                // From bar 4 the previous K is the number stored for bar i - 1. The previous D is
                // 50 at bar 4 and the stored D after that.
                val preK = if (i >= 3) {
                    if (KLineDataUtils.kList.getOrElse(i - 1) { "0" } == "null") 0f else KLineDataUtils.kList.getOrElse(i - 1) { "0" }.toFloat()
                } else {
                    50f
                }
                val preD = if (i >= 5) {
                    if (KLineDataUtils.dList.getOrElse(i - 1) { "0" } != "null") KLineDataUtils.dList.getOrElse(i - 1) { "0" }.toFloat() else 0f
                } else {
                    50f
                }
                val curK = (preK * (2.0 / 3) + getInstance().rsvWithIndex(i) * (1.0 / 3)).toFloat()
                // D smooths K with the same 2/3 and 1/3 weights, and J = 3K - 2D; K = 60 and D =
                // 55 give J = 70.
                val curD = (preD * (2.0 / 3) + (1.0 / 3) * curK).toFloat()
                KLineDataUtils.kList.add("$curK")
                KLineDataUtils.dList.add("$curD")
                KLineDataUtils.jList.add("${(curK * 3.0 - curD * 2.0).toFloat()}")
            }
        }
    }

    /**
     * RSI
     * */
    fun initRsiData() {
        KLineDataUtils.rsi1List.clear()
        KLineDataUtils.rsi2List.clear()
        KLineDataUtils.rsi3List.clear()
        for (i in KLineDataUtils.mainList.indices) {
            // j = 1, 2 and 3 select periods 6, 12 and 24 and their lists. A bar before the period
            // appends "null", and continue skips the sums.
            for (j in 1 until 4) {
                var aValue = 0.0f
                var bValue = 0.0f
                var cycleIndex = 0
                val rsiList = when (j) {
                    1 -> {
                        cycleIndex = 6
                        if (i < 6) {
                            KLineDataUtils.rsi1List.add("null")
                            continue
                        }
                        KLineDataUtils.rsi1List
                    }
                    2 -> {
                        cycleIndex = 12
                        if (i < 12) {
                            KLineDataUtils.rsi2List.add("null")
                            continue
                        }
                        KLineDataUtils.rsi2List
                    }
                    3 -> {
                        cycleIndex = 24
                        if (i < 24) {
                            KLineDataUtils.rsi3List.add("null")
                            continue
                        }
                        KLineDataUtils.rsi3List
                    }
                    else -> {
                        null
                    }
                }
                // Over the last cycleIndex changes, aValue adds only the rises and bValue adds the
                // absolute size of every change. Because i >= cycleIndex, index i - y - 1 never
                // drops below 0.
                for (y in 0 until cycleIndex) {
                    val curClose = KLineDataUtils.mainList.getOrElse(i - y) { KChartBean.DataBean.ChartsBean() }.close.toFloat()
                    val preClose = KLineDataUtils.mainList.getOrElse(i - y - 1) { KChartBean.DataBean.ChartsBean() }.close.toFloat()
                    aValue += if (curClose - preClose > 0) (curClose - preClose) else 0.0f
                    bValue += abs(curClose - preClose)
                }
                rsiList!!.add("${100 - 100 / (1 + aValue / bValue)}")
            }
        }
    }

    /**
     * CCI
     * */
    fun initCciData() {
        KLineDataUtils.cciList.clear()
        val closeSmaList = mutableListOf<Float>()
        for (i in KLineDataUtils.mainList.indices) {
            // Bars 0..12 get "null", and closeSmaList gets 0.0 so it stays aligned with mainList.
            if (i < 13) {
                KLineDataUtils.cciList.add("null")
                closeSmaList.add(0.0f)
            }
            else {
                var closeSmaSum = 0.0f
                // Every price is multiplied by 1,000,000, so tp, sma and md share one scale and
                // the factor cancels in the final ratio.
                val scale = 10.0.pow(6).toFloat()
                for (j in 0 until 14) {
                    val mainBean = KLineDataUtils.mainList.getOrElse(i - j) { KChartBean.DataBean.ChartsBean() }
                    closeSmaSum += mainBean.close.toFloat() * scale
                }
                // The mean of the scaled closes from i - 13 to i.
                val sma = closeSmaSum / 14
                closeSmaList.add(sma)

                var mdSum = 0.0f
                val curMainBean = KLineDataUtils.mainList.getOrElse(i) { KChartBean.DataBean.ChartsBean() }
                val curHigh = curMainBean.high.toFloat() * scale
                val curLow = curMainBean.low.toFloat() * scale
                val curClose = curMainBean.close.toFloat() * scale
                val tp = (curHigh + curLow + curClose) / 3
                // Averages the distance between the current scaled close and the SMAs stored for
                // the last 14 bars; bars before 13 contribute their 0.0 placeholders.
                for (k in i downTo (i - 14 + 1)) {
                    mdSum += abs(closeSmaList.getOrElse(k) { 0.0f } - curClose)
                }
                val md = mdSum / 14
                // Dividing by 15 and multiplying by 1000 is the same as dividing by 0.015 · md.
                val cci = (tp - sma) / md / 15 * 1000
                KLineDataUtils.cciList.add("$cci")
            }
        }
    }

    /**
     * [RSV = (CloseIndex - LLV) / (HHV - LLV) * 100]
     * LLV: 统计周期内(N)最低价的最小值
     * HHV: 统计周期内(N)最高价的最大值
     * */
    private fun rsvWithIndex(index: Int): Float {
        // Only initKdjData calls this, with index 2 or higher.
        val curClose = KLineDataUtils.mainList.getOrElse(index) { KChartBean.DataBean.ChartsBean() }.close.toFloat()
        var llv = 0.0f
        var hhv = 0.0f
        val count = 9
        // From index 8 the window is the 9 bars index - 8..index. Below that it is bars 0 until
        // index, which leaves out the current bar.
        val getLast = if (index >= (count - 1)) {
            index - (count - 1)
        }
        else {
            0
        }
        for (i in getLast until getLast + (if (index >= (count - 1)) count else index)) {
            val curMainBean = KLineDataUtils.mainList.getOrElse(i) { KChartBean.DataBean.ChartsBean() }
            // llv and hhv both at 0 mark "not yet set", so the first bar in the window seeds them.
            if (hhv == llv && llv == 0.0f) {
                llv = curMainBean.low.toFloat()
                hhv = curMainBean.high.toFloat()
                continue
            }
            if (curMainBean.low < llv) {
                llv = curMainBean.low.toFloat()
            }
            if (curMainBean.high > hhv) {
                hhv = curMainBean.high.toFloat()
            }
        }
        // A flat window (hhv == llv) returns 0 instead of dividing by zero. Otherwise close 11
        // with llv 8 and hhv 12 gives 75.
        return if (hhv == llv) {
            0.0f
        }
        else {
            (curClose - llv) / (hhv - llv) * 100
        }
    }


}
