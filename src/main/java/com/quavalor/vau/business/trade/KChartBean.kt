/*
 * Nested chart response: result and period sit beside a DataBean holding symbol, digits and two
 * nullable ChartsBean lists. ChartsBean carries open, high, low, close, volume and an optional
 * prevClose, while TimeChartBean holds a single close point.
 */
package com.quavalor.vau.business.trade

import androidx.annotation.Keep

@Keep
class KChartBean {
    var data: DataBean? = null
    var result = 0
    var period = 0

    @Keep
    class DataBean {
        var klines: List<ChartsBean>? = null
        /**
         * Same element type as klines, and either may be null.
         */
        var list: List<ChartsBean>? = null
        var symbol: String? = null
        var baseSymbol: String? = null
        var digits: Int = 0//小数点位数

        @Keep
        class ChartsBean {
            var close = 0.0

            /**
             * 作为昨收
             */
            var prevClose: Double? = null

            var high = 0.0
            var low = 0.0
            var open = 0.0
            var timestamp: String? = null
            var volume = 0.0

            var checked = false

            /**
             * prevClose, volume and checked are left out of this text.
             */
            override fun toString(): String {
                return "close: $close, high: $high, low: $low, open: $open, timestamp: $timestamp"
            }
        }

        @Keep
        class TimeChartBean {

            var close = 0.0
            var mt4TimeMills: Long = 0
            var originalAsk: Double = 0.0
            var timestamp: String? = null

            var checked = false
        }
    }
}
