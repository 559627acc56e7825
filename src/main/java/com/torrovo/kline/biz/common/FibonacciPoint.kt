package com.torrovo.kline.biz.common

import androidx.annotation.Keep

/**
 * 斐波那契水平点
 * @param select 是否选中
 * @param value 点对应的值
 */
@Keep
data class FibonacciPoint(var select: Boolean = false, var value: Float = 0f)
