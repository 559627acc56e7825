/*
 * String codes for the buy or sell side, as constants whose annotation is not kept at runtime.
 */
package com.quavalor.vau.business.trade.bean.alter

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * 0-买入，1-卖出
 */
@Retention(AnnotationRetention.SOURCE)
annotation class PriceType {
    companion object {
        const val BUY_TYPE = "0"
        const val SELL_TYPE = "1"
    }
}
