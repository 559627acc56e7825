/*
 * Builds one KLineEntry from a LineDataBean, passing the bean itself, its own time and the digit
 * count to create.
 */
package com.quavalor.vau.trade.fragment.kchart

import com.torrovo.kline.LineDataBean
import unnamed.KLineEntry

class ComputeChartDataCoroutine(
    private val chartsBean: LineDataBean,
    private val digits: Int,
) {
    suspend operator fun invoke(): KLineEntry {
        return KLineEntry.create(chartsBean, chartsBean.time, digits)
    }
}
