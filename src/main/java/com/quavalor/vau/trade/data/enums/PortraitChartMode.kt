/*
 * Integer constants selecting the chart engine on the portrait trading page, native or the
 * alternative. The annotation is source-only.
 */
package com.quavalor.vau.trade.data.enums

import kotlin.annotation.Retention

/**
 * 竖屏交易页图表引擎模式
 */
@Retention(AnnotationRetention.SOURCE)
annotation class PortraitChartMode {
    companion object {
        /**
         * 原生引擎
         */
        const val NATIVE = 0

        /**
         * TradingView 引擎
         */
        const val TRADING_VIEW = 1
    }
}
