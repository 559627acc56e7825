/*
 * Integer constants naming the chart's axis scaling mode (linear, logarithmic or percentage).
 * SOURCE retention keeps the annotation out of compiled code.
 */
package com.quavalor.vau.trade.data.enums

import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class CoordinateType {
    companion object {
        /**
         * 线性坐标
         */
        const val COORDINATE_LINEAR = 0

        /**
         * 对数坐标
         */
        const val COORDINATE_LOGARITHMIC = 1
        /**
         * 百分比模式
         * */
        const val COORDINATE_PERCENTAGE = 2
    }
}
