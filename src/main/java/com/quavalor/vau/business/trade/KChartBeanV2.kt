/*
 * Flat chart payload reusing ChartsBean candles, with time zone and period kept as strings.
 */
package com.quavalor.vau.business.trade

import androidx.annotation.Keep

@Keep
class KChartBeanV2 {
    var klines: List<KChartBean.DataBean.ChartsBean>? = null
    var timeZone: String? = null//时区
    var symbol: String? = null
    var period: String? = null
}
