/*
 * Holds one comparison series' open and close for a candle, plus the percent and chart value that
 * the compare layer derives from them. Only code in this module can set the derived fields.
 */
package com.torrovo.kline.chart.main.compare

import androidx.annotation.Keep

@Keep
class CompareLineBean(open: Double, close: Double) {

    var open: Double = open
        private set

    var close: Double = close
        private set

    var comparePercent: Double? = null
        internal set

    var compareValue: Double? = null
        internal set

    /**
     * Overwrites open and close on this same instance and returns it, leaving the derived fields
     * unchanged. deepCopy builds a new instance instead.
     */
    fun copy(open: Double, close: Double): com.torrovo.kline.chart.main.compare.CompareLineBean =
        apply {
            this.open = open
            this.close = close
        }

    fun deepCopy(open: Double, close: Double): com.torrovo.kline.chart.main.compare.CompareLineBean =
        CompareLineBean(open, close).also {
            it.compareValue = compareValue
            it.comparePercent = comparePercent
        }

    override fun toString(): String =
        "CompareLineData(open=$open, close=$close, comparePercent=$comparePercent)"
}
