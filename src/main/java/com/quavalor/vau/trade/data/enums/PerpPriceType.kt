/*
 * Integer constants picking which perpetual price is shown: last trade, index or mark price. The
 * annotation stays source-only.
 */
package com.quavalor.vau.trade.data.enums

import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class PerpPriceType {
    companion object {

        /**
         * 最新成交价格
         */
        const val PRICE_LAST = 0

        /**
         * 指数价格
         */
        const val PRICE_INDEX = 1


        /**
         * 标记价格
         */
        const val PRICE_MARK = 2

    }
}
