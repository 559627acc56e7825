/*
 * Holds the single day count of one RSI setting.
 */
package com.torrovo.kline.config

data class RsiOneIndexConfig(
    var day: Int
): IndexConfig
