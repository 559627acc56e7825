/*
 * Source-retained annotation whose companion holds fourteen Int codes, 0 to 13, for kline setting
 * items. Being SOURCE retention, it acts only as a compile-time marker on Int values and leaves
 * nothing at runtime.
 */
package com.quavalor.vau.trade.widget

import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class KlineSettingItemType {
    companion object {
        const val TYPE_ASK_PRICE = 0
        const val TYPE_BID_PRICE = 1
        const val TYPE_OPEN_POSITION = 2
        const val TYPE_TAKE_PROFIT = 3
        const val TYPE_STOP_LOSS = 4
        const val TYPE_COUNTDOWN = 5
        const val TYPE_INVERTED_VIEW = 6
        const val TYPE_COORDINATE_TYPE = 7
        const val TYPE_SETTING_INDICATOR = 8
        const val TYPE_SETTING_MORE = 9
        const val TYPE_NEW_GUIDE = 10
        const val TYPE_BASIC_VERSION = 11
        const val TYPE_TRADING_VIEW = 12
        const val TYPE_CHART_HEIGHT = 13
    }
}
