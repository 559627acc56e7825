/*
 * Item-type constants for the trading settings list, numbered 0 through 10 with no gaps, so each
 * kind maps to one distinct value. The annotation is kept only in source, so callers compare the
 * plain ints.
 */
package com.quavalor.vau.trade.data.enums

import kotlin.annotation.Retention

/**
 * 交易设置项类型
 */
@Retention(AnnotationRetention.SOURCE)
annotation class TradingSettingItemType {
    companion object {
        const val TYPE_TRAD_SETTING = 0
        const val TYPE_TRAD_CHART = 1
        const val TYPE_TRAD_LANDSCAPE = 2
        const val TYPE_TRAD_ASK_PRICE = 3
        const val TYPE_TRAD_BID_PRICE = 4
        const val TYPE_TRAD_OPEN_POSITION = 5
        const val TYPE_TRAD_TAKE_PROFIT = 6
        const val TYPE_TRAD_STOP_LOSS = 7
        const val TYPE_TRAD_BASIC_VERSION = 8
        const val TYPE_TRAD_TRADING_VIEW = 9
        const val TYPE_TRAD_COUNTDOWN = 10
    }
}
