/*
 * Process-wide night-mode flag, readable anywhere; writes go only through syncCurrentTheme because
 * the setter is private.
 */
package com.torrovo.kline.config

/**
 * 全局主题配置：通过 [syncCurrentTheme] 同步当前是否为夜间模式。
 */
object AuChartGlobalConfig {

    var isNightMode = false
        private set

    fun syncCurrentTheme(isNightMode: Boolean) {
        this.isNightMode = isNightMode
    }
}
