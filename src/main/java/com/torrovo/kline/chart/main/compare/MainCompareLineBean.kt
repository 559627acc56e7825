/*
 * Groups one candle's data for the three compare slots, where a null slot has no data.
 * MainCompareLayer reads each slot's close and writes its percent and value back.
 */
package com.torrovo.kline.chart.main.compare

import androidx.annotation.Keep

@Keep
class MainCompareLineBean {

    var firstCompareData: com.torrovo.kline.chart.main.compare.CompareLineBean? = null

    var secondCompareData: com.torrovo.kline.chart.main.compare.CompareLineBean? = null

    var thirdCompareData: com.torrovo.kline.chart.main.compare.CompareLineBean? = null

    override fun toString(): String =
        "MainCompareLineBean(firstCompareData=$firstCompareData, " +
            "secondCompareData=$secondCompareData, thirdCompareData=$thirdCompareData)"
}
