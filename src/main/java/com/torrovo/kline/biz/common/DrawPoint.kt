/*
 * Mutable point that pairs screen coordinates x and y with chart values time and price; @Keep
 * preserves the class through code shrinking.
 */
package com.torrovo.kline.biz.common

import androidx.annotation.Keep

@Keep
class DrawPoint {
    var x = 0f
    var y = 0f
    var time = 0.0
    var price = 0.0

    companion object {
        /**
         * x 点的坐标
         * y 点的坐标
         * time 时间
         * price 坐标的价格
         */
        fun form(x: Float, y: Float, time: Double, price: Double): DrawPoint {
            // Starts from a zeroed point and overwrites every field.
            val point = DrawPoint()
            point.x = x
            point.y = y
            point.time = time
            point.price = price
            return point
        }
    }
}
