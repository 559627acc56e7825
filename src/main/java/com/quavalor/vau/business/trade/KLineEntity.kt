/*
 * One price candle: open, high, low, close, volume, and its time in three forms.
 */
package com.quavalor.vau.business.trade

import androidx.annotation.Keep

@Keep
class KLineEntity {
    var symbol: String? = null
    var open: Double = 0.0
    var close: Double = 0.0
    var high: Double = 0.0
    var low: Double = 0.0
    /**
     * Unlike amount, this defaults to zero, not null.
     */
    var prevClose: Double? = 0.0
    var volume: Double = 0.0
    var amount: Double? = null
    var timestamp = ""
    var timestampFormat = ""
    var timestampLong: Long= 0

}
